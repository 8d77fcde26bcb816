package com.fentevik.goods.sendgoods.bean;

/**
 * 发货单位类型
 */
public class RatioTypeBean {
}
