package com.fentevik.goods.nohttp;

/**
 * The server's answer envelope: reCode ("200" is success), reInfo (its message) and data.
 */
public class HttpResult<T> {
    private String reCode;
    private String reInfo;
    private T data;

    public String getReCode() {
        return reCode;
    }

    public void setReCode(String reCode) {
        this.reCode = reCode;
    }

    public String getReInfo() {
        return reInfo;
    }

    public void setReInfo(String reInfo) {
        this.reInfo = reInfo;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
