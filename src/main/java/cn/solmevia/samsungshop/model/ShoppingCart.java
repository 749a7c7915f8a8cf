/*
 * A cart with an id and a list of CoBuyInfo lines; the getter returns that list itself, which the
 * account test clears in place to empty the cart.
 */
package cn.solmevia.samsungshop.model;

import java.util.List;

/**
 * Shopping cart
 */
public class ShoppingCart {
    private String id;
    private List<CoBuyInfo> buyInfos;

    public ShoppingCart() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CoBuyInfo> getBuyInfos() {
        return buyInfos;
    }

    public void setBuyInfos(List<CoBuyInfo> buyInfos) {
        this.buyInfos = buyInfos;
    }
}
