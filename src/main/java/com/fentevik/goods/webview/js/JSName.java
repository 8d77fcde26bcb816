/*
 * Holds the constant name of the page-to-native script bridge.
 */
package com.fentevik.goods.webview.js;

/**
 *
 * 类说明： H5与native交互js名
 **/
public interface JSName {

    String JS_GOODS = "AndroidAppGoodsJs";
}
