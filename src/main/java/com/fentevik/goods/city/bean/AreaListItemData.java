/*
 * Pairs one AreaBean with a selected flag for a row in an area list; the no-argument form starts
 * with no bean and the flag set to false.
 */
package com.fentevik.goods.city.bean;

/**
 * 一行显示的县/区数据
 */

public class AreaListItemData {
    private AreaBean areaBean; // 地区数据
    private boolean isSelected;  // 本地区是否被选中

    public AreaListItemData() {

    }

    public AreaListItemData(AreaBean bean, boolean isSelected) {
        this.areaBean = bean;
        this.isSelected = isSelected;
    }

    public AreaBean getAreaBean() {
        return areaBean;
    }

    public void setAreaBean(AreaBean areaBean) {
        this.areaBean = areaBean;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
