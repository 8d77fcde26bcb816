/*
 * Holds the authentication request an H5 page sends as JSON. isRealApproveAuth is true only when
 * type is exactly "1", so a null type or any other value reads as false.
 */
package com.fentevik.goods.webview.js.bean;

/**
 *
 * 类说明： H5 发起认证的参数
 * {"type": "1", "token": "..."}
 **/
public class AuthenParam {

    //认证类型 1-实人认证(人脸)
    private String type;
    //实人认证 token
    private String token;

    public void setType(String type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isRealApproveAuth() {
        return IAuthType.REAL_APPROVE.equals(type);
    }

    public interface IAuthType {
        String REAL_APPROVE = "1";
    }
}
