/*
 * Static helpers for app-wide facts and actions, built mostly on the App singleton. They read
 * package metadata and resources, report which app variant this is, measure the status bar, end
 * the process and check whether the app is in the foreground. isAppVerFirstStart stores the
 * current version through AppPreference, and getMainH5Url reads a cached start-up response from
 * there before falling back to local properties. Most lookups catch their own exceptions and
 * return null, 0 or "" instead of throwing.
 */
package com.fentevik.goods.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.fentevik.goods.App;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.bean.StartRes;
import com.fentevik.goods.nohttp.HttpResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.alibaba.fastjson.TypeReference;

/**
 * 类描述：应用工具类
 */
public class AppUtil {
    /**
     * 获取应用程序名称
     */
    public static synchronized String getAppName(Context context) {
        // If the label is not a string resource, labelRes is 0, getString throws, the catch logs
        // it, and null is returned.
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * [获取应用程序版本名称信息]
     */
    public static synchronized String getVersionName(Context context) {
        // Returns null if the package lookup fails.
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * [获取应用程序版本号信息]
     */
    public static synchronized int getVersionCode(Context context) {
        // Returns 0 if the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取应用程序包名信息
     */
    public static synchronized String getPackageName(Context context) {
        String packageName = null;
        try {
            packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Unlike getVersionName, this starts from "" rather than null and always uses the App
     * singleton instead of a passed context.
     */
    public static String getAppVersion() {
        String appVersion = "";
        try {
            PackageManager pm = App.getInstance().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(App.getInstance().getPackageName(), 0);
            appVersion = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    public static int getCompatColor(int resId) {
        return ContextCompat.getColor(App.getInstance(), resId);
    }

    public static Drawable getCompatDrawable(int resId) {
        return ContextCompat.getDrawable(App.getInstance(), resId);
    }

    public static String getString(int resId) {
        return App.getInstance().getString(resId);
    }

    /**
     * 是否是司机版
     */
    public static boolean isDriverApp() {
        // Compares two fixed literals, so the result is always false, and isGoodsOwnerApp below
        // always returns true.
        return "owner".equals("driver");
    }

    /**
     * 是否是货主版
     */
    public static boolean isGoodsOwnerApp() {
        return "owner".equals("owner");
    }

    /**
     * 应用身份标识
     */
    public static String getAppIdentityFlag() {
        // Given the two flags above, this always returns "Goods".
        if (isDriverApp()) {
            return "Car";
        } else if (isGoodsOwnerApp()) {
            return "Goods";
        }
        return "None";
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        // 获得状态栏高度
        int defaultValue = Util.dip2px(App.getInstance(), 25.0F);
        // getIdentifier returns 0 when the system dimension is not found, and then the 25dp
        // default converted by Util.dip2px is used.
        int resourceId = App.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if ( resourceId > 0 ) {
            return App.getInstance().getResources().getDimensionPixelSize(resourceId);
        } else {
            return defaultValue;
        }
    }

    /**
     * 是否支持沉浸式
     */
    public static boolean isSupportImmersionBar() {
        // Immersive status bars are reported only from API 21 (Lollipop) onwards.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void killProcess() {
        // The process is killed first; System.exit only runs if that call returns.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * Has a side effect: it records the current version, so only the first call after an install
     * or upgrade returns true. For example, stored "1.2" and current "1.3" returns true and stores
     * "1.3", and the next call returns false; a fresh install has "" stored, so it also returns
     * true.
     */
    public static boolean isAppVerFirstStart() {
        String lastVersion = AppPreference.getString(Shareds.AppInfo.LAST_VERSION);
        String currentVersion = getAppVersion();
        if (!currentVersion.equals(lastVersion)) {
            AppPreference.put(Shareds.AppInfo.LAST_VERSION, currentVersion);
            return true;
        }
        return false;
    }

    /**
     * 获取极光推送的tag 组合
     */
    public static Set<String> getJpushTags() {
        // The tag set always contains "hyb_online" and adds the user id only when it is non-empty.
        Set<String> set = new HashSet<String>();
        set.add("hyb_online");

        String userId = UserInfoUtil.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            set.add(userId);
        }

        return set;
    }

    public static String getJpushAlias() {
        // Returns the user id as it is, without the empty check that getJpushTags applies.
        return UserInfoUtil.getUserId();
    }

    /**
     * 将应用切换到前台
     * @param taskID
     */
    public static void moveAppToFront(int taskID){
        try {
            // Any failure is caught and printed, so the call silently does nothing if the task
            // cannot be moved.
            ActivityManager activtyManager = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            activtyManager.moveTaskToFront(taskID, ActivityManager.MOVE_TASK_WITH_HOME);
        } catch (Exception e) {//捕获异常
            e.printStackTrace();
        }
    }

    /**
     * 获取原生侧H5入口地址
     * 用于原生侧跳转H5页面
     *
     * 如后台下发，以下发为准；
     * 否则，使用本地配置
     */
    public static String getMainH5Url() {
        String mainUrlOnServer = "";
        // The start API response is cached as a JSON string and parsed again on every call.
        String startApiResString = AppPreference.getString(Shareds.START_API_RES_JSON);
        if (!TextUtils.isEmpty(startApiResString)) {
            HttpResult<StartRes> startHttpResult = FastJson.parseTypeObject(startApiResString, new TypeReference<HttpResult<StartRes>>(StartRes.class) {});
            // Each level is null-checked; if any part is missing or the URL is empty,
            // mainUrlOnServer stays "" and the local setting below is used.
            if (startHttpResult != null && startHttpResult.getData() != null
                    && startHttpResult.getData().getClient() != null
                    && !TextUtils.isEmpty(startHttpResult.getData().getClient().getAndroidHomeUrl())) {
                mainUrlOnServer = startHttpResult.getData().getClient().getAndroidHomeUrl();
                LogPrintUtil.thduan("mainH5Url，使用服务器下发：" + mainUrlOnServer);
            }
        }
        if (StringUtil.isEmpty(mainUrlOnServer)) {
            mainUrlOnServer = PropertiesUtil.readPropertiesValue(PropertiesUtil.IPropertiesKeys.MAIN_PAGE_URL_KYE);
            LogPrintUtil.thduan("mainH5Url，使用本地配置：" + mainUrlOnServer);
        }
        return mainUrlOnServer;
    }

    /**
     * 判断应用是否在前台运行中
     */
    public static boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = App.getInstance().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as not being in the foreground.
        if (appProcesses == null) {
            return false;
        } else {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Only the process named exactly after the package counts, so other processes of
                // the app are not matched.
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
            return false;
        }
    }
}
