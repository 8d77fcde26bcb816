package com.fentevik.goods.main;

import android.text.TextUtils;

import com.fentevik.goods.main.bean.NoticeInfo;
import com.fentevik.goods.main.bean.StartRes;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.util.AppPreference;
import com.fentevik.goods.util.FastJson;

import com.alibaba.fastjson.TypeReference;

/**
 * app启动信息工具
 */
public class StartInfoUtil {
    /**
     * Store the whole response envelope here. getStartRes parses it as HttpResult<StartRes>, not
     * as bare data.
     */
    public static final void saveStartInfo(String startInfoJson){
        AppPreference.put("start_api_res_json_key",startInfoJson);
    }

    /**
     * 获取公告的信息
     * @return
     */
    public static NoticeInfo getNoticeInfo(){
        // Null when no start response is stored or it does not parse.
        NoticeInfo noticeInfo=null;
        StartRes startRes=getStartRes();
        if(startRes!=null){
            noticeInfo=startRes.getNoticeInfo();
        }
        return noticeInfo;
    }

    public static String getLocalCityVer(){
        return AppPreference.getString("local_city_version_key");
    }

    public static String getLocalBaseMenuVer(){
        return AppPreference.getString("local_base_menu_version_key");
    }

    /**
     * 更新本地城市数据版本号为服务器的版本号
     */
    public static void updateLocalCityVerToServer(){
        // Does nothing when the stored response or its version info is missing, so the local
        // version stays as it was.
        StartRes startRes=getStartRes();
        if(startRes!=null&&startRes.getVersionInfo()!=null){
            AppPreference.put("local_city_version_key", startRes.getVersionInfo().getCityVer());
        }
    }

    /**
     * 更新本地基础菜单版本号为服务器的版本号
     */
    public static void updateLocalBaseMenuVerToServer(){
        StartRes startRes=getStartRes();
        if(startRes!=null&&startRes.getVersionInfo()!=null){
            AppPreference.put("local_base_menu_version_key", startRes.getVersionInfo().getMenuBasicVer());
        }
    }

    /**
     * Reads and re-parses the stored JSON on every call.
     */
    public static StartRes getStartRes(){
        StartRes startRes=null;
        String startInfoJson=AppPreference.getString("start_api_res_json_key");
        if(!TextUtils.isEmpty(startInfoJson)){
            HttpResult<StartRes> httpResult=FastJson.parseTypeObject(startInfoJson, new TypeReference<HttpResult<StartRes>>(StartRes.class){});
            if(httpResult!=null){
                startRes=httpResult.getData();
            }
        }
        return startRes;
    }
}
