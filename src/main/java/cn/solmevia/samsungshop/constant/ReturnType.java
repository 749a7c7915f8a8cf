package cn.solmevia.samsungshop.constant;

/**
 * 退货退换常用接口
 */

public interface ReturnType {
    /** 退货*/
    int RETURN = 1;
    /** 换货*/
    int EXCHANGE = 2;
}
