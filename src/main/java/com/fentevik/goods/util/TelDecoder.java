package com.fentevik.goods.util;

import android.text.TextUtils;

import org.apache.commons.codec.binary.Base64;

import java.nio.charset.Charset;

/**
 * A phone number the H5 page passes encoded: Base64 of its UTF-8 text, the same encoding the
 * server uses for getContact's mobileNo (GetPhoneNoApiRes.getDecodeMobileNo).
 */
public class TelDecoder {

    /**
     * The plain number, or "" for an empty value.
     */
    public static String decode(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return "";
        }
        Charset utf8 = Charset.forName("UTF-8");
        return new String(Base64.decodeBase64(encoded.getBytes(utf8)), utf8).trim();
    }
}
