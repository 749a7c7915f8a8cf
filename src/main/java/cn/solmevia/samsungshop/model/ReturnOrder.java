/*
 * A return request for one bought line, with a long creation time, reason text and an int status;
 * equals and hashCode compare only ids, with null ids equal to each other.
 */
package cn.solmevia.samsungshop.model;

/**
 * Return order
 */
public class ReturnOrder {
    private String id;
    /**
     * The returned line; its own isReturn field is not changed by anything in this class.
     */
    private CoBuyInfo buyInfo;
    private long createTime;
    private String reason;
    /**
     * Int code defaulting to 0; this class gives no named values for it.
     */
    private int returnOrderStatus;

    public ReturnOrder() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CoBuyInfo getBuyInfo() {
        return buyInfo;
    }

    public void setBuyInfo(CoBuyInfo buyInfo) {
        this.buyInfo = buyInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getReturnOrderStatus() {
        return returnOrderStatus;
    }

    public void setReturnOrderStatus(int returnOrderStatus) {
        this.returnOrderStatus = returnOrderStatus;
    }

    // equal by id: a re-fetched item replaces the one already listed
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReturnOrder)) return false;
        String otherId = ((ReturnOrder) o).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, so it stays in step with equals.
        return id == null ? 0 : id.hashCode();
    }
}
