/*
 * Asks the getContact endpoint for contact data tied to one cargo listing. The owner ID and cargo
 * ID given to the constructor are sent as contactUserId and cargoInfoId. The reply is parsed into
 * GetPhoneNoApiRes and passed unchanged to postSuccess.
 */
package com.fentevik.goods.main.request;

import android.content.Context;

import com.fentevik.goods.main.bean.GetPhoneNoApiRes;
import com.fentevik.goods.nohttp.AbsRequest;
import com.fentevik.goods.nohttp.AbsWaitRequest;
import com.fentevik.goods.nohttp.HttpResult;

import org.json.JSONException;
import org.json.JSONObject;

import com.yanzhenjie.nohttp.rest.Response;

public class GetPhoneNoRequest extends AbsWaitRequest<GetPhoneNoApiRes>{
    private String contactUserId; //货主ID
    private String cargoInfoId; //货源ID
    /**
     * Neither ID is validated here; a null value makes JSONObject.put drop that key from the body.
     */
    public GetPhoneNoRequest(Context context,String contactUserId,String cargoInfoId,AbsRequest.ApiListener listener){
        super(context, listener);
        //货主ID
        this.contactUserId = contactUserId;
        //货源ID
        this.cargoInfoId = cargoInfoId;
    }
    @Override
    protected String getApi() {
        return "/owner/client/post/v1/getContact";
    }

    @Override
    protected void setSendParams(JSONObject json) throws JSONException {
        //货主ID
        json.put("contactUserId", contactUserId);
        //货源ID
        json.put("cargoInfoId", cargoInfoId);
    }

    @Override
    protected void onResultSuccess(HttpResult<GetPhoneNoApiRes> result,Response<String> response) {
        postSuccess(result);
    }


    @Override
    protected Class<GetPhoneNoApiRes> getDataTClass() {
        return GetPhoneNoApiRes.class;
    }
}
