/*
 * Sends the app start call with the identity flag, token, device model and brand, and app version.
 * On success it saves the raw response, then compares the server's city and base-menu versions
 * with the locally stored ones. For each that differs it fires GetCityData or GetPreloadInfo, and
 * if the reply has no version info it fires both. These follow-ups go out with null listeners, and
 * postSuccess runs after they are handed to NoHttpUtil.sendRequest.
 */
package com.fentevik.goods.main.request;

import android.os.Build;
import android.text.TextUtils;

import com.fentevik.goods.App;
import com.fentevik.goods.city.GetCityData;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.StartInfoUtil;
import com.fentevik.goods.main.bean.StartRes;
import com.fentevik.goods.main.bean.VersionInfo;
import com.fentevik.goods.nohttp.AbsRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 启动
 */

public class StartRequest extends AbsRequest<StartRes> {

    public StartRequest(AbsRequest.ApiListener listener) {
        super( listener);
    }

    @Override
    protected String getApi() {
        return "/public/client/post/v2/start";
    }

    @Override
    protected Class<StartRes> getDataTClass() {
        return StartRes.class;
    }

    @Override
    protected void setSendParams(JSONObject json) throws JSONException {
        //身份类型
        json.put("identityType", AppUtil.getAppIdentityFlag());

        json.put("token", UserInfoUtil.getToken());  //用户登录令牌
        // Model and brand are joined with "$"; for example, model "X1" and brand "BrandA" give
        // "X1$BrandA".
        json.put("type", Build.MODEL + "$" + Build.BRAND); //手机型号$手机品牌
        json.put("version", AppUtil.getVersionName( App.getInstance()));  //版本号
    }

    @Override
    protected void onResultSuccess(HttpResult<StartRes> result, Response<String> response) {
        // 保存更新到本地
        StartInfoUtil.saveStartInfo(response.get());

        // 接口返回的版本信息及本地城市、常用功能版本号
        VersionInfo versionInfo = result.getData() == null ? null : result.getData().getVersionInfo();
        String cityVer = StartInfoUtil.getLocalCityVer();
        String baseMenuVer= StartInfoUtil.getLocalBaseMenuVer();
        // An empty server version counts as no change. For example, server cityVer "5" with local
        // "4" refetches cities, and so does a null local version, while an empty server cityVer
        // skips the refetch even if the local value differs.
        if (versionInfo != null)
        {
            // 接口返回的版本和本地获取的不一样，则重新请求数据
            if (!TextUtils.isEmpty(versionInfo.getCityVer()) && !versionInfo.getCityVer().equals(cityVer))
            {
                requestCityInfoApi();
            }
            // 接口返回的版本和本地获取的不一样，则重新请求数据
            if (!TextUtils.isEmpty(versionInfo.getMenuBasicVer()) && !versionInfo.getMenuBasicVer().equals(baseMenuVer))
            {
                requestPreloadInfoApi();
            }
        }
        else
        {
            // 请求城市数据
            requestCityInfoApi();

            // 请求常用功能配置
            requestPreloadInfoApi();
        }
        postSuccess(result);
    }

    /**
     * 请求城市接口
     */
    private void requestCityInfoApi() {
        NoHttpUtil.sendRequest(new GetCityData(null));
    }

    /**
     * 请求常用功能配置
     */
    private void requestPreloadInfoApi() {
        NoHttpUtil.sendRequest(new GetPreloadInfo(null));
    }
}
