package com.fentevik.goods.sendgoods.bean;

/**
 * 发货支付类型
 */
public class PayTypeBean {
}
