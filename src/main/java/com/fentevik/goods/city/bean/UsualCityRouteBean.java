/*
 * Holds one frequently used route as a start and an end, each made of a province, a city and an
 * area, plus a selected flag for list display. The six place fields are set separately. Nothing
 * here checks that a city belongs to its province or an area to its city, so any mix can be
 * stored.
 */
package com.fentevik.goods.city.bean;

/**
 * 常用路线数据Bean，一条路线数据
 */

public class UsualCityRouteBean {
    private ProvinceBean beginProvice;
    private CityBean beginCity;
    private AreaBean beginArea;

    private ProvinceBean endProvice;
    private CityBean endCity;
    private AreaBean endArea;

    /**
     * Starts as false until setSelected is called.
     */
    private boolean isSelected;  // 本路线是否被选中

    public ProvinceBean getBeginProvice() {
        return beginProvice;
    }

    public void setBeginProvice(ProvinceBean beginProvice) {
        this.beginProvice = beginProvice;
    }

    public CityBean getBeginCity() {
        return beginCity;
    }

    public void setBeginCity(CityBean beginCity) {
        this.beginCity = beginCity;
    }

    public AreaBean getBeginArea() {
        return beginArea;
    }

    public void setBeginArea(AreaBean beginArea) {
        this.beginArea = beginArea;
    }

    public ProvinceBean getEndProvice() {
        return endProvice;
    }

    public void setEndProvice(ProvinceBean endProvice) {
        this.endProvice = endProvice;
    }

    public CityBean getEndCity() {
        return endCity;
    }

    public void setEndCity(CityBean endCity) {
        this.endCity = endCity;
    }

    public AreaBean getEndArea() {
        return endArea;
    }

    public void setEndArea(AreaBean endArea) {
        this.endArea = endArea;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
