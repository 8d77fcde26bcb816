/*
 * Extends the Tencent smtt SDK WebView with one optional scroll listener and scroll helpers.
 * Scroll reads and scrollTo go through getView(), the inner view this SDK widget wraps, so
 * positions come from that view rather than the outer widget. Each scroll change is forwarded to
 * the listener after the superclass handles it.
 */
package com.fentevik.goods.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class WebViewEx extends WebView {

    private IOnScrollChangedListener mListener;

    public WebViewEx(Context context) {
        super(context);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WebViewEx(final Context context, final AttributeSet attrs, final int defStyleAttr, final boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public WebViewEx(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> javascriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, javascriptInterfaces, privateBrowsing);
    }

    /**
     * Holds one listener only: a new call replaces the previous one, and null stops forwarding.
     */
    public void setOnScrollListener(final IOnScrollChangedListener listener) {
        this.mListener = listener;
    }

    public int getScrollYEx() {
        return this.getView().getScrollY();
    }

    public int getScrollXEx() {
        return this.getView().getScrollX();
    }

    public void scrollTo(int x, int y) {
        // Redirects to the inner view so scrolling matches what getScrollXEx and getScrollYEx
        // report.
        this.getView().scrollTo(x, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface IOnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
