// Stand-in for the BeeCloud payment SDK: a bill known only by its id; the stand-in keeps no
// bill details, and no bill is ever paid, revoked or refunded.
package cn.beecloud.entity;

import java.util.Map;

public class BCBillOrder {

    private String id;

    public BCBillOrder(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getBillNum() {
        return null;
    }

    // In fen.
    public int getTotalFee() {
        return 0;
    }

    public String getSubChannel() {
        return null;
    }

    public boolean getPayResult() {
        return false;
    }

    public String getTradeNum() {
        return null;
    }

    public boolean getRevertResult() {
        return false;
    }

    public long getCreatedTime() {
        return 0;
    }

    public Map<String, Object> getOptional() {
        return null;
    }

    public boolean getRefundResult() {
        return false;
    }

    public String getMessageDetail() {
        return null;
    }
}
