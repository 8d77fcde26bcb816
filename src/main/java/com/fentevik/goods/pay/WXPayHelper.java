/*
 * Launches a WeChat Pay request from server-supplied parameters. With null parameters it does
 * nothing. If WeChat is missing or its supported API level is below the payment threshold, it
 * shows a one-button dialog and returns; otherwise it copies seven fields into a PayReq and sends
 * it. The private helpers give a seconds timestamp and an uppercase MD5 signature over name=value
 * pairs.
 */
package com.fentevik.goods.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.views.CommonDialog;

import java.util.List;

import org.apache.http.NameValuePair;

public class WXPayHelper {


    public static void sendWxPayReq(Context context,WxPayReqParams wxPayParams){
        if (wxPayParams!=null){
            LogPrintUtil.thduan("wxPay start");

            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);

            if (!api.isWXAppInstalled()){
                // The dialog has only a confirm button and no cancel button, and the method
                // returns without sending anything.
                CommonDialog dialog=new CommonDialog(context,"您尚未安装微信应用,请先安装后再返回支付。",null);
                dialog.setConfirmBtn("知道了");
                dialog.setIsCancelBtnShow(false);
                dialog.show();
                return;
            }

            int wxSdkVersion = api.getWXAppSupportAPI();
            // minimum WeChat API level that supports payment
            if (wxSdkVersion<570425345){
                CommonDialog dialog=new CommonDialog(context,"当前微信版本过低不支持支付功能，请先升级微信应用。",null);
                dialog.setConfirmBtn("知道了");
                dialog.setIsCancelBtnShow(false);
                dialog.show();

                return;
            }

            PayReq req = new PayReq();
            req.appId = wxPayParams.getAppid();
            req.partnerId = wxPayParams.getPartnerid();
            req.prepayId = wxPayParams.getPrepayId();
            req.nonceStr = wxPayParams.getNoncestr();
            req.timeStamp = wxPayParams.getTimestamp();
            req.packageValue = wxPayParams.getPackageValue();
            req.sign = wxPayParams.getSign();
            // sendReq's boolean result is ignored, so a rejected request produces no message here.
            api.sendReq(req);
        }
    }



    /**
     * Milliseconds divided by 1000 with integer division, so 12,345 ms gives 12.
     */
    private static long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Joins the pairs in list order as "name=value&", then appends "key=" and the fixed key. For
     * example, a=1 and b=2 give "a=1&b=2&key=" followed by the key, which is hashed with MD5 and
     * uppercased. getBytes uses the platform default charset.
     */
    private static String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_API_KEY");

        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        LogPrintUtil.thduan("wxpay sign:" + appSign);

        return appSign;
}
}
