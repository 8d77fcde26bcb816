package com.fentevik.goods.main.event;

//刷新常用货源
public class RefreshUsualCargoEvent {
}
