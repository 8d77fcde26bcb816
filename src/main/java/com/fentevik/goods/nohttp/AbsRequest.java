/*
 * Builds one NoHttp string request per call and then handles its responses itself. getRequest
 * targets Api.BASE_URL plus getApi() and adds signed global query parameters: a timestamp, device
 * and network info, and login credentials. The JSON body comes from the subclass's setSendParams.
 * The response body is parsed into an HttpResult<T>, and its reCode decides the route:
 * onResultSuccess, or onResultFail after an optional upgrade or logout step. Progress is relayed
 * to the ApiListener. getRequest must run before the queue fires any callback, because every
 * callback reads mRequest and postBodyJson.
 */
package com.fentevik.goods.nohttp;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fentevik.goods.App;
import com.fentevik.goods.R;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.bean.LoginRes;
import com.fentevik.goods.main.bean.UpgradeAppEvent;
import com.fentevik.goods.util.AppPreference;
import com.fentevik.goods.util.FastJson;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.NetWorkUtil;
import com.fentevik.goods.util.Shareds;
import com.fentevik.goods.util.Util;
import com.fentevik.goods.util.consts.Api;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentevik.goods.eventbus.EventBusManager;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.tools.MultiValueMap;
import com.alibaba.fastjson.TypeReference;

public abstract class AbsRequest<T> implements OnResponseListener<String> {
    protected static final String BSLASH = "/";
    /**
     * Replaced on each getRequest call; the callbacks log the URL and query parameters of
     * whichever request was built last.
     */
    protected Request mRequest;
    protected ApiListener      mListener;
    protected Context     mContext;
    /**
     * The JSON text set as the body by addBody, kept so the start, failure and success logs can
     * show it.
     */
    private   String             postBodyJson;
    protected static final String ANDROID_CLIENT_TYPE = "1";

    public AbsRequest(ApiListener listener) {
        mListener = listener;
        mContext = App.getInstance();
    }

    public Request getRequest() {
        // The URL ends in "?" so the parameters added by request.add form the query string. Global
        // parameters are added first and the body second, and specifyRequest runs last so a
        // subclass can change anything set before it.
        mRequest = NoHttp.createStringRequest(Api.BASE_URL + getApi() + "?", getMethod());
        addGlobalParams(mRequest);
        addBody();
        specifyRequest(mRequest);
        return mRequest;
    }

    /**
     * Used only for the log. Every pair is prefixed with "&", so times=1 and sign=x give
     * "&times=1&sign=x". Returns "" when keySet() is null.
     */
    private String getUrlParams() {
        StringBuffer params = new StringBuffer();
        MultiValueMap<String, Object> paramsObjs = mRequest.getParamKeyValues();
        Set<String> keys = paramsObjs.keySet();
        if (keys == null)
            return params.toString();
        for (String key : keys) {
            params.append("&" + key + "=" + paramsObjs.getFirstValue(key));
        }
        return params.toString();
    }

    /**
     * The body is always the JSON object that setSendParams fills; if setSendParams throws
     * JSONException, whatever was put before the throw is still sent.
     */
    protected void addBody() {
        postBodyJson = postParamWrap(mRequest);
        mRequest.setDefineRequestBodyForJson(postBodyJson);
    }

    @Override
    public void onStart(int what) {
        // This reads mRequest, so it depends on getRequest having already built the request.
        LogPrintUtil.httpLog("发起请求：" + mRequest.url() + "\n参数: " + postBodyJson);
        ServerRequestLogUtil.saveLog(mRequest.url() + getUrlParams(), postBodyJson, "", "发起请求");
        if (mListener != null)
            mListener.onStart();
    }

