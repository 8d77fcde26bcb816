/*
 * Describes one paged list request for the AbsRequest base. It names the endpoint path, writes the
 * request's two JSON fields and gives YundanListApiRes as the data class. On success it hands the
 * result straight to postSuccess without changing it.
 */
package com.fentevik.goods.yundan.request;

import com.fentevik.goods.nohttp.AbsRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.yundan.bean.YundanListApiRes;

import org.json.JSONException;
import org.json.JSONObject;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 运单列表
 */
public class GetYundanList extends AbsRequest<YundanListApiRes> {

    private int page;
    private String cargoState;

    /**
     * Stores cargoState and page exactly as given, with no range or null checks, and passes the
     * listener up to the base class.
     */
    public GetYundanList(String cargoState, int page, ApiListener listener) {
        super(listener);
        this.cargoState = cargoState;
        this.page = page;
    }

    @Override
    protected String getApi() {
        return "/owner/client/post/v1/getOrderCargoInfo";
    }

    @Override
    protected void setSendParams(JSONObject jsonObject) throws JSONException {
        jsonObject.put("cargoState", cargoState);
        jsonObject.put("page", page);
    }

    @Override
    protected Class<YundanListApiRes> getDataTClass() {
        return YundanListApiRes.class;
    }

    @Override
    protected void onResultSuccess(HttpResult<YundanListApiRes> result, Response<String> response) {
        postSuccess(result);
    }

}
