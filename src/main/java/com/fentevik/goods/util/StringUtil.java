/*
 * Holds string helpers plus the login-token cookie sync used for web pages. synH5TokenCookie acts
 * only when the URL has a host. It writes "token=<value>" for a logged-in user or "token="
 * otherwise, through setCookie, which sets each ';'-separated part and then syncs.
 */
package com.fentevik.goods.util;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.fentevik.goods.login.presenter.UserInfoUtil;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.Date;

public final class StringUtil {
    private static final String H5_SPACE = "&nbsp;";

    /**
     * Null, "" and strings made only of space characters count as empty; for example, "   " loses
     * all spaces and reaches length 0. Tabs and other whitespace are not stripped.
     */
    public static boolean isEmpty(String str) {
        return str == null || "".equals(str) || str.length() == 0
                || str.replaceAll(" ", "").length() == 0;
    }

    public static String urlAppendTime(String url){
        // Unlike goWebViewActivity, this appends only when a '?' is already present, so "page"
        // comes back unchanged.
        if(!TextUtils.isEmpty(url) && url.contains("?")){
            url += "&t=" + new Date().getTime();
        }
        return url;
    }

    public static String getTwoPointStr(String sprice) {
        // Non-numeric or null input throws here. For example, "12.3" is formatted as "12.30".
        double price = Double.parseDouble(sprice);
        DecimalFormat myformat = new DecimalFormat("#.00");
        return myformat.format(price);
    }

    public static void synH5TokenCookie(Context context, String url) {
        // getDomainFromUrl returns "" for null, empty or malformed URLs, and in those cases the
        // cookie is left untouched.
        if (!TextUtils.isEmpty(getDomainFromUrl(url))) {
            if (UserInfoUtil.isLogin()) {
                setCookie(context, url, "token=" + UserInfoUtil.getToken());
            } else {
                clearH5Token(context, url);
            }
        }
    }

    /**
     * 清除token cookie
     */
    private static void clearH5Token(Context context, String url) {
        LogPrintUtil.thduan("before clear, token is:  " + CookieManager.getInstance().getCookie("token"));

        // Logging out overwrites the token with an empty value rather than deleting the cookie.
        setCookie(context, url, "token=");

        LogPrintUtil.thduan("after clear, token is:  " + CookieManager.getInstance().getCookie("token"));
    }

    /**
     * 为url设置cookie并同步.
     */
    private static void setCookie(Context context, String url, String cookies) {
        // isEmpty here also rejects blank strings, so "token=" still passes.
        if (StringUtil.isEmpty(url) || StringUtil.isEmpty(cookies)) {
            return;
        }
        // createInstance runs before the CookieSyncManager.getInstance().sync() call at the end of
        // this method.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // For example, "a=1;b=2" gives two setCookie calls. A single token cookie is one part
        // unless the token itself contains ';'.
        String[] cookieSplits = cookies.split(";");
        if (cookieSplits != null && cookieSplits.length > 0) {
            for (String _cookie : cookieSplits) {
                LogPrintUtil.thduan("setCookie: " + _cookie);
                cookieManager.setCookie(url, _cookie);
            }
        }

        LogPrintUtil.thduan("同步了cookie: " + url + ", cookie is: " + cookies);

        CookieSyncManager.getInstance().sync();
    }



    /**
     * 从url中获取domain
     */
    public static String getDomainFromUrl(String url) {
        String domain = "";

        if (!TextUtils.isEmpty(url)) {
            try {
                URL tempUrl = new URL(url);
                domain = tempUrl.getHost();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return domain;
    }

    @SuppressWarnings("deprecation")
    public static Spanned getHtmlSpanned(String htmlStr) {
        Spanned spanned;
        // Older API levels only offer the one-argument overload, which is deprecated, hence the
        // suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // ==== 24  Android 7.0.
            spanned = Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY); // 接口要求有一个int型的参数
        } else {
            spanned = Html.fromHtml(htmlStr);
        }

        return spanned;
    }

    public static String replaceH5Space(String value){
        // replaceAll treats the pattern as a regex, but "&nbsp;" has no special characters and so
        // matches literally. Null or empty input comes back as is. For example, "&nbsp;a&nbsp;b"
        // becomes " a b" and then "a b".
        if(!TextUtils.isEmpty(value)){
            try{
                // Trimming after the swap also drops spaces that were "&nbsp;" at either end.
                value = value.replaceAll(H5_SPACE, " ").trim();
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        return value;
    }

}
