package com.fentevik.goods.main.bean;

import com.fentevik.goods.util.TelDecoder;

/**
 * getContact data. The server sends the number encoded; TelDecoder turns it back into digits.
 */
public class GetPhoneNoApiRes {
    private String mobileNo;

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * The plain number, or "" when none was sent.
     */
    public String getDecodeMobileNo() {
        return TelDecoder.decode(mobileNo);
    }
}
