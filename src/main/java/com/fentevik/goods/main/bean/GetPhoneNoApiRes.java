package com.fentevik.goods.main.bean;

import android.text.TextUtils;

import org.apache.commons.codec.binary.Base64;

import java.nio.charset.Charset;

/**
 * getContact data. The server sends the number Base64-encoded (of its UTF-8 text).
 */
public class GetPhoneNoApiRes {
    private String mobileNo;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * The plain number, or "" when none was sent.
     */
    public String getDecodeMobileNo() {
        if (TextUtils.isEmpty(mobileNo)) {
            return "";
        }
        Charset utf8 = Charset.forName("UTF-8");
        return new String(Base64.decodeBase64(mobileNo.getBytes(utf8)), utf8).trim();
    }
}
