/*
 * Holds one order's data as plain fields with getters and setters, including the bought items as
 * CoBuyInfo entries and the status as an int code. Equality and hashing use only the id, so two
 * orders with the same id count as the same order in sets and list lookups.
 */
package cn.solmevia.samsungshop.model;

import java.util.List;

/**
 * Order
 */
public class BuyOrder {
    private String id;
    private long openId;
    private long createTime;
    private float totalPrice;
    private float transCost;
    private int payWay;
    private int buyOrderStatus;
    private List<CoBuyInfo> coBuyInfos;
    private String consigneeName;
    private String consigneeTel;
    private String consigneeAddr;
    private User recommendUser;
    private String invoiceTitle;

    /**
     * Leaves every field at its default: null for references, 0 for numbers.
     */
    public BuyOrder() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getOpenId() {
        return openId;
    }

    public void setOpenId(long openId) {
        this.openId = openId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public float getTransCost() {
        return transCost;
    }

    public void setTransCost(float transCost) {
        this.transCost = transCost;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getBuyOrderStatus() {
        return buyOrderStatus;
    }

    public void setBuyOrderStatus(int buyOrderStatus) {
        this.buyOrderStatus = buyOrderStatus;
    }

    public List<CoBuyInfo> getCoBuyInfos() {
        return coBuyInfos;
    }

    public void setCoBuyInfos(List<CoBuyInfo> coBuyInfos) {
        this.coBuyInfos = coBuyInfos;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public String getConsigneeAddr() {
        return consigneeAddr;
    }

    public void setConsigneeAddr(String consigneeAddr) {
        this.consigneeAddr = consigneeAddr;
    }

    public User getRecommendUser() {
        return recommendUser;
    }

    public void setRecommendUser(User recommendUser) {
        this.recommendUser = recommendUser;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    // equal by id: a re-fetched item replaces the one already listed
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and also accepts any subclass of BuyOrder.
        if (!(o instanceof BuyOrder)) return false;
        String otherId = ((BuyOrder) o).id;
        // Compares only the ids, so two orders with the same id but different prices or statuses
        // are equal, and two orders whose ids are both null are equal too.
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
