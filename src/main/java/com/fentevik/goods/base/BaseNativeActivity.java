/*
 * Activity base that, after BaseActivity setup, moves the first view inside android.R.id.content
 * down by the status bar height.
 */
package com.fentevik.goods.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.fentevik.goods.util.AppUtil;

public class BaseNativeActivity extends BaseActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopPadding();
    }
	
    /**
     * 为顶部标题栏设置padding
     */
    protected void setTopPadding() {
        try {
            // Only a content view already set when this runs gets padded, and with no child
            // nothing changes; the parent's left, right and bottom padding replace the child's
            // own, so a parent top padding of 0 with a status bar height of 24 gives 24.
            ViewGroup contentParent = getWindow().findViewById(android.R.id.content);
            View contentView = contentParent.getChildAt(0);
            if(contentView != null) {
                contentView.setPadding(contentParent.getPaddingLeft(),
                        contentParent.getPaddingTop() +  AppUtil.getStatusBarHeight(), contentParent.getPaddingRight(),
                        contentParent.getPaddingBottom());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
