/*
 * A district-level picker entry whose fields are inherited from BaseCityBean; the two-argument
 * constructor sets only the id and the name.
 */
package com.fentevik.goods.city.bean;

/**
 * 城市选择数据Model
 */
public class AreaBean extends BaseCityBean {

    public AreaBean(){

    }

    public AreaBean(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public AreaBean(String cityId, String parentId, String cityName, String cityCode, String cityPinyin, String fullName, String cityLevel) {
        this.cityId = cityId;
        this.parentId = parentId;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.cityPinyin = cityPinyin;
        this.fullName = fullName;
        this.cityLevel = cityLevel;
    }

}
