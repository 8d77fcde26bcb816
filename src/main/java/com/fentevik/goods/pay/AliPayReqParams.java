package com.fentevik.goods.pay;

/**
 * 支付宝支付参数: the order string the server has already signed, passed to PayTask as given.
 */
public class AliPayReqParams {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
