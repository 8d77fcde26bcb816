/*
 * Requests one cargo record by its ID. setSendParams puts cargoInfoId into the JSON body for the
 * getCargoInfo endpoint. The reply data is typed as PublishCargoParam, and onResultSuccess passes
 * the result straight to postSuccess without touching it locally.
 */
package com.fentevik.goods.main.request;

import android.content.Context;

import com.fentevik.goods.nohttp.AbsRequest;
import com.fentevik.goods.nohttp.AbsWaitRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.sendgoods.bean.PublishCargoParam;

import org.json.JSONException;
import org.json.JSONObject;

import com.yanzhenjie.nohttp.rest.Response;

public class GetCargoInfo extends AbsWaitRequest<PublishCargoParam>{
    /**
     * Public and mutable, so it can be changed before the body is built; a null value makes
     * JSONObject.put leave the key out.
     */
    public String cargoInfoId; //货源ID

    public GetCargoInfo(Context context, String cargoInfoId, AbsRequest.ApiListener listener) {
        super(context, listener);
        this.cargoInfoId = cargoInfoId;
    }

    @Override
    protected String getApi() {
        return "/owner/client/post/v1/getCargoInfo";
    }

    @Override
    protected Class<PublishCargoParam> getDataTClass() {
        return PublishCargoParam.class;
    }

    @Override
    protected void setSendParams(JSONObject json) throws JSONException {
        //货源ID
        json.put("cargoInfoId", cargoInfoId);
    }

    @Override
    protected void onResultSuccess(HttpResult<PublishCargoParam> result, Response<String> response) {
        postSuccess(result);
    }
}
