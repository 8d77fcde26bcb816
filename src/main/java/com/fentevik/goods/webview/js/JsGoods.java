/*
 * Page script running in a WebView calls the @JavascriptInterface methods of JsGoods. Together
 * they read stored login data and app identity, dial numbers, start WeChat or Alipay payment,
 * start face liveness checks, open screens, browser intents and a share dialog, and post EventBus
 * events so other screens refresh. A JsGoods instance holds the Activity it acts on and an
 * optional listener. The listener receives the page's detail settings and the Alipay result. That
 * result comes back through a main-looper Handler, which wraps the SDK message into an
 * AliPayResult before handing it on.
 */
package com.fentevik.goods.webview.js;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.fentevik.goods.authenticate.AliFaceLivenessMgr;
import com.fentevik.goods.jpush.bean.JPushNoticeBean;
import com.fentevik.goods.login.event.UpdateMeUserInfoEvent;
import com.fentevik.goods.login.event.UpdateUserHeadUrlEvent;
import com.fentevik.goods.login.presenter.UserAuthHelper;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.bean.ShareBean;
import com.fentevik.goods.main.event.RefreshTodayCargoEvent;
import com.fentevik.goods.map.activity.TruckRouteActivity;
import com.fentevik.goods.pay.AliPayHelper;
import com.fentevik.goods.pay.AliPayReqParams;
import com.fentevik.goods.pay.AliPayResult;
import com.fentevik.goods.pay.PayJsReqBean;
import com.fentevik.goods.pay.WXPayHelper;
import com.fentevik.goods.share.ShareDialog;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.ClearCacheMgr;
import com.fentevik.goods.util.FastJson;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.StringUtil;
import com.fentevik.goods.util.Util;
import com.fentevik.goods.webview.SecLevelWebviewActivity;
import com.fentevik.goods.webview.js.bean.AuthenParam;
import com.fentevik.goods.webview.js.bean.H5DetailParam;
import com.fentevik.goods.webview.js.bean.H5GetIdentityTypeParam;
import com.fentevik.goods.webview.js.bean.H5OpenRouteMapParam;
import com.fentevik.goods.webview.js.bean.ImmStatusBarParam;
import com.fentevik.goods.webview.js.bean.OpenNewWebViewParam;
import com.fentevik.goods.webview.js.event.DelCargoEvent;
import com.fentevik.goods.webview.js.event.OwnerUpdateOrderEvent;
import com.fentevik.goods.webview.js.event.RefreshTransportingYundanEvent;
import com.fentevik.goods.yundan.activity.YundanActivity;

import java.util.Map;

import com.fentevik.goods.util.TelDecoder;
import com.fentevik.goods.eventbus.EventBusManager;

/**
 * @description H5交互类
 */
public class JsGoods {

    /**
     * The Activity every call acts on: it is the context for intents and dialogs, and finish()
     * closes it.
     */
    private Activity mContext;
    /**
     * May be null; giveViewDetail and the Alipay handler both check for null before calling it.
     */
    private IJsGoodsListener mListener;

    public JsGoods(Activity mContext, IJsGoodsListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
    }

    /**
     * 获取用户信息
     *
     * @return userJsInfo
     */
    @JavascriptInterface
    public String getUserInfo() {
        // The stored login JSON goes to the page unchanged, and the same string is also written to
        // the script log.
        String loginInfo = UserInfoUtil.getLoginInfoJson();
        LogPrintUtil.jsLog("getUserInfo: " + loginInfo);
        return loginInfo;
    }

    /**
     * 获取token
     *
     * @return token
     */
    @JavascriptInterface
    public String getToken() {
        LogPrintUtil.jsLog("getToken");
        return UserInfoUtil.getToken();
    }

