package com.fentevik.goods.webview;

import android.graphics.Bitmap;

/**
 * Page-event callbacks for a web view host: URL-override hooks, load start, finish and progress,
 * errors and load timeout. AbsWebviewFragment and BaseWebviewActivity implement it, each returning
 * false from both override hooks.
 */
public interface IWebViewListener {
    /**
     * 用户自定义的 重新onShouldOverrideUrlLoading
     * @return
     */
    public boolean onShouldOverrideUrlLoading();

    public boolean isUseSubOnShouldOverrideUrlLoading();

    public void onPageStarted(String url, Bitmap favicon);

    public void onPageFinished(String url);

    public void onProgressChanged(int progress);

    public void onReceivedError(int errCode, String description, String failingUrl);

    public void onReceivedHttpError();

    public void onPageLoadTimeOut();

}
