/*
 * Builds a request signature from a parameter map. The TreeMap orders the keys, so the same params
 * always produce the same string to hash.
 */
package com.fentevik.goods.nohttp;

import com.fentevik.goods.pay.MD5;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request: the lowercase hex MD5 of the sorted params joined as "k1=v1&k2=v2".
 */
public class SignUtil {

    public static String sign(TreeMap<String, String> params) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // For example, {b=2, a=1} is hashed as "a=1&b=2", and a null value would be appended as
        // the text "null".
        String sign = MD5.getMessageDigest(text.toString().getBytes("UTF-8"));
        if (sign == null) {
            throw new Exception("MD5 unavailable");
        }
        return sign;
    }
}
