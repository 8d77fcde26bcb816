package com.fentevik.goods.yundan.bean;

/**
 * Waybill lists, each with the cargoState code that getOrderCargoInfo takes.
 */
public enum EYundanListType {
    TRANSPORTING("1"), //运输中
    FINISH("2"), //已完成
    CANCELED("3"); //已取消

    private String type;

    EYundanListType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
