/*
 * Keeps key-value settings in one private SharedPreferences file behind static methods. put picks
 * the typed editor setter from the runtime type of the value and applies the change
 * asynchronously, while each getter returns a fixed default for a missing key. Every method first
 * calls checkEditIsNull, so the store opens itself on first use from App.getInstance() and init
 * never has to be called by hand.
 */
package com.fentevik.goods.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;

import com.fentevik.goods.App;

import java.util.Map;

/**
 * 类描述：存储工具
 */
public class AppPreference {

    //SharedPreferences
    private static final String PREFERENCE_FILE_NAME = "shared_data";
    /**
     * All three static fields are set together by init, so a non-null editor means the store is
     * open.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static App mContext;

    /**
     * Calling init again reopens the same file and replaces the shared editor; it is also reached
     * lazily through checkEditIsNull.
     */
    public static void init() {
        mContext = App.getInstance();
        sharedPreferences = mContext.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    private static void checkEditIsNull() {
        if (editor == null) {
            init();
        }
    }

    //增加值
    public static void put(String key, Object object) {
        // A null value is ignored and leaves any existing entry unchanged; use remove to delete a
        // key.
        if (null != object) {
            checkEditIsNull();
            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            } else {
                // Any other type is stored as its toString text and must be read back with
                // getString, e.g. a Double 1.5 becomes "1.5".
                editor.putString(key, object.toString());
            }
            // apply writes to disk asynchronously and reports no failure, so a put is visible at
            // once in memory but may not be on disk yet.
            SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        }
    }

    //获取值
    public static String getString(String key) {
        checkEditIsNull();
        // A missing key and a stored empty string both give "", so use contains to tell them
        // apart.
        return sharedPreferences.getString(key, "");
    }

    public static int getInt(String key) {
        checkEditIsNull();
        // A missing key gives 0, which cannot be told apart from a stored 0.
        return sharedPreferences.getInt(key, 0);
    }

    public static boolean getBoolean(String key) {
        checkEditIsNull();
        return sharedPreferences.getBoolean(key, false);
    }


    public static float getFloat(String key) {
        checkEditIsNull();
        return sharedPreferences.getFloat(key, 0f);
    }


    public static long getLong(String key) {
        checkEditIsNull();
        return sharedPreferences.getLong(key, 0L);
    }


    //移除键值对
    public static void remove(String key) {
        checkEditIsNull();
        // Removal goes through the shared editor and is applied asynchronously, like put.
        editor.remove(key);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public static boolean contains(String key) {
        checkEditIsNull();
        return sharedPreferences.contains(key);
    }

    public static Map<String, ?> getAll() {
        checkEditIsNull();
        return sharedPreferences.getAll();
    }
}
