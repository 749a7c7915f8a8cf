/*
 * One variant of a commodity, with an id, a name, a float price and compareShops kept as a single
 * string; it does not override equals, so two Models match only when they are the same object.
 */
package cn.solmevia.samsungshop.model;

/**
 * Model of a commodity
 */
public class Model {
    private String id;
    private String name;
    private float price;
    private String compareShops;

    public Model() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getCompareShops() {
        return compareShops;
    }

    public void setCompareShops(String compareShops) {
        this.compareShops = compareShops;
    }
}
