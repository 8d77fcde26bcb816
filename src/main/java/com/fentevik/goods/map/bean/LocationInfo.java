/*
 * Plain holder for one location fix, with country, province, city, coordinates, codes and a
 * detailed address, each kept as a string. It has no logic, and every field stays null until its
 * setter is called. The getter and setter pairs are what the JSON cache reads and writes.
 */
package com.fentevik.goods.map.bean;

/**
 * 定位信息，以JSON缓存，登录时作为cityInfo上送
 */
public class LocationInfo {
    private String country;
    private String provinceName;
    private String cityName;
    /**
     * Longitude and latitude are strings, so any numeric use needs parsing, and an unset value
     * stays null rather than 0.
     */
    private String longitude;
    private String latitude;
    private String areaCode;
    private String cityCode;
    private String detailAddr;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }
}
