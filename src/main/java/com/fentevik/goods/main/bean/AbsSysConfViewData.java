/*
 * Base for the selectable config options: each subclass supplies the shown text, while the
 * selected flag lives here and is false until set.
 */
package com.fentevik.goods.main.bean;

import java.io.Serializable;

/**
 * 可选中的配置项：显示的文字和是否选中
 */
public abstract class AbsSysConfViewData implements Serializable {

    private boolean selected;

    public abstract String getViewText();

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
