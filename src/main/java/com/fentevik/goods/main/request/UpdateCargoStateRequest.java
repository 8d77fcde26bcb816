/*
 * Changes the state of one cargo listing according to the int type from IUpdateCargoStateType:
 * refresh to top, delete, save to usual, cancel usual, owner confirms arrival, or owner cancels
 * the order. The body carries cargoInfoId and type, plus delReason only when it is non-empty. The
 * shorter constructor passes an empty reason, so no reason is sent.
 */
package com.fentevik.goods.main.request;

import android.content.Context;
import android.text.TextUtils;

import com.fentevik.goods.nohttp.AbsRequest;
import com.fentevik.goods.nohttp.AbsWaitRequest;
import com.fentevik.goods.nohttp.HttpResult;

import org.json.JSONException;
import org.json.JSONObject;

import com.yanzhenjie.nohttp.rest.Response;

public class UpdateCargoStateRequest extends AbsWaitRequest<Void>{
    private String cargoInfoId; //货源ID
    private int type; //更新类型
    private String delReason; //删除原因，为空时不发送

    public UpdateCargoStateRequest(Context context,String cargoInfoId,int type,AbsRequest.ApiListener listener){
        // Passes an empty string rather than null, but either way the TextUtils.isEmpty check in
        // setSendParams leaves delReason out.
        this(context, cargoInfoId, "", type, listener);
    }

    public UpdateCargoStateRequest(Context context,String cargoInfoId,String delReason,int type,AbsRequest.ApiListener listener){
        super(context, listener);
        this.cargoInfoId = cargoInfoId;
        // type is not checked against IUpdateCargoStateType; any int, such as 7, is sent as is.
        this.type = type;
        this.delReason = delReason;
    }

    @Override
    protected String getApi() {
        return "/owner/client/post/v1/updateCargoState";
    }

    @Override
    protected void setSendParams(JSONObject json) throws JSONException {
        //货源ID
        json.put("cargoInfoId", cargoInfoId);
        //更新类型
        json.put("type", type);
        if (!TextUtils.isEmpty(delReason)){
            //删除原因
            json.put("delReason", delReason);
        }
    }

    @Override
    protected void onResultSuccess(HttpResult<Void> result, Response<String> response) {
        postSuccess(result);
    }

    @Override
    protected Class<Void> getDataTClass() {
        return Void.class;
    }

    //货源状态更新类型
    public interface IUpdateCargoStateType{
        //刷新至顶部
        public static final int REFRESH_TOP = 1;
        //删除货源信息
        public static final int DEL_CARGO_INFO = 2;
        //保存到常用
        public static final int SAVE_TO_USUAL = 3;
        //取消常用货源
        public static final int CANCEL_USUAL_CARGO = 4;
        //货主确认已到
        public static final int OWNER_CONFIR_GOODS_ARRIVED = 5;
        //货主取消订单
        public static final int OWNER_CANCEL_ORDER = 6;
    }
}
