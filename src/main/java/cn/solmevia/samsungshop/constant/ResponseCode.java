package cn.solmevia.samsungshop.constant;

/**
 * 返回码常用接口
 */

public interface ResponseCode {
    /** 请求成功*/
    int SUCCESS = 10001;
    /** 请求失败*/
    int FAILURE = 10002;
    /** 已经存在*/
    int EXIST = 10003;
    /** 不存在*/
    int NO_EXIST = 10004;
    /** 数据错误*/
    int DATA_ERROR = 10005;
}
