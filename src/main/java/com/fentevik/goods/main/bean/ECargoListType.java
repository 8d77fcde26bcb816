package com.fentevik.goods.main.bean;

/**
 * Kinds of cargo list. ordinal() follows this declaration order.
 */
public enum ECargoListType {
    TODAY_CARGOLIST, //今日发货
    HISTORY_CARGOLIST, //历史货源
    USUAL_CARGOLIST //常发货源
}
