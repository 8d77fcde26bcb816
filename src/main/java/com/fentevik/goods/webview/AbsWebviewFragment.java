/*
 * Hosts a WebViewEx inside a fragment and leaves view binding, the web view and JavaScript bridges
 * to subclasses. During view setup, the subclass binds its views and supplies the web view. A
 * WebviewComPresenter is then built around that web view, with this fragment passed as its
 * listener, and the subclass registers its JavaScript interfaces. The presenter is destroyed on
 * detach. Every page callback here is an empty no-op or returns false, so subclasses override only
 * what they need.
 */
package com.fentevik.goods.webview;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentevik.goods.base.BaseFragment;

public abstract class AbsWebviewFragment extends BaseFragment implements IJsListener, IWebViewListener {

    protected WebviewComPresenter presenter;
    protected WebViewEx myWebView;

    @Override
    public void initialViews(View view, LayoutInflater inflater) {
        // The order matters: injectViews runs first so getWebView can return a view the subclass
        // has just found. The presenter is created before onAddJavascriptInterface, which uses
        // that web view.
        injectViews(view);
        myWebView = getWebView();
        presenter = new WebviewComPresenter(mContext, myWebView, true, this, this, this);
        presenter.onCreate();
        onAddJavascriptInterface();
    }

    protected abstract void injectViews(View view);
    protected abstract WebViewEx getWebView();
    protected abstract void onAddJavascriptInterface();
    protected abstract TextView getTitleView();

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.onDestroy();
    }

    // 后退
    protected boolean onGoBack() {
        // Returns true only when the web view stepped back in its own history. Otherwise it blanks
        // the page, finishes the host activity and returns false.
        boolean goBacked = false;
        if (myWebView != null && myWebView.canGoBack()) {
            myWebView.goBack();
            goBacked = true;
        } else {
            blankWebview();
            finiActivity();
        }
        return goBacked;
    }

    private void blankWebview() {
        try {
            myWebView.loadUrl("about:blank");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void finiActivity() {
        // Does nothing when the fragment has no activity or the activity is already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public boolean isUseSubOnShouldOverrideUrlLoading() {
        return false;
    }

    @Override
    public boolean onShouldOverrideUrlLoading() {
        return false;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedHttpError() {

    }

    @Override
    public void onPageLoadTimeOut() {
    }

}
