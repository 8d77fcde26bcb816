/*
 * Starts an Alipay payment with payV2 on a newly created thread, off the main thread. The result
 * map goes to the caller's Handler as a Message whose what is SDK_PAY_FLAG and whose obj is that
 * map. The Handler's own thread therefore receives the result, while an empty order string is
 * reported only by a toast on the UI thread.
 */
package com.fentevik.goods.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.StringUtil;
import com.fentevik.goods.util.Util;

import java.util.Map;


public class AliPayHelper {

    /**
     * Handlers tell this reply apart by checking msg.what against 432 and then cast msg.obj to
     * Map<String, String>.
     */
    public static final int SDK_PAY_FLAG = 432;


    public static void gotoAliPay(Activity activity, Handler mHandler,AliPayReqParams aliPayarams){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                String orderInfo = aliPayarams.getOrderInfo();
                // An empty orderInfo returns before the SDK call, so mHandler gets no message at
                // all. The toast is shown on the main thread, since this one has no Looper.
                if (StringUtil.isEmpty(orderInfo)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Util.toastCenter("订单参数为空~");
                        }
                    });
                    return;
                }
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogPrintUtil.zhaolong("支付宝返回结果==" + result);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sent from the worker thread, so the Handler must be bound to a Looper such as
                // the main one.
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

}
