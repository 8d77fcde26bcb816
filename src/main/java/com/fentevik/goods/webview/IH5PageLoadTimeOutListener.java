/*
 * Single-callback contract for an H5 page load timing out.
 */
package com.fentevik.goods.webview;

public interface IH5PageLoadTimeOutListener {
    void onH5PageLoadTimeOut();
}
