/*
 * Submits a new cargo listing. The caller fills a PublishCargoParam, and the constructor keeps it
 * along with the Context and listener that AbsWaitRequest takes. When the request runs,
 * setSendParams copies each field into the JSON body under the server's key names. The response
 * carries no data, so success is only forwarded to the listener.
 */
package com.fentevik.goods.sendgoods.request;

import android.content.Context;
import android.text.TextUtils;

import com.fentevik.goods.nohttp.AbsRequest;
import com.fentevik.goods.nohttp.AbsWaitRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.sendgoods.bean.PublishCargoParam;

import org.json.JSONException;
import org.json.JSONObject;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * description 发布发货单接口
 */
public class PublishCargoInfoRequest extends AbsWaitRequest<Void> {

    /**
     * Holds every value that is sent. It is read only in setSendParams, so whatever it holds when
     * that method runs is what goes out.
     */
    private PublishCargoParam param;

    public PublishCargoInfoRequest(Context context, PublishCargoParam param, ApiListener listener) {
        super(context, listener);
        this.param = param;
    }

    @Override
    protected String getApi() {
        return "/owner/client/post/v1/addCargoInfo";
    }

    @Override
    protected Class<Void> getDataTClass() {
        return null;
    }

    /**
     * With Android's org.json, a put whose value is null drops that key, so any field whose getter
     * returns null is absent from the body. Freight is sent only when its string is non-empty, and
     * then as an Integer: "1200" goes out as 1200 together with cargoFeeUnit. An empty freight
     * sends neither key. A non-numeric freight string makes Integer.valueOf throw
     * NumberFormatException.
     */
    @Override
    protected void setSendParams(JSONObject params) throws JSONException {
        //发布信息 货名
        params.put("cargoName", param.getCargoName());
        //发布信息 起点 省code
        params.put("startProCode", param.getStartProCode());
        //起点省名称
        params.put("startProName", param.getStartProName());
        //起点市code
        params.put("startCityCode", param.getStartCityCode());
        //起点市 名称
        params.put("startCityName", param.getStartCityName());
        //起点县code
        params.put("startCounCode", param.getStartCounCode());
        //起点县 名称
        params.put("startCounName", param.getStartCounName());
        //发布信息 终点 省code
        params.put("endProCode", param.getEndProCode());
        //终点省名称
        params.put("endProName", param.getEndProName());
        //终点市code
        params.put("endCityCode", param.getEndCityCode());
        //终点 市 名称
        params.put("endCityName",param.getEndCityName() );
        //终点县code
        params.put("endCounCode",param.getEndCounCode());
        //终点 县 名称
        params.put("endCounName", param.getEndCounName());
        //货名 货物类型
        params.put("usageType", param.getUsageType());
        //长度 货物要求
        params.put("carLength", param.getCarLength());
        //车型 货物要求
        params.put("carType", param.getCarType());
        //数量范围 货物要求
        params.put("cargoCountMin",param.getCargoCountMin() );
        // Upper end of the quantity range that starts at cargoCountMin; both ends are passed
        // exactly as the getters return them.
        params.put("cargoCountMax", param.getCargoCountMax());
        //数量单位 货物要求
        params.put("cargoUnit", param.getCargoUnit());
        //装货时间 最小 货物要求
        params.put("loadBeginTime", param.getLoadBeginTime());
        //装货时间最大 货物要求
        params.put("loadEndTime", param.getLoadEndTime());
        //装货方式 货物要求
        params.put("loadMode", param.getLoadMode());
        //付款方式
        params.put("paymentMode", param.getPaymentMode());
        //运费 货物要求
        if (!TextUtils.isEmpty(param.getCargoFreight())) {
            //传了运费再传运费计算方式
            params.put("cargoFreight", Integer.valueOf(param.getCargoFreight()));
            //运费计算方式
            params.put("cargoFeeUnit", param.getCargoFeeUnit());
        }
        //备注 货物要求
        params.put("note", param.getNote());
        //是否保存为常用
        params.put("isCommonUse",param.getIsCommonUse());
    }

    /**
     * The response has no payload to parse, so success only passes the result on to the listener.
     */
    @Override
    protected void onResultSuccess(HttpResult<Void> result, Response<String> rawResponse) {
        postSuccess(result);
    }
}
