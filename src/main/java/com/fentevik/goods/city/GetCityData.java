/*
 * Requests city data from the server with the user's token. On success it stores the raw response,
 * starts re-parsing it and reports the new version to the server, and then notifies the listener.
 */
package com.fentevik.goods.city;

import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.StartInfoUtil;
import com.fentevik.goods.nohttp.AbsRequest;
import com.fentevik.goods.nohttp.HttpResult;

import org.json.JSONException;
import org.json.JSONObject;

import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.Request;

/**
 * 城市数据获取请求
 */

public class GetCityData extends AbsRequest<Void> {

    /**
     * 20 * 1000 = 20000 milliseconds, used for both the connect and the read timeout.
     */
    private final static int REQUEST_TIME_OUT = 20 * 1000;

    public GetCityData(ApiListener listener) {
        super(listener);
    }

    @Override
    protected String getApi() {
        return "/city/client/get/v1/cityData";
    }

    @Override
    protected void onResultSuccess(HttpResult<Void> httpResult, Response<String> raw) {
        // 请求成功，保存并解析城市数据
        CityInfoHelper.saveCityInfo(raw.get());
        CityDataParser.getInstance().parseCityData();
        StartInfoUtil.updateLocalCityVerToServer();
        postSuccess(httpResult);
    }

    @Override
    protected Class<Void> getDataTClass() {
        return Void.class;
    }

    @Override
    protected void setSendParams(JSONObject jobj) throws JSONException {
        jobj.put("token", UserInfoUtil.getToken());
    }

    @Override
    protected void specifyRequest(Request request) {
        super.specifyRequest(request);
        request.setConnectTimeout(REQUEST_TIME_OUT);
        request.setReadTimeout(REQUEST_TIME_OUT);
    }
}
