package com.fentevik.goods.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtil;
import unnamed.TypeRef;

public class FastJson {
    public static String toJSONString(Object object) {
        return JsonUtil.toJSONString(object);
    }

    public static String toJSONString(List<?> list) {
        return JsonUtil.toJSONString(list);
    }

    public static JSONObject parseObject(String text) {
        return JsonUtil.parseObject(text);
    }

    public static JSONArray parseArray(String text) {
        return JsonUtil.parseArray(text);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        // Null or empty text returns null without reaching the parser.
        return TextUtils.isEmpty(text) ? null : JsonUtil.parseObject(text, clazz);
    }

    public static <T> T parseTypeObject(String text, TypeRef<T> typeRef) {
        return TextUtils.isEmpty(text) ? null : JsonUtil.parseObject(text, typeRef);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        // Null or empty text, or the literal "{}" in any letter case, gives a new empty list
        // rather than null, so callers can iterate without a null check.
        return !TextUtils.isEmpty(text) && !text.equalsIgnoreCase("{}") ? JsonUtil.parseArray(text, clazz) : new ArrayList<T>();
    }
}
