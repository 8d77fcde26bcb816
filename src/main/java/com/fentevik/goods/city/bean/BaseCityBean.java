package com.fentevik.goods.city.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 省、市、区共用的城市数据。Serializable, because the beans travel in Intent extras and through
 * Util.deepCopy.
 */
public class BaseCityBean implements Serializable {

    protected String cityId;
    protected String parentId;
    protected String cityName;
    protected String cityCode;
    protected String cityPinyin;
    protected String fullName;
    protected String cityLevel;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Same place: the ids match when both have one, otherwise the names match. Beans restored from
     * a published cargo carry only id and name, and the "全市" rows have no id.
     */
    public boolean equalTo(BaseCityBean other) {
        if (other == null) {
            return false;
        }
        if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(other.getCityId())) {
            return cityId.equals(other.getCityId());
        }
        return cityName != null && cityName.equals(other.getCityName());
    }
}
