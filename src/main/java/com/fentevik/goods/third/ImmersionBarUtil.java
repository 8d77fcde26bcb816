/*
 * Thin wrappers over ImmersionBar. The status bar view is applied only when AppUtil reports
 * immersion support, while the title bar is set with no such check.
 */
package com.fentevik.goods.third;

import android.app.Activity;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.fentevik.goods.util.AppUtil;

/**
 * 沉浸工具
 */
public class ImmersionBarUtil {

    /**
     * 设置状态栏View，仅在支持沉浸式时生效
     */
    public static void setStatusBarView(Activity activity, View statusBarView) {
        if (AppUtil.isSupportImmersionBar()) {
            ImmersionBar.setStatusBarView(activity, statusBarView);
        }
    }

    /**
     * 设置标题栏，沉浸标题栏
     */
    public static void setTitleBar(Activity activity, View titleBar) {
        ImmersionBar.setTitleBar(activity, titleBar);
    }
}
