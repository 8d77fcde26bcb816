package com.fentevik.goods.main.bean;

/**
 * 接收版本升级事件
 */
public class UpgradeAppEvent {
}