    /**
     * @param tel 拨打电话号码
     */
    @JavascriptInterface
    public void gotoTell(String tel) {
        // A null or empty number is ignored and nothing is dialled.
        if (!TextUtils.isEmpty(tel)) {
            // When Util.isNumeric rejects the value, it is passed through TelDecoder.decode first;
            // numeric values are dialled as given.
            if (!Util.isNumeric(tel)) {
                tel = TelDecoder.decode(tel);
            }
            // Adding the tel: scheme makes a dial URI, e.g. 12345 becomes tel:12345.
            tel = "tel:" + tel;
            IntentUtil.makeCall(mContext, tel);
        }
    }

    /**
     * 货源删除成功：刷新list
     *
     * @param json data
     */
    @JavascriptInterface
    public void driverDelCargoInfo(String json) {
        // An empty payload posts nothing; otherwise the raw JSON goes inside the DelCargoEvent for
        // subscribers to parse.
        if (!TextUtils.isEmpty(json)) {
            EventBusManager.getInstance().post(new DelCargoEvent(json));
        }
    }

    /**
     * @return 当前应用身份标识
     * 1-货主 2-车主
     */
    @JavascriptInterface
    public String getIdentityType() {
        LogPrintUtil.jsLog("getIdentityType");
        // The identity flag is wrapped in H5GetIdentityTypeParam and serialised, so the page
        // receives a JSON object rather than a bare value.
        return FastJson.toJSONString(new H5GetIdentityTypeParam(AppUtil.getAppIdentityFlag()));
    }


    /**
     * 微信、支付宝支付接口
     *
     * @param json JSON参数
     *               返回 1-微信, 2-支付宝 4-微信+支付宝
     */
    @JavascriptInterface
    public void sendAlipayAndWx(String json) {
        LogPrintUtil.jsLog("sendAlipayAndWx: " + json);
        PayJsReqBean reqBean = FastJson.parseObject(json, PayJsReqBean.class);
        // If parsing gives null, the call does nothing.
        if (reqBean != null) {
            // WeChat is checked first, so when isWxPay is true the Alipay branch is never tried.
            if (reqBean.isWxPay()) {
                //微信支付
                WXPayHelper.sendWxPayReq(mContext, reqBean.getWxPayInfo());
            } else if (reqBean.isAliPay()) {
                //支付宝支付
                if (reqBean.getAliPayInfo() != null && !StringUtil.isEmpty(reqBean.getAliPayInfo().getOrderInfo())) {
                    LogPrintUtil.webviewLog("H5调用android本地支付宝支付接口==" + reqBean.getAliPayInfo().getOrderInfo());
                    onAlipay(reqBean.getAliPayInfo());
                } else {
                    Util.toastCenter("订单信息传递失败~");
                }
            }
        }
    }

