/*
 * Thin static wrappers over fastjson's JSON class for turning objects into JSON text and parsing
 * it back. The typed parsers map null or empty text to null, and the typed list parser returns an
 * empty list instead of calling fastjson.
 */
package com.fentevik.goods.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class FastJson {
    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }

    public static String toJSONString(List<?> list) {
        return JSON.toJSONString(list);
    }

    public static JSONObject parseObject(String text) {
        return JSON.parseObject(text);
    }

    public static JSONArray parseArray(String text) {
        return JSON.parseArray(text);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        // Null or empty text returns null without calling fastjson, so callers must check the
        // result for null.
        return TextUtils.isEmpty(text) ? null : JSON.parseObject(text, clazz);
    }

    public static <T> T parseTypeObject(String text, TypeReference<T> typeRef) {
        return TextUtils.isEmpty(text) ? null : JSON.parseObject(text, typeRef);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        // Text equal to "{}", in any letter case, is treated like empty text and yields a new
        // empty ArrayList rather than being parsed as an array; "[]" still goes to fastjson.
        return !TextUtils.isEmpty(text) && !text.equalsIgnoreCase("{}") ? JSON.parseArray(text, clazz) : new ArrayList<T>();
    }
}
