/*
 * Holds a shop name and a price at that shop, both as strings, so the price is kept as given and
 * is never parsed to a number here.
 */
package cn.solmevia.samsungshop.model;

/**
 * A model's price at another shop
 */
public class Compare {
    private String name;
    private String price;

    public Compare() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
