/*
 * An immutable holder for the token that is passed back to H5 after login.
 */
package com.fentevik.goods.webview.js.bean;

/**
 *
 * 类说明： 登录成功后回传给 H5 的 token
 **/
public class LoginTokenParam {

    private String token;

    public LoginTokenParam(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
