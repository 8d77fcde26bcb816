/*
 * Both methods have empty bodies, so the calls from AbsRequest return at once and nothing is
 * recorded.
 */
package com.fentevik.goods.nohttp;

public class ServerRequestLogUtil {

    private static final boolean isPrintLog = false;

    public static void saveLog(String url,String reqBody, String respBody, String desc) {
    }

    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_EXIT = "exit";


    public static void saveLoginRecordLog(String url, String reqBody, String resp, String type, String extra) {
    }


}
