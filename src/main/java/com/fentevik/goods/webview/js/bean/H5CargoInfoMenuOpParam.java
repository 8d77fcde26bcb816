/*
 * Carries the page's header-menu outcome back to the app as two string flags, "0" or "1": whether
 * a cargo item was deleted and whether it was pinned.
 */
package com.fentevik.goods.webview.js.bean;

/**
 *
 * 类说明： H5 头部操作按钮回调给App
 **/
public class H5CargoInfoMenuOpParam {

    //"isDel": "0",	    是否删除 0-否，1-是(删除清除缓存)
    private String isDel;
    //"isTop": "0",	    是否置顶 0-否，1-是(置顶成功，刷新缓存)
    private String isTop;

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }
}
