/*
 * Empty marker event that UserInfoUtil.onLoginOut posts on the event bus after logout.
 */
package com.fentevik.goods.login.event;

public class LoginOutEvent {
    public LoginOutEvent() {
    }
}
