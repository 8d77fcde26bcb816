/*
 * Holds the province list of the city-data response; each province nests its cities, and each city
 * its districts.
 */
package com.fentevik.goods.city.bean;

import java.util.List;

/**
 * 城市数据接口的 data：省列表
 */
public class CityDataApiRes {

    private List<ProvinceBean> data;

    public List<ProvinceBean> getData() {
        return data;
    }

    public void setData(List<ProvinceBean> data) {
        this.data = data;
    }
}