    @Override
    public void onFinish(int what) {
        if (mListener != null) {
            mListener.onFinish();
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Stays "" when the response carries no exception, so the log line then ends with an empty
        // message.
        String errorMsg = "";
        if (response.getException() != null) {
            errorMsg = response.getException().getMessage();
        }
        LogPrintUtil.httpLog("接口请求失败：接口：" + response.request()
                .url() + "\n; 异常：" + errorMsg);
        ServerRequestLogUtil.saveLog(mRequest.url() + getUrlParams(), postBodyJson,
                response.get(), "请求返回失败，异常信息：" + errorMsg);
        if (mListener != null) {
            mListener.onError(response.getException());
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        LogPrintUtil.httpLog("接口返回：接口：" + response.request().url() + "\n；返回包: " + response.get());
        ServerRequestLogUtil.saveLog(mRequest.url() + getUrlParams(), postBodyJson,
                response.get(), "请求返回成功");

        String json = response.get();
        HttpResult<T> httpResult = null;
        Exception parseError = new Exception("");
        // Any parse error leaves httpResult null. The listener then gets onError with that error
        // (an empty-message exception when the body is null), never onFailed. A Void request
        // takes its data as it comes.
        try {
            // When the data type is Void, Object is passed instead, so the data field keeps
            // whatever JSON value the server sent.
            httpResult = FastJson.parseTypeObject(json, new TypeReference<HttpResult<T>>(getDataTClass() == Void.class ? Object.class : getDataTClass()) {
            });
            LogPrintUtil.httpLog("AbsRequet 解析完成");
        } catch (Throwable e) {
            parseError = new Exception(e);
        }

        if (httpResult != null) {
            responseParse(httpResult, response);
        } else if (mListener != null) {
            mListener.onError(parseError);
        }

    }

    private void responseParse(HttpResult<T> result, Response<String> response) {
        // Only the exact string "200" counts as success; the literal is compared first, so a null
        // reCode takes the failure branch.
        if ("200".equals(result.getReCode())) {

            onResultSuccess(result, response);

        } else {

            // The upgrade and logout steps run in addition to onResultFail, not instead of it. For
            // example, reCode "403" first sends the user to login and then still reaches the
            // listener's onFailed.
            if ("3001".equals(result.getReCode())) {
                onUpdateApp(response);
            } else if ("101".equals(result.getReCode()) || "403".equals(result.getReCode())
                    || "102".equals(result.getReCode()) || "103".equals(result.getReCode())) {

                onExitAccount(result);
            }

            onResultFail(result, response);

        }
    }

    private void onUpdateApp(Response<String> response) {
        // The whole raw body is stored under the upgrade-info preference before the event is
        // posted, so a subscriber can read the stored JSON.
        AppPreference.put(Shareds.UpgradeInfo.APP_UPGRADE_INFO_JSON, response.get());
        EventBusManager.getInstance().post(new UpgradeAppEvent());
    }


    private void onExitAccount(HttpResult<T> result) {
        // Opens the login screen as a new task, then clears the stored login state, then shows the
        // server's reInfo text as a toast.
        IntentUtil.goLoginNewTask();
        UserInfoUtil.onLoginOut();
        Util.toastCenter(result.getReInfo());

    }

    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }

    protected abstract String getApi();

    protected abstract Class<T> getDataTClass();

    protected abstract void setSendParams(JSONObject jp) throws JSONException;

    private String postParamWrap(Request request) {
        JSONObject requestParams = new JSONObject();
        try {
            setSendParams(requestParams);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return requestParams.toString();
    }

    protected void addGlobalParams(Request request) {
        // One timestamp serves both the signed map and the "times" query parameter, so the two
        // always match.
        String nowTimes = String.valueOf(System.currentTimeMillis());
        TreeMap<String, String> params = new TreeMap<>();
        params.put("times", nowTimes);
        // "uri" goes into the signature only and is never added to the request. It is the decimal
        // hashCode of the API path; for example, a path of "a" gives "97".
        params.put("uri", String.valueOf(getApi().hashCode()));
        // The TreeMap keeps keys sorted, so entries added by subclasses are signed in key order
        // together with times and uri.
        addUrlExtraSignMap(params);
        request.add("times", nowTimes);
        try {
            // If signing throws, the stack trace is printed and the request goes out without a
            // sign parameter.
            request.add("sign", SignUtil.sign(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.add("d_version", NetWorkUtil.getPhoneVersion());
        request.add("n_state", NetWorkUtil.getNetInfo());

        // suid and token are added only when they are non-empty, whereas accessToken below is
        // always added, whatever getToken returns.
        LoginRes loginRes = UserInfoUtil.getLoginRes();
        if (loginRes != null) {
            if (!TextUtils.isEmpty(loginRes.getUserId())) {
                request.add("suid", loginRes.getUserId());
            }
            if (!TextUtils.isEmpty(loginRes.getToken())) {
                request.add("token", loginRes.getToken());
            }
        }

        request.add("p_version", App.getInstance().getResources().getString(R.string
                .app_version));
        request.add("brand", Build.BRAND);
        request.add("accessToken", UserInfoUtil.getToken());

        // Runs after every global parameter, so subclass extras are appended last.
        addUrlExtraSuffix(request);
    }

    /**
     * Entries put here enter the signature only; to also send them, a subclass adds them in
     * addUrlExtraSuffix.
     */
    protected void addUrlExtraSignMap(TreeMap<String, String> params) {

    }

    protected void addUrlExtraSuffix(Request request) {

    }

    protected void specifyRequest(Request request) {
    }

    /**
     * The base class never calls this; onResultSuccess implementations must call it, or the
     * listener gets no onSuccess.
     */
    public void postSuccess(HttpResult<T> result) {
        if (mListener != null) {
            mListener.onSuccess(result);
        }
    }

    protected void postFailed(HttpResult result) {
        if (mListener != null) {
            mListener.onFailed(result);
        }
    }

    protected abstract void onResultSuccess(HttpResult<T> result, Response<String> raw);


    /**
     * The default simply forwards the result to the listener's onFailed; overrides that skip
     * postFailed silence it.
     */
    protected void onResultFail(HttpResult result, Response<String> raw) {
        postFailed(result);
    }


    /**
     * onError covers transport and parse failures, onFailed a parsed result whose reCode is not
     * "200", and onSuccess only what a subclass passes to postSuccess.
     */
    public interface ApiListener<T> {
        void onStart();

        void onError(Exception e);

        void onFailed(HttpResult result);

        void onSuccess(HttpResult<T> result);

        void onFinish();

    }

}
