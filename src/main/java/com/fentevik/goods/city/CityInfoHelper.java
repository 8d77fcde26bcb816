/*
 * Stores the raw city-data JSON response in preferences and turns it back into a list of
 * provinces. getCityInfo prefers the saved response and falls back to the bundled asset
 * def_city_data.json. It parses either one as the same wrapped response shape that saveCityInfo
 * stored. getCityInfoTest builds a fixed sample tree in code and reads neither source.
 */
package com.fentevik.goods.city;

import android.text.TextUtils;

import com.fentevik.goods.city.bean.AreaBean;
import com.fentevik.goods.city.bean.CityBean;
import com.fentevik.goods.city.bean.CityDataApiRes;
import com.fentevik.goods.city.bean.ProvinceBean;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.util.AppPreference;
import com.fentevik.goods.util.FastJson;
import com.fentevik.goods.util.Util;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.TypeReference;

/**
 * 提供城市信息的保存和获取操作
 */

public class CityInfoHelper {

    /**
     * 城市数据JSON在首选项中的键
     */
    private static final String CITY_INFO_JSON_KEY = "city_info_json_key";

    /**
     * 服务器返回的城市信息JSON保存到首选项
     */
    public static void saveCityInfo(String json) {
        AppPreference.put(CITY_INFO_JSON_KEY, json);
    }

    public static boolean hasCityCache() {
        // TextUtils.isEmpty treats both null and an empty string as no cache.
        String json = AppPreference.getString(CITY_INFO_JSON_KEY);
        return !TextUtils.isEmpty(json);
    }

    /**
     * 获取城市信息
     */
    public static List<ProvinceBean> getCityInfo() {
        String json = AppPreference.getString(CITY_INFO_JSON_KEY);
        if (TextUtils.isEmpty(json)) {
            // 首选项中没有，读默认城市信息数据
            json = Util.getAssetsFileContent("def_city_data.json");
        }

        if (!TextUtils.isEmpty(json)) {
            // json字符串不为空，解析
            HttpResult<CityDataApiRes> res =
                    FastJson.parseTypeObject(json, new TypeReference<HttpResult<CityDataApiRes>>(CityDataApiRes.class) {});
            // Returns null when the JSON is empty, cannot be turned into a result, or carries no
            // data; a non-null result is the province list inside the wrapped data object.
            if (res != null && res.getData() != null) {
                // 把数据取出来用
                return res.getData().getData();
            }
        }
        return null;
    }

    public static List<ProvinceBean> getCityInfoTest() {
        AreaBean qx1 = new AreaBean(); qx1.setCityName("蜀山"); qx1.setCityCode("1001");
        AreaBean qx2 = new AreaBean(); qx2.setCityName("高新"); qx2.setCityCode("1002");

        CityBean city1 = new CityBean(); city1.setCityName("合肥"); city1.setCityCode("880");
        // This single qxs list is the child list of every city below, so a change to one city's
        // areas shows up in all twelve.
        List<AreaBean> qxs = new ArrayList<AreaBean>(); qxs.add(qx1); qxs.add(qx2);
        city1.setChild(qxs);
        // Cities two to twelve all use the code 881, so the code alone does not tell them apart.
        CityBean city2 = new CityBean("芜湖", "881", qxs);
        CityBean city3 = new CityBean("蚌埠", "881", qxs);
        CityBean city4 = new CityBean("六按", "881", qxs);
        CityBean city5 = new CityBean("安庆", "881", qxs);
        CityBean city6 = new CityBean("淮南", "881", qxs);
        CityBean city7 = new CityBean("淮北", "881", qxs);
        CityBean city8 = new CityBean("黄山", "881", qxs);
        CityBean city9 = new CityBean("宿州", "881", qxs);
        CityBean city10 = new CityBean("阜阳", "881", qxs);
        CityBean city11 = new CityBean("马鞍山", "881", qxs);
        CityBean city12 = new CityBean("巢湖", "881", qxs);

        List<CityBean> cities = new ArrayList<CityBean>();
        cities.add(city1); cities.add(city2); cities.add(city3); cities.add(city4); cities.add(city5);
        cities.add(city6); cities.add(city7); cities.add(city8); cities.add(city9); cities.add(city10);
        cities.add(city11); cities.add(city12);

        // Result: one province holding twelve cities, each with the same two areas.
        ProvinceBean province = new ProvinceBean();
        province.setCityName("安徽省");
        province.setCityCode("0881");
        province.setChild(cities);

        List<ProvinceBean> list = new ArrayList<ProvinceBean>();
        list.add(province);
        return list;
    }
}
