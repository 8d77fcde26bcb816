package com.fentevik.goods.webview.js.event;

/**
 * 货主在 H5 中更新了运单：运单列表刷新. Carries the page's json as given.
 */
public class OwnerUpdateOrderEvent {

    private String json;

    public OwnerUpdateOrderEvent(String json) {
        this.json = json;
    }
}
