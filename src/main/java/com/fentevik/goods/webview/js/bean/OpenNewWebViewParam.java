package com.fentevik.goods.webview.js.bean;

/**
 *
 * 类说明： H5 打开新 webview 的参数 {"url": "..."}
 **/
public class OpenNewWebViewParam {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