    /**
     * 调起支付宝接口
     * @param aliPayReqParams 支付参数
     */
    private void onAlipay(AliPayReqParams aliPayReqParams) {
        // A null context fails this instanceof test, so the payment is skipped.
        if (mContext instanceof Activity) {
            AliPayHelper.gotoAliPay(
                    mContext,
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                //支付宝支付结果
                                case AliPayHelper.SDK_PAY_FLAG:
                                    @SuppressWarnings("unchecked")
                                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);

                                    if (mListener != null) {
                                        mListener.onAliPayBack(payResult);
                                    }
                                    break;
                            }
                        }
                    },
                    aliPayReqParams);
        }
    }

    /**
     * 退出到登录页
     */
    @JavascriptInterface
    public void gotoLogin() {
        LogPrintUtil.jsLog("gotoLogin");
        // Opens the login screen without clearing stored login data, unlike loginOutApp.
        IntentUtil.goLogin(mContext);
    }

    /**
     * 退出到登录页
     */
    @JavascriptInterface
    public void loginOutApp() {
        LogPrintUtil.jsLog("loginOutApp");
        // UserInfoUtil.onLoginOut runs before navigating, then the same navigation as gotoLogin
        // follows.
        UserInfoUtil.onLoginOut();
        IntentUtil.goLogin(mContext);
    }

    /**
     * @param json token 人脸认证
     */
    @JavascriptInterface
    public void gotoAuthenticate(String json) {
        LogPrintUtil.jsLog("gotoAuthenticate: " + json);
        AuthenParam param = FastJson.parseObject(json, AuthenParam.class);
        // The liveness check starts only when the parsed param reports real-name approval; the
        // param's token goes to AliFaceLivenessMgr.
        if (param != null && param.isRealApproveAuth()) {
            AliFaceLivenessMgr aliFaceLivenessMgr = new AliFaceLivenessMgr(mContext, param.getToken());
            aliFaceLivenessMgr.goAuth();
        }
    }


    /**
     * @param json h5页面信息，navigationBarTitleText
     *               返回
     */
    @JavascriptInterface
    public String giveViewDetail(String json) {
        LogPrintUtil.jsLog("giveViewDetail: " + json);

        H5DetailParam param = FastJson.parseObject(json, H5DetailParam.class);
        // The page's bar settings go to the listener first. The reply below is built either way,
        // even when parsing failed.
        if (param != null && mListener != null) {
            mListener.onSetH5DetialParam(param);
        }
        // The return value describes the device status bar, not the page. A supporting device gets
        // isSupportImmersionBar "1" plus the bar height; otherwise the flag is "0" and the height
        // stays at its default 0.
        ImmStatusBarParam immParam = new ImmStatusBarParam();
        if (AppUtil.isSupportImmersionBar()) {
            immParam.setIsSupportImmersionBar(ImmStatusBarParam.ISupportImmType.SUPPORT);
            //获取SystemBar高度
            immParam.setStatusBarHeight(AppUtil.getStatusBarHeight());
        } else {
            immParam.setIsSupportImmersionBar(ImmStatusBarParam.ISupportImmType.NOT_SUPPORT);
        }

        return FastJson.toJSONString(immParam);
    }

    /**
     * @param json json
     *               {
     *               "url": "https://localhost:9090/login"
     *               }
     */
    @JavascriptInterface
    public void openNewWebView(String json) {
        // An empty payload and a payload without url are both ignored; otherwise the url opens in
        // SecLevelWebviewActivity.
        if (!TextUtils.isEmpty(json)) {
            OpenNewWebViewParam param = FastJson.parseObject(json, OpenNewWebViewParam.class);
            if (param != null && !TextUtils.isEmpty(param.getUrl())) {
                SecLevelWebviewActivity.startActivity(mContext, param.getUrl());
            }
        }
    }

    /**
     * 清除缓存
     */
    @JavascriptInterface
    public void clearCache() {
        LogPrintUtil.jsLog("clearCache");

        // cleanCache is given null, and the method returns nothing to the page, so the page gets
        // no completion value.
        ClearCacheMgr clearCacheMgr = new ClearCacheMgr();
        clearCacheMgr.cleanCache(null);
    }

    /**
     * 关闭
     */
    @JavascriptInterface
    public void finish() {
        LogPrintUtil.jsLog("finish");

        // Null guard; finishing closes the Activity and ends this bridge's screen.
        if (mContext != null) {
            mContext.finish();
        }
    }

    /**
     * 通过浏览器下载文件
     */
    @JavascriptInterface
    public void downloadFile(String url) {
        // Any failure, such as a null url or no app able to view it, is caught and only printed,
        // so the page sees no error.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // With the BROWSABLE category, only activities that accept links opened from a browser
            // match the intent.
            i.addCategory(Intent.CATEGORY_BROWSABLE);//为Intent设置Category属性
            i.setData(Uri.parse(url));
            //使用Intent跳转
            mContext.startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 调起分享
     *
     * @param shareJson
     */
    @JavascriptInterface
    public void goToShare(final String shareJson) {
        LogPrintUtil.jsLog("goToShare: " + shareJson);
        // Bridge calls come on the JavaBridge thread; the dialogs are made on the main thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sharing runs only after the UserAuthHelper.canGoNext check passes on the UI
                // thread; an empty or unparseable share JSON shows nothing.
                if (UserAuthHelper.canGoNext(mContext)) {
                    if (!TextUtils.isEmpty(shareJson)) {
                        ShareBean shareBean = FastJson.parseObject(shareJson, ShareBean.class);
                        if (shareBean != null) {
                            new ShareDialog(mContext, shareBean, "", "").show();
                        }
                    }
                }
            }
        });
    }

    /**
     * 刷新底部导航栏数字
     *
     * @param count
     */
    @JavascriptInterface
    public void menuOperate(String count) {
        // count is only logged, and the posted event carries no value.
        LogPrintUtil.jsLog("menuOperate: " + count);
        EventBusManager.getInstance().post(new RefreshTodayCargoEvent());
    }

    /**
     * 修改用户头像
     *
     * @param url
     */
    @JavascriptInterface
    public void saveUserHeadUrl(String url) {
        LogPrintUtil.jsLog("saveUserHeadUrl: " + url);
        // An empty url is ignored. Otherwise the url is saved before the event is posted, so
        // subscribers that read the stored value see the new one.
        if (!TextUtils.isEmpty(url)) {
            UserInfoUtil.saveUserHeadUrl(url);
            EventBusManager.getInstance().post(new UpdateUserHeadUrlEvent(url));
        }
    }

    /**
     * 调起到货地地图导航
     *
     * @param jsonParam 地图参数
     */
    @JavascriptInterface
    public void openAppCarGoMap(String jsonParam) {
        LogPrintUtil.jsLog("openAppCarGoMap: " + jsonParam);
        if (!TextUtils.isEmpty(jsonParam)) {
            // setStartLocation and setEndLocation in H5OpenRouteMapParam derive the coordinates
            // from the location strings.
            H5OpenRouteMapParam param = FastJson.parseObject(jsonParam, H5OpenRouteMapParam.class);
            if (param != null) {
                TruckRouteActivity.startActivity(mContext, param);
            }
        }
    }

    /**
     * 运单状态更新
     */
    @JavascriptInterface
    public void ownerUpdateOrder(String json) {

        LogPrintUtil.jsLog("ownerUpdateOrder: " + json);
        // The JSON is posted as received, with no empty or null check.
        EventBusManager.getInstance().post(new OwnerUpdateOrderEvent(json));
    }

    /**
     * 打开运单详情
     */
    @JavascriptInterface
    public void openOrderActivity(String json) {
        LogPrintUtil.jsLog("openOrderActivity: " + json);
        if (!TextUtils.isEmpty(json)) {
            // The JSON is wrapped as a push notice, so the order screen opens through the same
            // entry used for notifications.
            JPushNoticeBean jPushNoticeBean = new JPushNoticeBean(json);
            YundanActivity.startActivityFromNotify(mContext, jPushNoticeBean);
        }
    }

    /**
     * 运单车牌保存成功，通知上一层更新数据
     */
    @JavascriptInterface
    public void changeUnsubscribeStatus() {
        LogPrintUtil.jsLog("changeUnsubscribeStatus:");
        // Posts a payload-free event; subscribers decide what to reload.
        EventBusManager.getInstance().post(new RefreshTransportingYundanEvent());
    }

    /**
     * 更新实名认证状态
     */
    @JavascriptInterface
    public void updateAuthState(String authState){
        LogPrintUtil.jsLog("updateAuthState: " + authState);
        // The state is saved even when empty, and before the event is posted, so subscribers
        // reading user info see it.
        UserInfoUtil.saveAuthState(authState);
        EventBusManager.getInstance().post(new UpdateMeUserInfoEvent());
    }

    /**
     * 打开外部浏览器
     * @param url
     */
    @JavascriptInterface
    public void openBrowserUrl(String url){
        LogPrintUtil.jsLog("openBrowser: " + url);

        try {

            // An empty url opens nothing. FLAG_ACTIVITY_NEW_TASK starts the viewer in its own
            // task, and failures such as having no handler are caught and printed.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for the host. onAliPayBack arrives on the main thread; onSetH5DetialParam is
     * called from inside giveViewDetail on the thread that made the bridge call.
     */
    public interface IJsGoodsListener {
        /**
         * @param param 设置返回的标题
         */
        void onSetH5DetialParam(H5DetailParam param);

        void onAliPayBack(AliPayResult payResult);
    }

}
