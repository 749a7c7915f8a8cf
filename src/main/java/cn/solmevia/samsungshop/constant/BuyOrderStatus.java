package cn.solmevia.samsungshop.constant;

/**
 * 购买订单状态常用接口
 */
public interface BuyOrderStatus {
    /**
     * 待付款
     */
    int WAITING_PAY = 1;
    /**
     * 待收货
     */
    int WAITING_RECEIVE = 2;
    /**
     * 待评论
     */
    int WAITING_COMMENT = 3;
    /**
     * 已完成
     */
    int COMPLETED = 4;
    /**
     * 已取消
     */
    int CANCELED = 5;
}
