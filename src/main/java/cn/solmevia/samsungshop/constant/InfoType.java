/*
 * String keys for kinds of shop information, such as postage amounts, score rewards and the app
 * version code.
 */
package cn.solmevia.samsungshop.constant;

/**
 * 信息常用接口
 */

public interface InfoType {  /** 邮费（省） 金额*/
    String TRANS_COST_INNER_PROVINCE = "1";
    /** 邮费（省外） 金额*/
    String TRANS_COST_OUT_PROVINCE = "2";
    /** 额外分享送积分信息*/
    String SHARE_APP_FOR_SCORE = "4";
    /**
     * The keys are not declared in numeric order: "3" comes after "4".
     */
    String BUY_FOR_SCORE = "3";
    /**
     * 朋友圈分享送积分信息
     */
    String SHARE_COMMODITY_FOR_SCORE = "5";
    /**
     * app版本号
     */
    String APP_VERSION_CODE = "7";
}
