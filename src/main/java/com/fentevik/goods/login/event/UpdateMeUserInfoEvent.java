/*
 * Event class with no fields, so its type alone carries the message.
 */
package com.fentevik.goods.login.event;

public class UpdateMeUserInfoEvent {
    public UpdateMeUserInfoEvent() {
    }
}
