package com.fentevik.goods.eventbus;

/**
 * 实人认证结束 (pass, fail or in audit): the web screen then calls the page's
 * AppJSApi_BackAuthenticate().
 */
public class AuthenticEvent {
}
