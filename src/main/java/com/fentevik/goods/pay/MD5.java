/*
 * Computes an MD5 digest and renders it as 32 lowercase hex characters, or returns null if
 * MessageDigest throws.
 */
package com.fentevik.goods.pay;

import java.security.MessageDigest;

public class MD5 {

    private MD5() {
    }

    public static final String getMessageDigest(byte[] buffer) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        String ret = null;
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte gives two characters, high nibble first. For byte 0xA7 (-89),
                // promotion to int sign-extends it to 0xFFFFFFA7; >>> 4 and & 0xf leave 0xA,
                // giving 'a', and the low nibble gives '7'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            ret = new String(str);
        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }
}
