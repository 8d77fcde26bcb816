package com.fentevik.goods.main.bean;

/**
 * Tabs of the my-goods screen, in the order of its pages.
 */
public enum MyGoodsTab {
    TODAY_GOODS("今日发货"),
    HISTORY("发货历史"),
    USUAL_GOODS("常发货源");

    private String tabName;

    MyGoodsTab(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }
}
