/*
 * Carries the login response, meaning the token, user profile and status codes, all as strings,
 * and turns those codes into boolean checks. Every check matches a fixed constant exactly against
 * a field: authState against IAuthStatus values, identityLevel against the nested ILevelType, and
 * isUnread against "1". Each check calls equals on the constant, so a null field makes it false
 * instead of throwing.
 */
package com.fentevik.goods.main.bean;

import com.fentevik.goods.login.bean.IAuthStatus;

/**
 * 登录响应业务信息
 */

public class LoginRes {

    private String token;
    private String userId;
    private String headUrl;
    private String userName;
    private String companyName;
    private String authState;
    private String identityLevel;
    private String carInfo;
    private String isUnread; //消息未读标志 0.没有未读 1.有未读

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAuthState() {
        return authState;
    }

    public void setAuthState(String authState) {
        this.authState = authState;
    }

    public String getIdentityLevel() {
        return identityLevel;
    }

    public void setIdentityLevel(String identityLevel) {
        this.identityLevel = identityLevel;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public String getIsUnread() {
        return isUnread;
    }

    public void setIsUnread(String isUnread) {
        this.isUnread = isUnread;
    }

    /**
     * True only for "1". Null, "0" or any other value hide the bubble.
     */
    public boolean isShowUnreadMsgBubble() {
        return "1".equals(isUnread);
    }

    /**
     * DEF is the only level code left out of isKayou.
     */
    public interface ILevelType {
        String DEF = "-1";
        String SHIXI = "0";
        String ZHEGNSHI = "1";// 1.正式
        String TIEGANG = "2"; //铁钢
    }

    // 是否有身份等级（非默认等级）
    public boolean isKayou() {
        // Trace: identityLevel "2" matches TIEGANG and gives true, while DEF "-1", null or an
        // unlisted code such as "3" fail all three tests and give false.
        return ILevelType.SHIXI.equals(identityLevel)
                || ILevelType.ZHEGNSHI.equals(identityLevel)
                || ILevelType.TIEGANG.equals(identityLevel);
    }

    /**
     * Each of these five checks compares authState with a single IAuthStatus constant, so a null
     * authState makes all five false.
     */
    public boolean isNotAuth() {
        return IAuthStatus.NOT_AUTH.equals(authState);
    }

    public boolean isAuthing() {
        return IAuthStatus.AUTHING.equals(authState);
    }

    public boolean isAuthSuccess() {
        return IAuthStatus.AUTH_SUCCESS.equals(authState);
    }

    public boolean isAuthFailed() {
        return IAuthStatus.AUTH_FAILED.equals(authState);
    }

    public boolean isAccountForbid() {
        return IAuthStatus.FORBID.equals(authState);
    }
}
