/*
 * Holds one home banner's picture together with a commodity and a web address, each kept in a
 * private field with its own getter and setter; every field stays null until set.
 */
package cn.solmevia.samsungshop.model;

/**
 * Home banner
 */
public class Carousel {
    private String pic;
    private Commodity commodity;
    private String webUrl;

    public Carousel() {
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
