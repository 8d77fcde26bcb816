/*
 * Loads one URL, chosen by the subclass, into a WebViewEx and forwards page and app events to that
 * page. onCreate finds the views, creates the presenter, starts the load with the loading view
 * shown, requests storage permissions and registers on the event bus. onDestroy undoes the
 * presenter and bus steps. Progress of 100 hides the loading view; a load error or timeout shows a
 * no-data view, and tapping it reloads. Payment, login and authentication events reach the page as
 * calls to named JavaScript functions through javascript: URLs.
 */
package com.fentevik.goods.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseActivity;
import com.fentevik.goods.eventbus.AuthenticEvent;
import com.fentevik.goods.eventbus.LoginSuccessEvent;
import com.fentevik.goods.pay.WxPayResultEvent;
import com.fentevik.goods.permissions.RxPermissions;
import com.fentevik.goods.util.FastJson;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.views.ComLoadingView;
import com.fentevik.goods.views.ComNoDataView;
import com.fentevik.goods.webview.js.bean.H5DetailParam;
import com.fentevik.goods.webview.js.bean.LoginTokenParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.fentevik.goods.eventbus.EventBusManager;

public abstract class BaseWebviewActivity extends BaseActivity implements IJsListener, IWebViewListener {
    public WebViewEx myWebView;
    protected WebviewComPresenter presenter;
    /**
     * Holds this activity itself; it is assigned in onCreate before initPresenter and
     * requestPermission read it.
     */
    public Activity mContext;
    protected View rootView;
    protected ComNoDataView noDataView;
    protected ComLoadingView loadingView;

    /**
     * Reads mContext and myWebView, so it must run after onCreate assigns mContext and initView
     * finds the web view. Any override inherits this precondition.
     */
    protected void initPresenter() {
        presenter = new WebviewComPresenter(mContext, myWebView, this, this);
        presenter.onCreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.web_view_activity);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Views come first, then the presenter, which needs myWebView, then the load. Bus
        // registration comes last, so event handlers only run once the web view exists.
        initView();
        initPresenter();
        loadUrl();
        requestPermission();
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
        // Results are also handed to UMShareAPI, so share flows that return to this activity reach
        // that SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released and the bus unregistered before super.onDestroy runs.
        presenter.onDestroy();
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        rootView = findViewById(R.id.root_view);
        myWebView = findViewById(R.id.webview);
        loadingView = findViewById(R.id.loading_view);
        noDataView =  findViewById(R.id.no_data_view);
    }

    private void loadUrl() {
        // The loading view shown here stays visible until onProgressChanged reports 100.
        myWebView.loadUrl(getPageLoadUrl());
        loadingView.setVisibility(View.VISIBLE);
    }

    protected abstract String getPageLoadUrl();

    protected void blankWebview() {
        try {
            myWebView.loadUrl("about:blank");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final WxPayResultEvent paymentResult) {
        if (myWebView != null) {
            LogPrintUtil.thduan("onEventMainThread(PayResp resp)");
            // Only notifies the page through AppJSApi_WXPayBack(); no data from the event is
            // passed to the page.
            myWebView.loadUrl("javascript:AppJSApi_WXPayBack()");
        }
    }

    @Override
    public boolean onShouldOverrideUrlLoading() {
        return false;
    }

    @Override
    public boolean isUseSubOnShouldOverrideUrlLoading() {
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
        // Progress can reach 100 more than once; hiding an already hidden view has no further
        // effect.
        if (progress >= 100) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        onLoadUrlError();
    }

    @Override
    public void onPageLoadTimeOut() {
        onLoadUrlError();
    }

    @Override
    public void onReceivedHttpError() {

    }

    /**
     * Each error shows the no-data view and replaces its click listener. A tap shows the loading
     * view, hides the no-data view and reloads the current page. If the layout has no no-data
     * view, errors are silently ignored.
     */
    private void onLoadUrlError() {
        if (noDataView != null) {
            noDataView.showNoData();
            noDataView.setListener(new ComNoDataView.INoDataClickListener() {
                @Override
                public void onNoDataClick() {
                    loadingView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                    myWebView.reload();
                }
            });
        }
    }

    /**
     * 重写退出
     */
    protected boolean onGoBack() {
        // Unlike the back key, this finishes the activity itself after blanking the page. It
        // returns true only when the web view went back in history.
        boolean goBacked = false;
        if (myWebView != null && myWebView.canGoBack()) {
            myWebView.goBack();
            goBacked = true;
        } else {
            blankWebview();
            finish();
        }
        return goBacked;
    }

    private void requestPermission() {
        final RxPermissions permissions = new RxPermissions(mContext);

        // The grant result is only logged; the page load neither waits for nor depends on it.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        LogPrintUtil.log("requestPermission onSubscribe ");
                    }

                    @Override
                    public void onNext(Boolean permission) {
                        LogPrintUtil.log("requestPermission onNext : " + permission);
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogPrintUtil.log("requestPermission onError : " + t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogPrintUtil.log("requestPermission onComplete");
                    }
                });
    }

    @Override
    public void onSetH5DetailParam(H5DetailParam param) {
        if (null != param) {
            // Only logs the nav bar color; no other use is made of the parameters here.
            LogPrintUtil.log("onSetH5DetialParam: " + param.getNav_bar_color());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first BACK press (repeat count 0) walks web history. A held key, or an empty
        // history, falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if(myWebView != null && myWebView.canGoBack()){
                myWebView.goBack();
                return true;
            }

            return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent loginSuccessEvent) {
        if(myWebView != null && loginSuccessEvent != null && loginSuccessEvent.getLoginRes() != null){
            // The token is wrapped in LoginTokenParam and serialized to JSON, so the page receives
            // it as one quoted string argument to AppJSApi_BackToken.
            LoginTokenParam param= new LoginTokenParam(loginSuccessEvent.getLoginRes().getToken());
            myWebView.loadUrl("javascript:AppJSApi_BackToken('"+FastJson.toJSONString(param)+"')");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthenticEvent authenticEvent){
        LogPrintUtil.webviewLog("onEvent AuthenticEvent, 回调h5 js: AppJSApi_BackAuthenticate()");
        // Takes no data from the event; the page only learns that authentication changed.
        if (myWebView != null) {
            myWebView.loadUrl("javascript:AppJSApi_BackAuthenticate()");
        }
    }

}
