package com.fentevik.goods.login.bean;

/**
 * Auth state codes are Strings, so compare them with equals(), not ==.
 */
public interface IAuthStatus {
    //认证中
    String AUTHING = "0";
    //认证失败
    String AUTH_FAILED = "1";
    //认证成功
    String AUTH_SUCCESS = "2";
    //认证禁用
    String FORBID = "3";
    //未认证
    String NOT_AUTH = "-1";
}
