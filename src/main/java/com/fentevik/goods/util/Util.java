package com.fentevik.goods.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.fentevik.goods.App;

import org.xutils.common.util.IOUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.regex.Pattern;

/**
 * General helpers: sizes, toasts, input checks, assets and the web view's storage folders.
 */
public class Util {
    private static final long DOUBLE_CLICK_MS = 500;
    private static long lastClickTime;

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The given share (0 to 1) of the screen's width, in pixels. */
    public static int per2px(float per) {
        return (int) (App.screenWidth * per);
    }

    public static void toast(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toastCenter(String msg) {
        toastCenter(msg, 0);
    }

    /** A centred toast shown about millis long (Toast offers only its short and long times). */
    public static void toastCenter(String msg, int millis) {
        if (!TextUtils.isEmpty(msg)) {
            Toast toast = Toast.makeText(App.getInstance(), msg, millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && Pattern.matches("[0-9]+", str);
    }

    /** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("1[3-9][0-9]{9}", mobile);
    }

    /** True when called again within half a second of the last call. */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < DOUBLE_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    public static String cutEndComma(String str) {
        return str != null && str.endsWith(",") ? str.substring(0, str.length() - 1) : str;
    }

    public static String getAssetsFileContent(String fileName) {
        try (InputStream in = App.getInstance().getAssets().open(fileName)) {
            return IOUtil.readStr(in, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** A copy of a list of Serializable items made by serialising it; null when that fails. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
            return (List<T>) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getWebViewCacheDir() {
        return App.getInstance().getCacheDir().getAbsolutePath() + "/webviewCache";
    }

    public static String getWebViewDbDir() {
        return App.getInstance().getDir("database", Context.MODE_PRIVATE).getPath();
    }
}
