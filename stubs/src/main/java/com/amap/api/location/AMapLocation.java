// Stand-in for AMap's location result (AMap is not served here): one fix, or an error code when
// there is none (0 means a fix).
package com.amap.api.location;

public class AMapLocation {
    /** No fix could be had (the stand-in device has none set). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private double latitude;
    private double longitude;
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String adCode = "";
    private String cityCode = "";
    private int errorCode;

    AMapLocation(int errorCode) {
        this.errorCode = errorCode;
    }

    AMapLocation(double latitude, double longitude, String province, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = "中国";
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Area code and city code, and below them the AOI name, description and street, stay empty in
     * this stub even for a fix, while the AMap SDK fills them in.
     */
    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddress() {
        return country + province + city + district;
    }

    public String getAoiName() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getLocationDetail() {
        return errorCode == 0 ? "" : "no fix set for the stand-in device (amap.fix)";
    }

    public int getErrorCode() {
        return errorCode;
    }
}
