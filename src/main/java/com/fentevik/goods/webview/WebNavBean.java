/*
 * Per-URL navigation record holding a status bar color and the page's H5 detail parameters. The
 * color starts at H5Consts.DEF_STATUS_BAR_COLOR, and param stays null until set. WebViewNavMgr
 * stores one per URL.
 */
package com.fentevik.goods.webview;

import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.webview.js.bean.H5DetailParam;

public class WebNavBean {
    private String statusBarColor;
    private H5DetailParam param;

    public WebNavBean() {
        statusBarColor = H5Consts.DEF_STATUS_BAR_COLOR;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public H5DetailParam getParam() {
        return param;
    }

    public void setParam(H5DetailParam param) {
        this.param = param;
    }

    public void print() {
        // Logs only the status bar color, not the detail parameters.
        LogPrintUtil.webviewLog("web load : " + "statusBarColor: " + statusBarColor);
    }
}
