package com.fentevik.goods.main.event;

//显示消息小圆点
public class MsgShowBubbleEvent {
}
