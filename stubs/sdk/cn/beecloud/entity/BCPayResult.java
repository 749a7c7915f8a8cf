// Stand-in for the BeeCloud payment SDK: the result of a payment request.
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

public class BCPayResult implements BCResult {

    public static final String RESULT_SUCCESS = "SUCCESS";
    public static final String RESULT_CANCEL = "CANCEL";
    public static final String RESULT_FAIL = "FAIL";

    private String result;
    private String errMsg;
    private String detailInfo;
    private String id;

    public BCPayResult(String result, String errMsg, String detailInfo, String id) {
        this.result = result;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
        this.id = id;
    }

    public String getResult() {
        return result;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    // The bill's id, null when no bill was made.
    public String getId() {
        return id;
    }
}
