/*
 * Marker event with no data; YundanIngFragment reloads its transporting list whenever one is
 * posted.
 */
package com.fentevik.goods.webview.js.event;

/**
 * 刷新运输中列表
 */
public class RefreshTransportingYundanEvent {

    public RefreshTransportingYundanEvent() {
    }
}
