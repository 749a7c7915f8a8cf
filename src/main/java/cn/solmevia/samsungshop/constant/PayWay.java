/*
 * Integer codes for the two payment methods, pay after receipt and pay online.
 */
package cn.solmevia.samsungshop.constant;

/**
 * 支付方式
 */

public interface PayWay {
    int PAY_AFTER_RECEIVE = 1;
    int PAY_ONLINE = 2;
}
