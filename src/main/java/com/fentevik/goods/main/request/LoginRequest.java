/*
 * Builds and handles the login call in the mode chosen by loginType: code login with mobile and
 * code, or cold and hot start logins. The body carries the identity flag and type, the JPush
 * registration ID when it can be read, and location only for code and cold-start logins. On
 * success it saves the data, posts the result, opens the forbidden-account screen if flagged, and
 * broadcasts LoginSuccessEvent. Push alias and tags are reset only after a code login.
 */
package com.fentevik.goods.main.request;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.fentevik.goods.App;
import com.fentevik.goods.eventbus.LoginSuccessEvent;
import com.fentevik.goods.jpush.TagAliasOperatorHelper;
import com.fentevik.goods.login.activity.ForbidDlgActivity;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.bean.LoginRes;
import com.fentevik.goods.map.LocationUtil;
import com.fentevik.goods.nohttp.AbsRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.FastJson;
import com.fentevik.goods.util.LogPrintUtil;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentevik.goods.eventbus.EventBusManager;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 登录请求
 */

public class LoginRequest extends AbsRequest<LoginRes> {

    private String mobile;   //手机号
    private String code;   //验证码
    private String loginFrom;

    // 1验证码登录；2冷启动登陆；3热启动登陆
    private String loginType;

	/**
	 * For start-time logins mobile, code and loginFrom stay null, so JSONObject.put leaves those
	 * keys out of the body.
	 */
	public LoginRequest(String loginType, AbsRequest.ApiListener listener) {
        this(null, null, null, loginType, listener);
    }
    /**
     * 登录
     */
    public LoginRequest(String mobile, String code, String loginFrom,
                        String loginType, AbsRequest.ApiListener listener) {
        super( listener);
        this.mobile = mobile;
        this.code = code;
        this.loginFrom = loginFrom;
        this.loginType = loginType;
    }

    @Override
    protected String getApi() {
        return "/common/client/post/v1/login";
    }


    @Override
    protected Class<LoginRes> getDataTClass() {
        return LoginRes.class;
    }

    @Override
    protected void setSendParams(JSONObject json) throws JSONException {
        //身份类型
        json.put("identityType", AppUtil.getAppIdentityFlag());
        //验证码
        json.put("code", code);
        // 手机号
        json.put("mobile", mobile);
        json.put("loginFrom", loginFrom);

        // 1验证码登录；2冷启动登陆；3热启动登陆
        json.put("type", loginType);

        // Reading the registration ID is wrapped so that any exception is only printed and the
        // login goes ahead without jpushRegistId.
        try {
            json.put("jpushRegistId", JPushInterface.getRegistrationID(App.getInstance()));  //极光推送的设备标识
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 1验证码登录 2冷启动登陆
        if (ILoginType.CODE_LOGIN.equals(loginType)
                || ILoginType.COLD_START_LOGIN.equals(loginType))
        {
            // Location arrives as a JSON string, and cityInfo is omitted when it is empty or null;
            // a non-empty string that is not valid JSON makes new JSONObject throw a JSONException
            // out of setSendParams.
            String cityJson = LocationUtil.getLocationJson();
            if (!TextUtils.isEmpty(cityJson)) {
                json.put("cityInfo", new JSONObject(cityJson));
            }

        }

    }

    @Override
    protected void onResultSuccess(HttpResult<LoginRes> result, Response<String> response) {

        // 保存当前用户登录信息
        UserInfoUtil.saveLoginAuthRes(FastJson.toJSONString(result.getData()));

        // The save above runs before postSuccess, so the stored login data is already updated when
        // the result is forwarded.
        postSuccess(result);

        // 账号被封
        if (result.getData() != null && result.getData().isAccountForbid())
        {
            // A forbidden account still gets postSuccess and the LoginSuccessEvent below; the
            // dialog activity is launched in addition to them.
            LogPrintUtil.thduan("账号被封");
            ForbidDlgActivity.startActivity();
        }
        // 使用EventBus告知更新状态
        EventBusManager.getInstance().post(new LoginSuccessEvent(result.getData(), loginType));
        // 别名（alias）、标签（tags）
        if (ILoginType.CODE_LOGIN.equals(loginType))
        {
            // 登录成功重新设置alias和tag
            TagAliasOperatorHelper.getInstance().setAlias();
            TagAliasOperatorHelper.getInstance().setTags();
        }

    }

    public interface ILoginType
    {
        // 验证码登录
        public static final String CODE_LOGIN = "1";
        // 冷启动
        public static final String COLD_START_LOGIN = "2";
        // 热启动
        public static final String HOT_START_LOGIN = "3";
    }
}
