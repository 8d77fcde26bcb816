/*
 * Requests an SMS verification code for a mobile number. The body carries the app identity flag
 * from AppUtil.getAppIdentityFlag and the number under the key mobile_no. The result type is Void,
 * so on success the result is only forwarded to postSuccess.
 */
package com.fentevik.goods.main.request;

import android.content.Context;

import com.fentevik.goods.nohttp.AbsRequest;
import com.fentevik.goods.nohttp.AbsWaitRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 获取短信验证码
 */
public class GetSmsCodeRequest extends AbsWaitRequest<Void> {
    //手机号
    private String mobile_no;

    public GetSmsCodeRequest(Context context, String mobile_no, AbsRequest.ApiListener listener) {
        super(context, listener);
        // Stored as given, with no format check here; a null number would make JSONObject.put omit
        // the mobile_no key.
        this.mobile_no = mobile_no;
    }

    @Override
    protected String getApi() {
        return "/message/client/post/v1/sms";
    }

    @Override
    protected Class<Void> getDataTClass() {
        return Void.class;
    }

    @Override
    protected void onResultSuccess(HttpResult<Void> result, Response<String> response) {
        postSuccess(result);
    }

    @Override
    protected void setSendParams(JSONObject json) throws JSONException {
                // 身份类型
                    json.put("identityType", AppUtil.getAppIdentityFlag());
        //手机号
        json.put("mobile_no", mobile_no);
    }
}
