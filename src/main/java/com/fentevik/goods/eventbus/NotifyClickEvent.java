package com.fentevik.goods.eventbus;

/**
 * 消息通知被用户点击
 */
public class NotifyClickEvent {
}
