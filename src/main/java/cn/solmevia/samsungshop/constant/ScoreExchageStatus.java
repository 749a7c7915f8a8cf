package cn.solmevia.samsungshop.constant;

/**
 * 兑换码兑换记录状态常用接口
 */

public interface ScoreExchageStatus {
    /** 等待处理*/
    int WAITING= 1;
    /** 已完成*/
    int COMPLETED= 2;
    /** 已取消*/
    int CANCELED= 3;
}
