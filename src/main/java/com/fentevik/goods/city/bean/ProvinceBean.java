/*
 * Province-level bean that adds its list of cities to the shared fields; the three-argument
 * constructor sets only id, name and child, so code and pinyin stay null.
 */
package com.fentevik.goods.city.bean;

import java.util.List;

/**
 * 省数据，child 为其下的市
 */
public class ProvinceBean extends BaseCityBean {

    private List<CityBean> child;

    public ProvinceBean() {
    }

    public ProvinceBean(String cityId, String cityName, List<CityBean> child) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.child = child;
    }

    public List<CityBean> getChild() {
        return child;
    }

    public void setChild(List<CityBean> child) {
        this.child = child;
    }
}
