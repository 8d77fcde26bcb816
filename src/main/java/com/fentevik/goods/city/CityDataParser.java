/*
 * Keeps one shared copy of the province, city and area tree for the app. parseCityData loads the
 * tree on a background task through CityInfoHelper.getCityInfo and stores it in a volatile field.
 * hasCityData reports whether that load produced a non-empty list. getCityData hands each caller a
 * new deep copy, so edits a caller makes never reach the stored list. Check hasCityData first,
 * because the field stays null until the background load ends.
 */
package com.fentevik.goods.city;

import com.fentevik.goods.city.bean.AreaListItemData;
import com.fentevik.goods.city.bean.CityListItemData;
import com.fentevik.goods.city.bean.ProvinceBean;
import com.fentevik.goods.city.bean.ProvinceListItemData;
import com.fentevik.goods.util.GoodsAsynTask;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.Util;

import java.util.List;

/**
 * 本地城市数据解析
 */

public class CityDataParser {

    /**
     * Written by the background task and read from other threads; volatile makes the finished list
     * visible to hasCityData without a lock.
     */
    private volatile List<ProvinceBean> provinceBeans;   // 原始数据，没加是否选中状态标记
    private List<ProvinceBean> deepCopyProvincesList;   // 深拷贝一份的数据

    private List<ProvinceListItemData> provinceListItems;
    private List<List<CityListItemData>> cityListItems;
    private List<List<List<AreaListItemData>>> areaListItems;

    private CityDataParser() {

    }

    public static final CityDataParser getInstance() {
        return CityDataParser.InnerHolder.INSTANCE;
    }

    public void parseCityData() {
        new GoodsAsynTask<List<ProvinceBean>>().submit(new GoodsAsynTask.INoUiTaskListener() {
            @Override
            public void onTask() {
                try {
                    LogPrintUtil.thduan("city 城市数据解析开始");
                    // If getCityInfo returns null, the size call below throws and the catch logs
                    // it, so provinceBeans stays null and hasCityData keeps returning false.
                    provinceBeans = CityInfoHelper.getCityInfo();
                    LogPrintUtil.thduan("city 城市数据解析完毕，省数量：" + provinceBeans.size());
                    deepCopyProvincesList = Util.deepCopy(provinceBeans);
                } catch (Exception e) {
                    LogPrintUtil.thduan("城市数据解析异常：" + e.getMessage());
                }
            }
        });
    }

    /**
     * Returns a fresh deep copy of the parsed data, made here before returning, so a caller right
     * after hasCityData turned true gets the data (not the earlier copy, or null on first use).
     */
    public List<ProvinceBean> getCityData() {
        LogPrintUtil.thduan("city 深拷贝开始");
        deepCopyProvincesList = Util.deepCopy(provinceBeans);   // 外部拿到的是深拷贝的数据，不是内部的数据源
        LogPrintUtil.thduan("city 深拷贝结束");
        return deepCopyProvincesList;
    }

    /**
     * 是否获取到了城市数据
     */
    public boolean hasCityData() {
        if (provinceBeans != null && provinceBeans.size() > 0) return true;
        return false;
    }

    static class InnerHolder {
        private final static CityDataParser INSTANCE = new CityDataParser();

        private InnerHolder() {

        }
    }
}
