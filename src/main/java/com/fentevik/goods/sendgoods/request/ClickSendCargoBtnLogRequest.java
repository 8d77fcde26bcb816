/*
 * Counting request that sends an empty JSON body to the send-cargo count endpoint when the publish
 * button is clicked. It expects no data back, so its data type is Void. A successful result is
 * only handed on to the listener through postSuccess.
 */
package com.fentevik.goods.sendgoods.request;

import com.fentevik.goods.nohttp.AbsRequest;
import com.fentevik.goods.nohttp.HttpResult;

import org.json.JSONException;
import org.json.JSONObject;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * description： 无返回结果，只打统计 点击发布
 */
public class ClickSendCargoBtnLogRequest extends AbsRequest<Void> {
    public ClickSendCargoBtnLogRequest(ApiListener listener) {
        super(listener);
    }

    @Override
    protected String getApi() {
        return "/refundPay/client/post/v1/sendCargoCount";
    }

    @Override
    protected Class<Void> getDataTClass() {
        return Void.class;
    }

    @Override
    protected void setSendParams(JSONObject params) throws JSONException {

    }

    @Override
    protected void onResultSuccess(HttpResult<Void> result, Response<String> rawResponse) {
        postSuccess(result);
    }
}
