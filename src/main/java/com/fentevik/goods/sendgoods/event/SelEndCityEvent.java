package com.fentevik.goods.sendgoods.event;

/**
 * description：发货人选择终点省市区
 */
public class SelEndCityEvent {
}
