/*
 * Event object carrying a WeChat PayResp; with the no-argument constructor, getPayResp returns
 * null until setPayResp is called.
 */
package com.fentevik.goods.pay;

import com.tencent.mm.opensdk.modelpay.PayResp;


public class WxPayResultEvent {
    private PayResp payResp;

    public WxPayResultEvent(){

    }
    public WxPayResultEvent(PayResp payResp){
        this.payResp=payResp;
    }


    public PayResp getPayResp() {
        return payResp;
    }

    public void setPayResp(PayResp payResp) {
        this.payResp = payResp;
    }
}
