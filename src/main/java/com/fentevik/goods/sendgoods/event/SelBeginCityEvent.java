package com.fentevik.goods.sendgoods.event;

/**
 * description： 发货人选择起始省市区
 */
public class SelBeginCityEvent {
}
