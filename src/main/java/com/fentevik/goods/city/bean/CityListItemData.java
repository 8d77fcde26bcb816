/*
 * Pairs one CityBean with a selected flag for a row in a city list; the no-argument form starts
 * with no bean and the flag set to false.
 */
package com.fentevik.goods.city.bean;

/**
 * 一行显示的城市数据
 */

public class CityListItemData {

    private CityBean cityBean;  // 市数据
    private boolean isSelected;  // 本市是否被选中

    public CityListItemData() {

    }

    public CityListItemData(CityBean bean, boolean isSelected) {
        this.cityBean = bean;
        this.isSelected = isSelected;
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
