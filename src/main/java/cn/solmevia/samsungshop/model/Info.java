/*
 * Wraps a single setting as a string, leaving any parsing to the caller.
 */
package cn.solmevia.samsungshop.model;

/**
 * A server setting, e.g. freight
 */
public class Info {
    private String value;

    public Info() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
