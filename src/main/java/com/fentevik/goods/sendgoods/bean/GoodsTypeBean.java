package com.fentevik.goods.sendgoods.bean;

/**
 * 货物名称类型
 */
public class GoodsTypeBean {
}
