/*
 * Handles JPush broadcasts by dispatching on the intent action. Registration, rich-push callback
 * and connection changes are only logged. For custom messages and received notifications,
 * onReceiveMsg saves an authState taken from the click URL in the extras JSON, and a bubble event
 * is then posted. For an opened notification, NotifyClickEvent is posted, then either the waybill
 * screen or a web page is opened from the parsed extras.
 */
package com.fentevik.goods.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fentevik.goods.App;
import com.fentevik.goods.eventbus.NotifyClickEvent;
import com.fentevik.goods.jpush.bean.JPushNoticeBean;
import com.fentevik.goods.login.event.UpdateMeUserInfoEvent;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.event.MsgShowBubbleEvent;
import com.fentevik.goods.util.FastJson;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.URLParser;
import com.fentevik.goods.webview.SecLevelWebviewActivity;
import com.fentevik.goods.yundan.activity.YundanActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentevik.goods.eventbus.EventBusManager;

/**
 * 极光推送广播接收器
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // A null bundle (getExtras may return null) or a parse failure anywhere below only prints
        // a stack trace, so the receiver itself does not throw.
        try {
            Bundle bundle = intent.getExtras();
            LogPrintUtil.jpushLog("[MyReceiver] onReceive - " + intent.getAction() +
                    ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogPrintUtil.jpushLog("[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogPrintUtil.jpushLog("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
                // processCustomMessage only logs, so the auth-state check here is the only state
                // change before the bubble event is posted.
                onReceiveMsg(context,bundle);
                EventBusManager.getInstance().post(new MsgShowBubbleEvent());
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogPrintUtil.jpushLog("[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the key is absent, so a missing ID logs as 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogPrintUtil.jpushLog("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                onReceiveMsg(context,bundle);
                EventBusManager.getInstance().post(new MsgShowBubbleEvent());
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                LogPrintUtil.jpushLog("[MyReceiver] 用户点击打开了通知, 当前的数据为：" + extras);

                //通知栏点击
                EventBusManager.getInstance().post(new NotifyClickEvent());

                JPushNoticeBean extraBean = FastJson.parseObject(extras, JPushNoticeBean.class);
                if (extraBean != null) {
                    // The waybill screen wins over the URL. A web page opens only when
                    // goYundanActivity is false and click_url is non-empty; otherwise nothing is
                    // started. Both use the App instance, not the receiver's context.
                    if (extraBean.goYundanActivity()) {
                        YundanActivity.startActivityFromNotify(App.getInstance(), extraBean);
                    } else if (!TextUtils.isEmpty(extraBean.getClick_url())) {
                        SecLevelWebviewActivity.startActivityNewTask(App.getInstance(), extraBean.getClick_url());
                    }
                }



            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogPrintUtil.jpushLog("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogPrintUtil.jpushLog("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogPrintUtil.jpushLog("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Parses the extras and acts only when click_url contains the text "authState". For example, a
     * click_url ending "?authState=2" saves "2" and posts UpdateMeUserInfoEvent. If the text
     * appears but the parameter is empty, nothing is saved.
     */
    private void onReceiveMsg(Context context,Bundle bundle){
        if(bundle!=null) {
            String notifyExtra = bundle.getString("cn.jpush.android.EXTRA");
            if(!TextUtils.isEmpty(notifyExtra)){
                JPushNoticeBean extraBean = FastJson.parseObject(notifyExtra, JPushNoticeBean.class);
                if(extraBean!=null&&!TextUtils.isEmpty(extraBean.getClick_url())&&extraBean.getClick_url().contains("authState")) {
                    // This inner catch keeps a malformed URL from skipping the bubble event that
                    // the caller posts next.
                    try {
                        //获取url里的参数信息
                        String authstate=URLParser.fromURL(extraBean.getClick_url()).compile().getParameter("authState");
                        if(!TextUtils.isEmpty(authstate)) {
                            UserInfoUtil.saveAuthState(authstate);
                            EventBusManager.getInstance().post(new UpdateMeUserInfoEvent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }
    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per key. The notification ID is read as an int and the connection flag
        // as a boolean. EXTRA is expanded into one line per JSON field, e.g. {"a":"1"} gives
        // "key:cn.jpush.android.EXTRA, value: [a - 1]". An empty EXTRA is logged separately and
        // skipped.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogPrintUtil.jpushLog("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid JSON adds nothing to the result; only this log line records it.
                    LogPrintUtil.jpushLog("Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Only logs the message and extras; no state is changed.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        LogPrintUtil.jpushLog("自定义消息的message:" + bundle.getString("cn.jpush.android.MESSAGE") + ",extras:" + bundle.getString("cn.jpush.android.EXTRA"));
    }
}
