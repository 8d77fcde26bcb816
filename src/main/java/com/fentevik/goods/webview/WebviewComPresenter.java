/*
 * Sets up and drives one WebView for an H5 page. onCreate builds a progress dialog, configures the
 * settings, a JavaScript bridge and the chrome and page clients, and starts a 40-second load
 * timer. Page events from the two inner clients update shared flags (isPageLoading,
 * isPageLoadedComplete), stop the timer and are passed to an IWebViewListener. Detail parameters
 * sent by the page are stored per URL in a WebViewNavMgr and passed to an IJsListener. File picks
 * go out through a system chooser and come back when the host passes its result to
 * onActivityResult, and onDestroy must come last because it releases the page, listeners, timer
 * and the view itself.
 */
package com.fentevik.goods.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.fentevik.goods.App;
import com.fentevik.goods.pay.AliPayResult;
import com.fentevik.goods.util.ClearCacheMgr;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.PropertiesUtil;
import com.fentevik.goods.util.StringUtil;
import com.fentevik.goods.util.Util;
import com.fentevik.goods.views.CommonProgressDlg;
import com.fentevik.goods.webview.js.JsGoods;
import com.fentevik.goods.webview.js.bean.H5DetailParam;

import java.util.Timer;

public class WebviewComPresenter {
    public static final String WEB_LOAD_TAG = "web load : ";
    protected boolean myShowProgress = true;

    protected Activity mContext;
    private Fragment mFragment;

    /**
     * Nulled in onDestroy, so the callbacks that post to it or load into it check for null first.
     */
    protected WebViewEx myWebView;

    private CommonProgressDlg mDlg;
    private boolean isFragment;


    private IWebViewListener webViewListener;
    private IJsListener jsListener;

    /**
     * Single-URI callback from the openFileChooser overloads. Each callback field is nulled once
     * answered, so the page gets one answer per pick.
     */
    protected ValueCallback<Uri> mUploadMessage;
    protected ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Request code for the chooser. onActivityResult ignores any other code, so a host can pass it
     * all of its results.
     */
    protected final static int FILECHOOSER_RESULTCODE = 1;

    protected static final int GO_TO_ERROR_H5 = 408;
    /**
     * Created once per presenter. After stopTimer cancels it, the field is null and nothing can be
     * scheduled on it again.
     */
    private Timer myTimer;
    private H5PageLoaderTask mPageLoaderTask;

    /**
     * Keeps an entry per visited URL, including any detail parameter the page sent, so that
     * parameter can be restored when the URL is loaded again.
     */
    private WebViewNavMgr webNavMgr;

    /**
     * isFragment decides whether the file chooser is started from the fragment or the activity, so
     * fragment must be non-null when it is true.
     */
    public WebviewComPresenter(Activity context, WebViewEx webView, boolean isFragment, Fragment fragment, IWebViewListener l, IJsListener jsListener) {
        mContext = context;
        mFragment = fragment;
        myWebView = webView;
        this.isFragment = isFragment;
        this.webViewListener = l;
        this.jsListener = jsListener;
        myTimer = new Timer();
        webNavMgr = new WebViewNavMgr();
    }

    public WebviewComPresenter(Activity context, WebViewEx webView, IWebViewListener l, IJsListener jsListener) {
        // Activity-only form, so chooser results come back to the activity.
        this(context, webView, false, null, l, jsListener);
    }

    /**
     * Must run before any page is loaded, so the settings, clients and bridge are in place for it.
     */
    public void onCreate() {
        initPorgressDlg();
        initWebView();
    }


    public void onResume() {
    }


