/*
 * Keeps the logged-in user's login result as one JSON string in app preferences. Each getter
 * parses the stored string again. Each partial update parses it, changes one field and writes the
 * whole object back, so an update is lost if nothing is stored yet. Logout clears the string,
 * removes the push alias and tags, and posts LoginOutEvent.
 */
package com.fentevik.goods.login.presenter;

import android.text.TextUtils;

import com.fentevik.goods.jpush.TagAliasOperatorHelper;
import com.fentevik.goods.login.event.LoginOutEvent;
import com.fentevik.goods.main.bean.LoginRes;
import com.fentevik.goods.util.AppPreference;
import com.fentevik.goods.util.FastJson;
import com.fentevik.goods.util.Shareds;

import com.fentevik.goods.eventbus.EventBusManager;

public class UserInfoUtil {
    public static String getLoginInfoJson() {
        return AppPreference.getString(Shareds.UserInfo.LOGIN_RES_INFO_JSON);
    }

    public static boolean isLogin() {
        LoginRes loginRes = getLoginRes();
        // Logged in means the stored JSON parses and has a non-empty token. After onLoginOut the
        // stored string is empty, so this returns false.
        return loginRes != null && !TextUtils.isEmpty(loginRes.getToken());
    }

    /**
     * 保存用户登录返回结果
     *
     * @param loginResJson 字符串json
     */
    public static void saveLoginAuthRes(String loginResJson) {
        AppPreference.put(Shareds.UserInfo.LOGIN_RES_INFO_JSON, loginResJson);
    }

    /**
     * 保存个人信息头像
     */
    public static void saveUserHeadUrl(String headUrl) {
        // An empty URL is ignored. With no stored login result nothing is written, so this never
        // creates a new record.
        if (!TextUtils.isEmpty(headUrl)) {
            LoginRes loginRes = getLoginRes();
            if (loginRes != null) {
                loginRes.setHeadUrl(headUrl);
                AppPreference.put(Shareds.UserInfo.LOGIN_RES_INFO_JSON, FastJson.toJSONString(loginRes));
            }

        }
    }

    /**
     * 保存认证状态
     */
    public static void saveAuthState(String authState) {
        // Follows the same rules as saveUserHeadUrl: empty input, or no stored login result,
        // leaves preferences unchanged.
        if (!TextUtils.isEmpty(authState)) {
            LoginRes loginRes = getLoginRes();
            if (loginRes != null) {
                loginRes.setAuthState(authState);
                AppPreference.put(Shareds.UserInfo.LOGIN_RES_INFO_JSON, FastJson.toJSONString(loginRes));
            }

        }
    }

    public static LoginRes getLoginRes() {
        String loginResJson = AppPreference.getString(Shareds.UserInfo.LOGIN_RES_INFO_JSON);
        LoginRes loginRes = null;
        // An empty stored string, for example right after onLoginOut, yields null instead of being
        // parsed.
        if (!TextUtils.isEmpty(loginResJson)) {
            loginRes = FastJson.parseObject(loginResJson, LoginRes.class);
        }
        return loginRes;
    }

    public static String getUserId() {
        LoginRes loginRes = getLoginRes();
        // Returns "" only when nothing is stored. Otherwise it returns whatever the stored object
        // holds for the user id.
        return loginRes != null ? loginRes.getUserId() : "";
    }

    public static String getToken() {
        LoginRes loginRes = getLoginRes();
        return loginRes != null ? loginRes.getToken() : "";
    }

    public static void onLoginOut() {
        // The stored result is cleared before the event is posted, so isLogin already returns
        // false when subscribers handle LoginOutEvent.
        UserInfoUtil.saveLoginAuthRes("");
        TagAliasOperatorHelper.getInstance().cleanAlias();
        TagAliasOperatorHelper.getInstance().cleanTags();
        EventBusManager.getInstance().post(new LoginOutEvent());
    }
}
