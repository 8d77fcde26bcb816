package com.fentevik.goods.sendgoods.bean;

/**
 * 发货车长类型
 */
public class CarLenTypeBean {
}
