/*
 * Holds the seven WeChat Pay request fields as plain strings, with one getter and setter each.
 * Nothing here checks, converts or derives a value, so a null or empty field stays exactly as it
 * was set.
 */
package com.fentevik.goods.pay;

/**
 * 微信支付参数 from the H5 page; each field is copied into a PayReq as given (the server signs).
 */
public class WxPayReqParams {
    private String appid;
    private String partnerid;
    private String prepayId;
    private String noncestr;
    /**
     * Kept as a String rather than a number, so it passes through without any conversion.
     */
    private String timestamp;
    /**
     * The name avoids the Java keyword package; it holds that payment field's value.
     */
    private String packageValue;
    /**
     * Only stored and returned here; nothing in this class computes or checks it.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
