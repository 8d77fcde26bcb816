/*
 * Downloads the preload configuration with an empty request body. On success it stores the raw
 * response text through SysConfigInfoUtil.save, then calls
 * StartInfoUtil.updateLocalBaseMenuVerToServer. Only after both return does it reach postSuccess.
 * The data type is Void, so the result carries no typed payload.
 */
package com.fentevik.goods.main.request;

import com.fentevik.goods.main.StartInfoUtil;
import com.fentevik.goods.main.SysConfigInfoUtil;
import com.fentevik.goods.nohttp.AbsRequest;
import com.fentevik.goods.nohttp.HttpResult;

import org.json.JSONException;
import org.json.JSONObject;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 请求常用功能
 */

public class GetPreloadInfo extends AbsRequest<Void> {

    public GetPreloadInfo(AbsRequest.ApiListener listener) {
        super( listener);
    }

    @Override
    protected String getApi() {
        return "/xtsj/client/post/v1/queryPreloadInfo";
    }


    @Override
    protected void setSendParams(JSONObject json) throws JSONException {
    }

    @Override
    protected void onResultSuccess(HttpResult<Void> result, Response<String> response) {

            SysConfigInfoUtil.save(response.get());
            StartInfoUtil.updateLocalBaseMenuVerToServer();
            postSuccess(result);
    }

    @Override
    protected Class<Void> getDataTClass() {
        return Void.class;
    }

}
