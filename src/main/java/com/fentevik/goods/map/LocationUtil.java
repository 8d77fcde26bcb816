/*
 * Caches the last location as one JSON string in the app preferences under a single key.
 * saveLocation serializes and writes it, getLocationJson returns the raw string, and getLocation
 * parses it back into a LocationInfo.
 */
package com.fentevik.goods.map;

import android.text.TextUtils;

import com.fentevik.goods.map.bean.LocationInfo;
import com.fentevik.goods.util.AppPreference;
import com.fentevik.goods.util.FastJson;

public class LocationUtil {

    private static final String LOCATION_INFO_CACHE_JSON = "location_info_cache_json";

    public static void saveLocation(LocationInfo locationInfo) {
        // A null input is ignored, so the previously cached value remains.
        if (locationInfo == null) {
            return;
        }

        String locationJson = FastJson.toJSONString(locationInfo);
        AppPreference.put(LOCATION_INFO_CACHE_JSON, locationJson);
    }


    public static String getLocationJson() {
        return AppPreference.getString(LOCATION_INFO_CACHE_JSON);
    }


    public static LocationInfo getLocation() {
        String locationJson = AppPreference.getString(LOCATION_INFO_CACHE_JSON);
        LocationInfo locationInfo = null;
        // Before any save the stored string is empty, so null is returned and callers must handle
        // it.
        if (!TextUtils.isEmpty(locationJson)) {
            locationInfo = FastJson.parseObject(locationJson, LocationInfo.class);
        }
        return locationInfo;
    }


}
