/*
 * Keeps the system configuration JSON in preferences and turns it into typed option lists for the
 * goods form: vehicle usage, length and type, load mode, payment mode, goods units, names and
 * weight units. Each getter calls getSysConfInfo, which parses the stored JSON afresh as
 * HttpResult<SysConfigInfo>. When nothing is stored, it falls back to a bundled asset file, so
 * lists can be filled before the first save. The list getters return a new empty list only when no
 * configuration could be parsed at all.
 */
package com.fentevik.goods.main;

import android.text.TextUtils;

import com.fentevik.goods.main.bean.SysConfCarLenType;
import com.fentevik.goods.main.bean.SysConfCarType;
import com.fentevik.goods.main.bean.SysConfGoodsName;
import com.fentevik.goods.main.bean.SysConfGoodsUnit;
import com.fentevik.goods.main.bean.SysConfGoodsWeightUnit;
import com.fentevik.goods.main.bean.SysConfLoadMode;
import com.fentevik.goods.main.bean.SysConfPaymentMode;
import com.fentevik.goods.main.bean.SysConfUsageCarType;
import com.fentevik.goods.main.bean.SysConfigInfo;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.util.AppPreference;
import com.fentevik.goods.util.FastJson;
import com.fentevik.goods.util.Shareds;
import com.fentevik.goods.util.Util;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.TypeReference;

public class SysConfigInfoUtil {
    /**
     * Overwrites the whole stored configuration with the given JSON; nothing is merged.
     */
    public static void save(String json){
        AppPreference.put(Shareds.SYSTEM_CONFIG_INFO_KEY,json);
    }

    /**
     * Reports only whether the preference holds something; the bundled asset fallback is not
     * counted, so this is false on a fresh install even though getSysConfInfo can still return
     * data.
     */
    public static boolean hasConfigCache(){
        return !TextUtils.isEmpty(AppPreference.getString(Shareds.SYSTEM_CONFIG_INFO_KEY));
    }

    /**
     * 获取新发货使用车辆类型列表
     */
    public static List<SysConfUsageCarType> getUsageCarType() {
        // Every list getter follows this shape: it parses the configuration again and returns the
        // field as is, or a fresh empty list when parsing produced nothing.
        SysConfigInfo sysConfigInfo=getSysConfInfo();
        if(sysConfigInfo!=null){
            return sysConfigInfo.getUsageType();
        }else {
            return new ArrayList<>();
        }
    }
    /**
     * 获取新发货车长配置列表
     */
    public static List<SysConfCarLenType> getCarLen() {
        SysConfigInfo sysConfigInfo=getSysConfInfo();
        if(sysConfigInfo!=null){
            return sysConfigInfo.getCarLength();
        }else {
            return new ArrayList<>();
        }
    }
    /**
     * 获取新发货车型配置列表
     */
    public static List<SysConfCarType> getCarType() {
        SysConfigInfo sysConfigInfo=getSysConfInfo();
        if(sysConfigInfo!=null){
            return sysConfigInfo.getCarType();
        }else {
            return new ArrayList<>();
        }
    }
    /**
     * 获取新发货装载模式配置列表
     */
    public static List<SysConfLoadMode> getLoadModeType() {
        SysConfigInfo sysConfigInfo=getSysConfInfo();
        if(sysConfigInfo!=null){
            return sysConfigInfo.getLoadMode();
        }else {
            return new ArrayList<>();
        }
    }
    /**
     * 获取新发货支付方式列表
     */
    public static List<SysConfPaymentMode> getPayMentType() {
        SysConfigInfo sysConfigInfo=getSysConfInfo();
        if(sysConfigInfo!=null){
            return sysConfigInfo.getPaymentMode();
        }else {
            return new ArrayList<>();
        }
    }
    /**
     * 获取新发货物品单位列表
     */
    public static List<SysConfGoodsUnit> getGoodsUnit() {
        SysConfigInfo sysConfigInfo=getSysConfInfo();
        if(sysConfigInfo!=null){
            return sysConfigInfo.getGoodsUnit();
        }else {
            return new ArrayList<>();
        }
    }

    /**
     * 获取货物名称列表
     */
    public static List<SysConfGoodsName> getGoodsNames() {
        SysConfigInfo sysConfigInfo=getSysConfInfo();
        if(sysConfigInfo!=null){
            return sysConfigInfo.getCargoNameOption();
        }else {
            return new ArrayList<>();
        }
    }

    public static List<SysConfGoodsWeightUnit> getGoodsWeightUnit() {
        SysConfigInfo sysConfigInfo=getSysConfInfo();
        if(sysConfigInfo!=null){
            return sysConfigInfo.getWeightUnit();
        }else {
            return new ArrayList<>();
        }
    }

    /**
     * Order of sources: stored preference first, then the asset file; null results at each stage
     * lead to a null return rather than an exception.
     */
    public static SysConfigInfo getSysConfInfo(){
        SysConfigInfo sysConfigInfo=null;
        String sysConfigInfoJson=AppPreference.getString(Shareds.SYSTEM_CONFIG_INFO_KEY);
        //本地没有就去取Asset中的
        if(TextUtils.isEmpty(sysConfigInfoJson)) {
            // Reached when the stored string is null or empty, for example before save has ever
            // run.
            sysConfigInfoJson = Util.getAssetsFileContent("def_preloadinfo_data.json");
        }

        // A null here means the asset could not be read either, so the method returns null.
        if(sysConfigInfoJson!=null){
            HttpResult<SysConfigInfo> sysConfigInfoHttpResult=FastJson.parseTypeObject(sysConfigInfoJson, new TypeReference<HttpResult<SysConfigInfo>>(SysConfigInfo.class){});
            if(sysConfigInfoHttpResult!=null){
                sysConfigInfo=sysConfigInfoHttpResult.getData();
            }
        }
        return sysConfigInfo;
    }

}
