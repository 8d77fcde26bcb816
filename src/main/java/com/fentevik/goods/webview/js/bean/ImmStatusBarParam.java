/*
 * Reply sent to the page describing status bar support: a "1" or "0" flag taken from
 * ISupportImmType, and the bar height, which stays 0 when never set.
 */
package com.fentevik.goods.webview.js.bean;

/**
 *
 * 类说明： Immersionbar图片设置通知栏
 **/
public class ImmStatusBarParam {

    //是否支持沉浸式通知栏 1-支持 0-不支持
    private String isSupportImmersionBar;
    //通知栏高度
    private int statusBarHeight;

    public String getIsSupportImmersionBar() {
        return isSupportImmersionBar;
    }

    public void setIsSupportImmersionBar(String isSupportImmersionBar) {
        this.isSupportImmersionBar = isSupportImmersionBar;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    /**
     * String codes the page receives in isSupportImmersionBar.
     */
    public interface ISupportImmType {
        String SUPPORT = "1";
        String NOT_SUPPORT = "0";
    }
}
