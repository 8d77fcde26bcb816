/*
 * Bundles the chosen province, city and area into one Serializable object, so it can travel in an
 * Intent or event. The fields have no setters, so their values are fixed at construction.
 */
package com.fentevik.goods.sendgoods.bean;

import com.fentevik.goods.city.bean.AreaBean;
import com.fentevik.goods.city.bean.CityBean;
import com.fentevik.goods.city.bean.ProvinceBean;

import java.io.Serializable;

/**
 * 组合的省、市、区：城市选择页的结果
 */
public class CombCityBean implements Serializable {
    private ProvinceBean provinceBean;
    private CityBean cityBean;
    private AreaBean areaBean;

    /**
     * Any part may be null; nothing is checked. Serializing also requires each bean type to be
     * Serializable.
     */
    public CombCityBean(ProvinceBean provinceBean, CityBean cityBean, AreaBean areaBean) {
        this.provinceBean = provinceBean;
        this.cityBean = cityBean;
        this.areaBean = areaBean;
    }

    public ProvinceBean getProvinceBean() {
        return provinceBean;
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    public AreaBean getAreaBean() {
        return areaBean;
    }
}
