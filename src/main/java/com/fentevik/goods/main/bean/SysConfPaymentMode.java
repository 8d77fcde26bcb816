package com.fentevik.goods.main.bean;

/**
 * 支付方式
 */
public class SysConfPaymentMode extends AbsSysConfViewData {

    private int paymentId;
    /**
     * Starting at "" keeps isEqualTo from calling equals on null.
     */
    private String paymentName = "";

    public SysConfPaymentMode() {
    }

    public SysConfPaymentMode(String paymentName) {
        this.paymentName = paymentName;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    @Override
    public String getViewText() {
        return paymentName;
    }

    /**
     * Matches on the same id when both have one, otherwise on the name, so an instance built from a
     * name alone matches the configured entry of that name.
     */
    public boolean isEqualTo(SysConfPaymentMode other) {
        return other != null && ((paymentId != 0 && paymentId == other.getPaymentId()) || paymentName.equals(other.getPaymentName()));
    }
}
