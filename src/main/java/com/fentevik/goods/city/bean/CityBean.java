/*
 * City-level bean that adds its list of districts to the shared fields; the three-argument
 * constructor sets only id, name and child, so code and pinyin stay null.
 */
package com.fentevik.goods.city.bean;

import java.util.List;

/**
 * 市数据，child 为其下的区县
 */
public class CityBean extends BaseCityBean {

    private List<AreaBean> child;

    public CityBean() {
    }

    public CityBean(String cityId, String cityName, List<AreaBean> child) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.child = child;
    }

    public List<AreaBean> getChild() {
        return child;
    }

    public void setChild(List<AreaBean> child) {
        this.child = child;
    }
}
