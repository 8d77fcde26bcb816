package com.fentevik.goods.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.fentevik.goods.App;

/**
 * The phone's OS version and its network state, both sent with every request.
 */
public class NetWorkUtil {

    public static String getPhoneVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** "wifi", "mobile" or another network's type name; "none" without a connection. */
    public static String getNetInfo() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // The type name can be missing (Robolectric's default network has none).
        return info.getTypeName() == null ? "unknown" : info.getTypeName().toLowerCase();
    }
}
