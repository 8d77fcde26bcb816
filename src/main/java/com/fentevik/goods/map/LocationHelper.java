/*
 * Takes one device location fix through the AMap client and persists it. The constructor sets up a
 * high-accuracy, single-fix client with this helper as the listener. startLocation begins the
 * request, and onLocationChanged copies the address fields into a LocationInfo and saves it
 * through LocationUtil.saveLocation. The callback then logs the fix and tears the client down.
 * Because teardown nulls the client, one instance serves a single fix.
 */
package com.fentevik.goods.map;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fentevik.goods.App;
import com.fentevik.goods.map.bean.LocationInfo;
import com.fentevik.goods.util.LogPrintUtil;

/**
 * 定位处理的类
 *  定位成功，保存定位信息到持久化
 */
public class LocationHelper implements AMapLocationListener {
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;

    public LocationHelper() {
        init();
    }

    private void init(){
        // Built on the application instance rather than a view or activity context.
        locationClient = new AMapLocationClient(App.getInstance());
        locationClientOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);

        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Single-fix mode means one callback is expected, which matches the teardown at the end of
        // onLocationChanged.
        locationClientOption.setOnceLocation(true);//单次定位
        // 5 * 1000 = 5000 milliseconds for the network part of the request.
        locationClientOption.setHttpTimeOut(5 * 1000);
        locationClient.setLocationOption(locationClientOption);
    }

    public void startLocation(){
        LogPrintUtil.thduan("startLocation");
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogPrintUtil.thduan("onLocationChanged");
        // A result with an empty province counts as unusable, so nothing is saved and any earlier
        // cached location stays.
        if(aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getProvince())) {
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setCountry(aMapLocation.getCountry());
            locationInfo.setProvinceName(aMapLocation.getProvince());
            locationInfo.setCityName(aMapLocation.getCity());
            // Coordinates are stored as text, e.g. a longitude of 116.4 becomes "116.4".
            locationInfo.setLongitude(String.valueOf(aMapLocation.getLongitude()));
            locationInfo.setLatitude(String.valueOf(aMapLocation.getLatitude()));
            locationInfo.setAreaCode(aMapLocation.getAdCode());
            locationInfo.setCityCode(aMapLocation.getCityCode());
            locationInfo.setDetailAddr(aMapLocation.getAddress());
            //保存定位数据
            LocationUtil.saveLocation(locationInfo);//保存定位信息到持久化


            // This dump is built only for the log; the saved LocationInfo holds fewer fields.
            StringBuffer buffer = new StringBuffer();
            buffer.append("地址：" + aMapLocation.getAddress())
                    .append("\n国家：" + aMapLocation.getCountry())
                    .append("\n省份：" + aMapLocation.getProvince())
                    .append("\n城市：" + aMapLocation.getCity())
                    .append("\n经度：" + aMapLocation.getLongitude())
                    .append("\n纬度：" + aMapLocation.getLatitude())
                    .append("\n城市code: " + aMapLocation.getCityCode())
                    .append("\nAoiName: " + aMapLocation.getAoiName())
                    .append("\nDescription: " + aMapLocation.getDescription())
                    .append("\nDistrict: " + aMapLocation.getDistrict())
                    .append("\nLocationDetail: " + aMapLocation.getLocationDetail())
                    .append("\nStreet: " + aMapLocation.getStreet())
                    .append("\nAdCode: " + aMapLocation.getAdCode())
                    .append("\nErrorCode: " + aMapLocation.getErrorCode());
            LogPrintUtil.thduan("onLocationChanged: " + buffer.toString());
        } else {
            LogPrintUtil.thduan("onLocationChanged: 定位结果为空");
        }

        // Runs on both branches, so the client is stopped and released whether or not the fix was
        // usable.
        deActivate();

    }

    /**
     * 停止定位
     */
    private void deActivate(){
        // The null check makes repeated calls harmless once the client is gone.
        if(locationClient != null){
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

}
