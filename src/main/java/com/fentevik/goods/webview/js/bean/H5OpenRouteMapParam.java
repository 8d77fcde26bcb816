/*
 * Holds route-map parameters from the page: start and end locations as "lon,lat" strings, plus a
 * mileage in metres. Setting a location string also parses it into the coordinate fields.
 * getStartLatLon and getEndLatLon turn those fields into LatLonPoint objects, latitude first.
 */
package com.fentevik.goods.webview.js.bean;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;

/**
 * @description 开启地图导航参数
 */
public class H5OpenRouteMapParam implements Serializable {

    private String startLocation;
    private String endLocation;
    private String mileage;
    /**
     * These stay 0.0 until a valid location string is set, so a missing or bad location gives a
     * point at 0,0.
     */
    private double startLat;
    private double startLon;
    private double endLat;
    private double endLon;

    public String getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
        try {
            if (!TextUtils.isEmpty(startLocation)) {
                // Longitude comes first: "116.4,39.9" gives startLon 116.4 and startLat 39.9. Any
                // other part count leaves the coordinates unchanged. A non-number is caught and
                // printed, possibly after the longitude was already set.
                String[] split = startLocation.split(",");
                if (split != null && split.length == 2) {
                    this.startLon = Double.valueOf(split[0]);
                    this.startLat = Double.valueOf(split[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
        try {
            if (!TextUtils.isEmpty(endLocation)) {
                // Same parsing as the start location: longitude first, exactly two parts, and
                // errors are only printed.
                String[] split = endLocation.split(",");
                if (split != null && split.length == 2) {
                    this.endLon = Double.valueOf(split[0]);
                    this.endLat = Double.valueOf(split[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public LatLonPoint getStartLatLon() {
        // LatLonPoint takes latitude first, the reverse of the location string's order.
        return new LatLonPoint(startLat, startLon);
    }

    public LatLonPoint getEndLatLon() {
        return new LatLonPoint(endLat, endLon);
    }

    /**
     * 里程表单位 m
     *
     * @return kilometre
     */
    public String getkilometre() {
        // Integer division truncates: "2500" gives "2" and "999" gives "0". An empty or
        // non-integer mileage such as "12.5" gives an empty string.
        if (!TextUtils.isEmpty(mileage)) {
            try {
                long lm = Long.valueOf(mileage);
                long kl = lm / 1000;
                return String.valueOf(kl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
