/*
 * Pairs one ProvinceBean with a selected flag for a row in a province list; the no-argument form
 * starts with no bean and the flag set to false until a setter runs.
 */
package com.fentevik.goods.city.bean;

/**
 * 一行显示的省的数据
 */
public class ProvinceListItemData {

    private ProvinceBean provinceBean;  // 省数据
    private boolean isSelected;  // 本省是否被选中

    public ProvinceListItemData() {

    }

    public ProvinceListItemData(ProvinceBean bean, boolean isSelected) {
        this.provinceBean = bean;
        this.isSelected = isSelected;
    }

    public ProvinceBean getProvinceBean() {
        return provinceBean;
    }

    public void setProvinceBean(ProvinceBean provinceBean) {
        this.provinceBean = provinceBean;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
