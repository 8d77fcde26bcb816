package com.fentevik.goods.owner.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fentevik.goods.pay.WxPayResultEvent;
import com.fentevik.goods.util.LogPrintUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.fentevik.goods.eventbus.EventBusManager;

/**
 * WeChat opens this screen with the result of a payment started by WXPayHelper. A pay result is
 * posted as a WxPayResultEvent (the web screen then calls the page's AppJSApi_WXPayBack()), and
 * the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogPrintUtil.thduan("WXPayEntryActivity onResp errCode=" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBusManager.getInstance().post(new WxPayResultEvent((PayResp) resp));
        }
        finish();
    }
}
