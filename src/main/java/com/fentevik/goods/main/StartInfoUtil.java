/*
 * Keeps the start API's raw JSON response in preferences and reads it back by parsing it into
 * HttpResult<StartRes> on every call, with no cached object. Notice and version info come from
 * that parsed result. The update methods copy the server's city and base-menu versions into their
 * own local version keys, which the getLocal methods read back.
 */
package com.fentevik.goods.main;

import android.text.TextUtils;

import com.fentevik.goods.main.bean.NoticeInfo;
import com.fentevik.goods.main.bean.StartRes;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.util.AppPreference;
import com.fentevik.goods.util.FastJson;
import com.fentevik.goods.util.Shareds;

import com.alibaba.fastjson.TypeReference;

/**
 * app启动信息工具
 */
public class StartInfoUtil {
    /**
     * Stores the raw response as given; getStartRes parses it later.
     */
    public static final void saveStartInfo(String startInfoJson){
        AppPreference.put(Shareds.START_API_RES_JSON,startInfoJson);
    }

    /**
     * 获取公告的信息
     * @return
     */
    public static NoticeInfo getNoticeInfo(){
        NoticeInfo noticeInfo=null;
        StartRes startRes=getStartRes();
        if(startRes!=null){
            noticeInfo=startRes.getNoticeInfo();
        }
        return noticeInfo;
    }

    public static String getLocalCityVer(){
        return AppPreference.getString(Shareds.VersionKeys.LOCAL_CITY_VERSION_KEY);
    }

    public static String getLocalBaseMenuVer(){
        return AppPreference.getString(Shareds.VersionKeys.LOCAL_BASE_MENu_VERSION_KEY);
    }

    /**
     * 更新本地城市数据版本号为服务器的版本号
     */
    public static void updateLocalCityVerToServer(){
        StartRes startRes=getStartRes();
        if(startRes!=null&&startRes.getVersionInfo()!=null){
            AppPreference.put(Shareds.VersionKeys.LOCAL_CITY_VERSION_KEY, startRes.getVersionInfo().getCityVer());
        }
    }

    /**
     * 更新本地基础菜单版本号为服务器的版本号
     */
    public static void updateLocalBaseMenuVerToServer(){
        StartRes startRes=getStartRes();
        if(startRes!=null&&startRes.getVersionInfo()!=null){
            AppPreference.put(Shareds.VersionKeys.LOCAL_BASE_MENu_VERSION_KEY, startRes.getVersionInfo().getMenuBasicVer());
        }
    }

    /**
     * Returns null when nothing is stored or parsing yields no result; otherwise returns the data
     * part of the stored response.
     */
    public static StartRes getStartRes(){
        StartRes startRes=null;
        String startInfoJson=AppPreference.getString(Shareds.START_API_RES_JSON);
        if(!TextUtils.isEmpty(startInfoJson)){
            HttpResult<StartRes> httpResult=FastJson.parseTypeObject(startInfoJson, new TypeReference<HttpResult<StartRes>>(StartRes.class){});
            if(httpResult!=null){
                startRes=httpResult.getData();
            }
        }
        return startRes;
    }
}
