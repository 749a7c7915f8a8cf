// Stand-in for the AMap location SDK: one location report (error code 0 when it holds a place).
package com.amap.api.location;

public class AMapLocation {

    private int errorCode;
    private String errorInfo;
    private String province;
    private String city;

    AMapLocation(int errorCode, String errorInfo, String province, String city) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.province = province;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    // The source of the report; 0 here, as no device source gives it.
    public int getLocationType() {
        return 0;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
