/*
 * Describes a product: name, float price, picture list, a list of Model variants, sales and
 * inventory counts, a float average score, a comment count and content text. As with Comment,
 * equals and hashCode look only at the id, with null ids equal to each other and hashing to 0, so
 * a copy with a changed price or stock still equals the one it replaces.
 */
package cn.solmevia.samsungshop.model;

import java.util.List;

/**
 * Commodity
 */
public class Commodity {
    private String id;
    private String name;
    /**
     * Base price; each Model carries a float price of its own.
     */
    private float price;
    private List<String> pics;
    /**
     * Null until set; the getter returns this list itself, so callers that change it change the
     * commodity.
     */
    private List<Model> models;
    private int saleNum;
    private int inventory;
    /**
     * Float, unlike the int scores on Comment and CoBuyInfo.
     */
    private float score;
    private int commentNum;
    private String content;

    public Commodity() {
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

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<Model> getModels() {
        return models;
    }

    public void setModels(List<Model> models) {
        this.models = models;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    // equal by id: a re-fetched item replaces the one already listed
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Commodity)) return false;
        String otherId = ((Commodity) o).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
