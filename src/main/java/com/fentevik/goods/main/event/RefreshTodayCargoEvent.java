package com.fentevik.goods.main.event;

//刷新今日货源
public class RefreshTodayCargoEvent {
}
