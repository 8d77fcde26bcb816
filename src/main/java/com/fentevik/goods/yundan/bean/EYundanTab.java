package com.fentevik.goods.yundan.bean;

/**
 * Tabs of the waybill screen. The id is the tab's page position, so the ids follow the tab order.
 */
public enum EYundanTab {
    TRANSPORTING(0, "运输中"),
    DONE(1, "已完成"),
    CANCELED(2, "已取消");

    private int id;
    private String tabName;

    EYundanTab(int id, String tabName) {
        this.id = id;
        this.tabName = tabName;
    }

    public int getId() {
        return id;
    }

    public String getTabName() {
        return tabName;
    }
}
