package com.fentevik.goods.webview;

import com.fentevik.goods.webview.js.bean.H5DetailParam;

/**
 * Receives H5 detail parameters. BaseWebviewActivity only logs them and accepts null.
 */
public interface IJsListener {

    /**
     * 设置 h5 详情参数
     * @param param
     */
    public void onSetH5DetailParam(H5DetailParam param);

}
