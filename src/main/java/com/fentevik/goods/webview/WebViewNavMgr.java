package com.fentevik.goods.webview;

import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.StringUtil;
import com.fentevik.goods.webview.js.bean.H5DetailParam;

import java.util.HashMap;

/**
 * Maps page URL to WebNavBean so per-page settings are kept across navigation. Both put methods
 * reuse the bean already stored for a URL, or create one with defaults.
 */
public class WebViewNavMgr {
    private HashMap<String, WebNavBean> historyMap = new HashMap<>();

    public void putH5DetailParam(String url, H5DetailParam param) {
        // A null param becomes a new empty H5DetailParam, so the bean holds a non-null param after
        // this call. The url is not checked, so null is accepted as a HashMap key.
        if (null == param) {
            param = new H5DetailParam();
        }
        WebNavBean bean = get(url);
        if (null == bean) {
            bean = new WebNavBean();
        }
        bean.setParam(param);
        this.historyMap.put(url, bean);
    }

    public void putDefHistory(String url) {
        // Null or empty URLs are ignored. An existing bean is put back unchanged, so parameters
        // set earlier are not reset.
        if (!StringUtil.isEmpty(url)) {
            WebNavBean bean = get(url);
            if (null == bean) {
                bean = new WebNavBean();
            }
            this.historyMap.put(url, bean);
        }
    }

    public WebNavBean get(String url) {
        // Returns null for a URL that was never stored.
        return this.historyMap.get(url);
    }

    private void log(String content) {
        LogPrintUtil.webviewLog("web load : " + content);
    }
}
