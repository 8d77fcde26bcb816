/*
 * Carries a payment request with a type code and two parameter holders, one for WeChat and one for
 * Alipay. isWxPay and isAliPay compare type with "1" and "0"; a null or other type makes both
 * false.
 */
package com.fentevik.goods.pay;

public class PayJsReqBean {
    private     String         type;

    private WxPayReqParams wxPayInfo;

    private AliPayReqParams aliPayInfo;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public WxPayReqParams getWxPayInfo() {
        return wxPayInfo;
    }

    public void setWxPayInfo(WxPayReqParams payInfo) {
        this.wxPayInfo = payInfo;
    }

    public AliPayReqParams getAliPayInfo() {
        return aliPayInfo;
    }

    public void setAliPayInfo(AliPayReqParams payInfo) {
        this.aliPayInfo = payInfo;
    }

    /**
     * Codes compared with the type field: "0" means Alipay and "1" means WeChat.
     */
    interface IPayType {
        String ALI_PAY_TYPE = "0";
        String WX_PAY_TYPE  = "1";
    }

    public boolean isWxPay(){
        return IPayType.WX_PAY_TYPE.equals(type);
    }
    public boolean isAliPay(){
        return IPayType.ALI_PAY_TYPE.equals(type);
    }


}
