package cn.solmevia.samsungshop.constant;

/**
 * 售后单状态
 */

public interface ReturnOrderStatus {
    /** 处理中*/
    int PROCESSING = 1;
    /** 已处理*/
    int PROCESSED = 2;
    /**完成退换*/
    int COMPLETED = 3;
}
