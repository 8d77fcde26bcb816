/*
 * Holds the server's login response and a login-type string as a plain event object. isCodeLogin
 * compares the stored type with LoginRequest.ILoginType.CODE_LOGIN.
 */
package com.fentevik.goods.eventbus;

import com.fentevik.goods.main.bean.LoginRes;
import com.fentevik.goods.main.request.LoginRequest;

/**
 * 登录成功后发此事件，用于处理登录完成的后续操作
 */
public class LoginSuccessEvent {

    /**
     * 服务器返回的信息
     */
    private LoginRes loginRes;

    /**
     * 登录方式
     * 1 验证码登录
     */
    private String loginType;

    public LoginSuccessEvent(LoginRes loginRes, String loginType) {
        this.loginRes = loginRes;
        this.loginType = loginType;
    }

    public LoginSuccessEvent() {
    }

    public LoginRes getLoginRes() {
        return loginRes;
    }

    public void setLoginRes(LoginRes loginRes) {
        this.loginRes = loginRes;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    /**
     * 是否是验证码登录
     * @return true 是验证码登录，false 不是验证码登录
     */
    public boolean isCodeLogin() {
        // Calling equals on the constant means a null loginType gives false instead of throwing;
        // any string other than that constant also gives false.
        return LoginRequest.ILoginType.CODE_LOGIN.equals(loginType);
    }
}