    public void onDestroy() {
        // A blank page is loaded first so the current page stops before teardown. Any exception,
        // including one from a view that is already gone, is only printed.
        blankWebview();

        if (mPageLoaderTask != null) {
            // Detaching the timeout listener and dropping both listeners means a late timer or
            // page callback reaches no one.
            mPageLoaderTask.removeListener();
            mPageLoaderTask = null;
        }
        jsListener = null;
        webViewListener = null;

        stopTimer();

        //----------回收webview-----------
        try {
            if (myWebView != null) {
                try {
                    // The view is removed from its layout before destroy, and each step has its
                    // own try, so a failure in one step still lets destroy run.
                    ViewGroup parent = (ViewGroup) myWebView.getParent();
                    if (parent != null) {
                        parent.removeView(myWebView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    myWebView.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                myWebView.destroy();
                myWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True from onPageStarted until onPageFinished or onReceivedError.
     */
    private boolean isPageLoading = false;

    public boolean isLoadingUrl() {
        return isPageLoading;
    }

    protected void initPorgressDlg() {
        mDlg = new CommonProgressDlg(mContext, "正在请求中…");
    }

    private void showDlg() {
        // Dialog calls are skipped while the activity is finishing, because its window is going
        // away.
        if (!mContext.isFinishing()) {
            if (mDlg != null && !mDlg.isShowing()) {
                mDlg.show();
            }
        }
    }

    private void dismissDlg() {
        if (!mContext.isFinishing()) {
            if (mDlg != null) {
                mDlg.cancel();
            }
        }
    }

    private void blankWebview() {

        try {
            myWebView.loadUrl("about:blank");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {

        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The app cache and database settings sit in a try with an empty catch, so a WebView that
        // rejects them still gets the rest of the setup.
        try {
            webSettings.setAppCacheEnabled(true);
            webSettings.setAppCachePath(Util.getWebViewCacheDir());
            webSettings.setDatabaseEnabled(true);
            webSettings.setDatabasePath(Util.getWebViewDbDir());
        } catch (Exception e) {

        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setAllowFileAccess(true);


        webSettings.setNeedInitialFocus(true);
        webSettings.setLoadsImagesAutomatically(true);

        String ua = webSettings.getUserAgentString();
        // The suffix lets page scripts and servers tell this app's WebView apart from a browser by
        // its user agent.
        webSettings.setUserAgentString(ua + ";goodsowner_Android;");

        webSettings.setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        myWebView.requestFocus();
        myWebView.requestFocusFromTouch();


        webSettings.setDefaultTextEncodingName("UTF-8");
        // Fixed at 100 so the system font size doesn't rescale page text.
        webSettings.setTextZoom(100);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A secure page loads no scripts or frames over plain HTTP
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Catches Throwable rather than Exception, so an Error such as a missing method on an
        // older WebView is also swallowed.
        try {
            myWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        } catch (Throwable e) {
        }

        // Geolocation permissions are stored in the app's private database directory.
        String dir = App.getInstance().getDir("database", Context.MODE_PRIVATE)
                .getPath();
        myWebView.getSettings().setGeolocationEnabled(true);
        myWebView.getSettings().setGeolocationDatabasePath(dir);

        // The bridge and both clients are attached here, before the host's first load, so the
        // first page already has them.
        setBaseJavaScriptInterface();
        myWebView.setWebChromeClient(new ComWebChromeClient());
        myWebView.setWebViewClient(new ComWebViewClient());

        // The timeout starts at setup, not per page. It fires once, 40,000 ms after initWebView,
        // unless stopTimer runs first, which onPageFinished and onReceivedError both do.
        mPageLoaderTask = new H5PageLoaderTask(getH5PageLoadErrorLis());
        myTimer.schedule(mPageLoaderTask, 40000L);
    }

    private void setBaseJavaScriptInterface() {
        // Exposes a JsGoods object to page scripts as AndroidAppGoodsJs. Its callbacks arrive at
        // the listener built by getJsGoodsListener.
        myWebView.addJavascriptInterface(new JsGoods(mContext, getJsGoodsListener()), "AndroidAppGoodsJs");
    }

    private IH5PageLoadTimeOutListener getH5PageLoadErrorLis() {
        return new IH5PageLoadTimeOutListener() {
            @Override
            public void onH5PageLoadTimeOut() {
                // Runs on the Timer's own thread, not the UI thread. A timeout is reported only if
                // neither a finished page nor any loaded resource has set isPageLoadedComplete.
                if (!isPageLoadedComplete) {
                    stopTimer();
                    if (webViewListener != null) {
                        webViewListener.onPageLoadTimeOut();
                    }
                }
            }
        };
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // If both callbacks are set, the array one from onShowFileChooser wins. On a cancel the
        // array callback gets an empty array and the single one gets an empty URI, and the field
        // is nulled either way so the page can open the chooser again.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage != null || mFilePathCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    if (mFilePathCallback != null) {
                        onActivityResultAboveL(intent);
                    } else {
                        if (intent != null && intent.getData() != null) {
                            mUploadMessage.onReceiveValue(intent.getData());
                        } else {
                            // An OK result without data still answers the page, with an empty URI,
                            // instead of leaving it waiting.
                            mUploadMessage.onReceiveValue(Uri.parse(""));
                        }
                        mUploadMessage = null;
                    }
                } else {
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(new Uri[]{});
                        mFilePathCallback = null;
                    } else {
                        mUploadMessage.onReceiveValue(Uri.parse(""));
                        mUploadMessage = null;
                    }
                }
            }
        }
    }

    /**
     * 适配Android 5.0(包括)之后上传文件
     *
     * @param intent
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(Intent intent) {
        if (intent == null) {
            // No file picked: the page still gets its answer (null), so its file input works again.
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
            return;
        }
        // A multi-pick fills results from clipData, one URI per item, and a non-null data string
        // then replaces that array with a single URI. For example, three images with no data
        // string give three URIs, any pick with a data string gives one, and neither gives null.
        String dataString = intent.getDataString();
        ClipData clipData = intent.getClipData();
        Uri[] results = null;
        if (clipData != null) {
            results = new Uri[clipData.getItemCount()];
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                results[i] = item.getUri();
            }
        }
        if (dataString != null) {
            results = new Uri[]{Uri.parse(dataString)};
        }
        mFilePathCallback.onReceiveValue(results);
        mFilePathCallback = null;
    }

    private void stopTimer() {
        // Cancelling ends the timer thread, so a pending timeout never fires. Nulling the field
        // makes later calls do nothing.
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
        }
    }

    /**
     * Shared end step for both success and error, so the dialog and the loading flag are cleared
     * either way.
     */
    private void onPageLoadOver() {
        dismissDlg();
        isPageLoading = false;
    }

    class ComWebChromeClient extends WebChromeClient {

        public ComWebChromeClient() {
            super();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {

            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissionsCallback callback) {
            // Only the app's own H5 pages get the location; other origins are refused.
            Uri h5 = Uri.parse(PropertiesUtil.getH5Domain());
            Uri asking = Uri.parse(String.valueOf(origin));
            // The last argument, false, means the grant is not remembered, so each request is
            // checked again. String.valueOf turns a null origin into the text null, whose parsed
            // authority is null, so that request is refused; a page with the same host but another
            // scheme is refused too.
            callback.invoke(origin, h5.getAuthority() != null && h5.getAuthority().equals(asking.getAuthority())
                    && h5.getScheme().equals(asking.getScheme()), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {


            // Page console output goes to the app's web log, together with its line number and
            // source.
            LogPrintUtil.webviewLog(consoleMessage.message() + " | " + consoleMessage.lineNumber() + " | " + consoleMessage.sourceId());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            log("onReceivedTitle: " + title +
                    ", url: " + view.getUrl());
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (webViewListener != null) {
                // Progress from 0 to 100 is passed on so the host can draw its own indicator.
                webViewListener.onProgressChanged(newProgress);
            }
            log("onProgressChanged: " + newProgress);
        }

        /**
         * This overload asks for any file type. The other two single-URI entry points ask for
         * images, whatever type the page requests.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            startActivityForPic("*/*");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            startActivityForPic("image/*");
        }


        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            mUploadMessage = uploadMsg;
            startActivityForPic("image/*");
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            mFilePathCallback = filePathCallback;
            startActivityForPic("image/*");
            return true;
        }

    }

    private void startActivityForPic(String types) {
        // An openable GET_CONTENT chooser. Starting it from the fragment when isFragment is set
        // sends the result to that fragment, which must pass it on to this presenter.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types);

        if (isFragment) {
            mFragment.startActivityForResult(Intent.createChooser(intent, "选择操作"), FILECHOOSER_RESULTCODE);
        } else {
            mContext.startActivityForResult(Intent.createChooser(intent, "选择操作"), FILECHOOSER_RESULTCODE);
        }
    }


    public class ComWebViewClient extends WebViewClient {
        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A listener that opts in takes every decision and is never given the URL; otherwise
            // the presenter's own rules apply. Returning true keeps the WebView from loading the
            // URL.
            if (webViewListener != null && webViewListener.isUseSubOnShouldOverrideUrlLoading()) {
                return webViewListener.onShouldOverrideUrlLoading();
            } else {
                return onShouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            log("onPageStarted: " + url);
            pageStartUrl = url;
            if (webViewListener != null) {
                webViewListener.onPageStarted(url, favicon);
            }
            // A saved detail parameter for this URL is sent to the JS listener again, so returning
            // to a page restores its info. A URL with no entry gets a default one.
            WebNavBean historyBean = webNavMgr.get(url);
            if (historyBean != null) {
                log("historyBean != null");
                historyBean.print();
                setH5DetailInfo(historyBean.getParam());
            } else {
                webNavMgr.putDefHistory(url);
                log("historyBean == null");
            }

            curLoadUrl = url;
            // Both flags are reset on every start, so the timeout check and isLoadingUrl describe
            // the page now loading.
            isPageLoadedComplete = false;
            isPageLoading = true;
            StringUtil.synH5TokenCookie(mContext, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

            log("onPageFinished: " + url);

            onPageLoadOver();
            if (webViewListener != null) {
                webViewListener.onPageFinished(url);
            }

            // Set after the listener call and followed by stopping the timer, so no timeout is
            // reported for this load.
            isPageLoadedComplete = true;
            stopTimer();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // Any resource load counts as progress, so the timeout stays quiet even if
            // onPageFinished never arrives.
            isPageLoadedComplete = true;
        }


        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            stopTimer();
            onPageLoadOver();
            if (myWebView != null) {
                // History is cleared half a second later on the view's thread. After that, back
                // navigation finds no earlier pages.
                myWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            myWebView.clearHistory();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
            }
            if (webViewListener != null) {
                webViewListener.onReceivedError(errorCode, description, failingUrl);
            }
            log("onReceivedError: " + failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (request.getUrl() != null) {
                log("onReceivedHttpError: " + errorResponse.getStatusCode() + ", errorUrl: " + request.getUrl() +
                        "\n view.getUrl: " + view.getUrl());
                String errorUrl = request.getUrl().toString();
                // Any failing request except a favicon triggers a web resource cache clean. Only a
                // failure of the page's own URL reaches the listener, so a failing image or script
                // is just logged.
                if (!StringUtil.isEmpty(errorUrl) && !errorUrl.contains("favicon")) {
                    ClearCacheMgr clearCacheMgr = new ClearCacheMgr();
                    clearCacheMgr.cleanWebResourceCache(null);
                }
                if (!StringUtil.isEmpty(errorUrl) && errorUrl.equals(view.getUrl())) {
                    if (webViewListener != null) {
                        webViewListener.onReceivedHttpError();
                    }
                }
            }
        }

    }

    /**
     * Matching is by substring anywhere in the URL, and the first match wins: a URL holding both
     * tel: and &NEW dials rather than opening a new screen. The iting and sms cases are consumed
     * with no action, and false lets the WebView load the URL.
     */
    protected boolean onShouldOverrideUrlLoading(WebView view, String url) {
        log("onShouldOverrideUrlLoading: " + url);
        if (url.contains("iting://open?")) {
            return true;
        } else if (url.contains("tel:")) {
            IntentUtil.makeCall(mContext, url);
            return true;
        } else if (url.contains("sms:")) {//---------短信发送----------
            return true;
        } else if (url.contains("&NEW")) {
            // Opens the URL in a new screen instead of navigating this view.
            SecLevelWebviewActivity.startActivity(mContext, url);
            return true;
        }

        return false;
    }

    private JsGoods.IJsGoodsListener getJsGoodsListener() {
        return new JsGoods.IJsGoodsListener() {
            @Override
            public void onSetH5DetialParam(H5DetailParam param) {
                // The parameter is stored under the current URL, so onPageStarted can restore it
                // when that URL loads again.
                webNavMgr.putH5DetailParam(myWebView.getUrl(), param);
                setH5DetailInfo(param);
            }

            @Override
            public void onAliPayBack(AliPayResult aliPayResult) {
                if (myWebView != null && aliPayResult != null) {
                    log("onAliPayBack(): " + aliPayResult.getResultStatus() + ", " + aliPayResult.getResult());
                    // Only the result status is passed, quoted as a JavaScript string, to the
                    // page's AppJSApi_aliPayBack function.
                    myWebView.loadUrl("javascript:AppJSApi_aliPayBack('" + aliPayResult.getResultStatus() + "')");
                }
            }
        };
    }

    /**
     * Checks for null because onDestroy clears jsListener.
     */
    private void setH5DetailInfo(H5DetailParam param) {
        if (jsListener != null) {
            jsListener.onSetH5DetailParam(param);
        }
    }


    private String curLoadUrl = "";
    private boolean isPageLoadedComplete = false;
    private String pageStartUrl = "";

    /**
     * Every entry gets the web load prefix, so page events can be filtered in the log.
     */
    private void log(String msg) {
        LogPrintUtil.webviewLog(WEB_LOAD_TAG  + msg);
    }


}
