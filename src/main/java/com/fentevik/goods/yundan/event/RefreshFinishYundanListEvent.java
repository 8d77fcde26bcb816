/*
 * Carries no data; receiving an instance of this type is itself the whole message.
 */
package com.fentevik.goods.yundan.event;

public class RefreshFinishYundanListEvent {
    public RefreshFinishYundanListEvent() {
    }
}
