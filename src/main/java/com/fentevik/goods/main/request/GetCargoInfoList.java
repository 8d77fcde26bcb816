/*
 * Fetches one page of the cargo list for a given cargo type. Unlike the Context-taking requests
 * here, it extends AbsRequest directly. It raises both connect and read timeouts on top of the
 * base configuration, sends page and cargoType, types the reply as CargoInfoList, and forwards the
 * result unchanged to postSuccess.
 */
package com.fentevik.goods.main.request;

import com.fentevik.goods.main.bean.CargoInfoList;
import com.fentevik.goods.nohttp.AbsRequest;
import com.fentevik.goods.nohttp.HttpResult;

import org.json.JSONException;
import org.json.JSONObject;

import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.Request;

public class GetCargoInfoList extends AbsRequest<CargoInfoList> {
    /**
     * 16 * 1000 = 16000 milliseconds, the unit NoHttp's timeout setters take.
     */
    private static final int REQUEST_TIME_OUT = 16*1000;

    private int page;
    private String cargoType;

    public GetCargoInfoList(int page, String cargoType, AbsRequest.ApiListener listener){
        super(listener);
        this.page = page;
        // cargoType should be one of the ICargoType strings "1", "2" or "3", but nothing here
        // checks it.
        this.cargoType = cargoType;
    }

    @Override
    protected void specifyRequest(Request requestConfig) {
        // The base configuration is applied first, so the two timeouts set next override whatever
        // it chose.
        super.specifyRequest(requestConfig);
        requestConfig.setConnectTimeout(REQUEST_TIME_OUT);
        requestConfig.setReadTimeout(REQUEST_TIME_OUT);
    }

    @Override
    protected String getApi() {
        return "/owner/client/post/v1/getCargoInfoList";
    }

    @Override
    protected Class<CargoInfoList> getDataTClass() {
        return CargoInfoList.class;
    }

    @Override
    protected void setSendParams(JSONObject json) throws JSONException {
        //第几页
        json.put("page", page);
        //货源类型
        json.put("cargoType", cargoType);
    }

    @Override
    protected void onResultSuccess(HttpResult<CargoInfoList> result, Response<String> response) {
        postSuccess(result);
    }

    //货源类型
    public interface ICargoType{
        //今日货源
        public static final String TODAY_CARGO = "1";
        //历史货源
        public static final String HISTOFY_CARGO = "2";
        //常用货源
        public static final String USUAL_CARGO = "3";
    }
}
