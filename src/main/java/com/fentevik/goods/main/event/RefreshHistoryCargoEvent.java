package com.fentevik.goods.main.event;

//刷新历史货源
public class RefreshHistoryCargoEvent {
}
