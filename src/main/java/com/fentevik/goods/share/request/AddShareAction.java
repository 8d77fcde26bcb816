/*
 * Request that reports one completed share to the addShareOper endpoint and expects no data back,
 * so callers receive an HttpResult<Void>. The constructor stores the object ID, share type, source
 * page and shared URL, and setSendParams writes them as JSON fields. The nested interfaces define
 * the string codes used for shareType and shareFrom.
 */
package com.fentevik.goods.share.request;

import com.fentevik.goods.nohttp.AbsRequest;
import com.fentevik.goods.nohttp.HttpResult;

import org.json.JSONException;
import org.json.JSONObject;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 提交分享
 */
public class AddShareAction extends AbsRequest<Void> {

    private String objectId;
    private String shareType;
    private String shareFrom;
    private String shareUrl;

    public AddShareAction(String objectId, String shareType, String shareFrom,
                          String shareUrl, ApiListener<Void> apiListener) {
        super(apiListener);
        this.objectId = objectId;
        this.shareType = shareType;
        this.shareFrom = shareFrom;
        this.shareUrl = shareUrl;
    }

    @Override
    protected String getApi() {
        return "/share/client/post/v1/addShareOper";
    }

    @Override
    protected void onResultSuccess(HttpResult<Void> httpResult, Response<String> t) {

    }

    @Override
    protected Class<Void> getDataTClass() {
        return Void.class;
    }

    /**
     * A null field passed to org.json's put removes that key rather than sending a null value.
     */
    @Override
    protected void setSendParams(JSONObject jsonObject) throws JSONException {
        jsonObject.put("objectId", objectId);
        jsonObject.put("shareType", shareType);
        // 分享来源
        jsonObject.put("shareFrom", shareFrom);
        jsonObject.put("shareUrl", shareUrl);
    }

    /**
     * Codes start at 1, so each is one higher than the matching ISharePlatform code.
     */
    public interface IShareType {
        /**
         * 微信
         */
        String WEIXIN = "1";
        /**
         * 微信朋友圈
         */
        String WX_CIRCLE = "2";
        /**
         * QQ好友
         */
        String QQ = "3";
        /**
         * QQ空间
         */
        String QZONE = "4";
    }

    public interface IShareFrom {
        /**
         * 拥有者货源详情
         */
        String OWNER_CARGO_INFO = "1";
    }
}
