/*
 * Provides named logging entry points for the other utilities. Every method here has an empty
 * body, so calls such as the URL and cookie traces in IntentUtil and StringUtil produce no output.
 */
package com.fentevik.goods.util;

public class LogPrintUtil {

    /**
     * 是否打印日志的开关
     * false  不打印日志
     * true   打印日志
     */
    private final static boolean isPrintLog = false;

    /**
     * Shared tag string that other code can read.
     */
    public final static String TAG = "wtyt_goods";

    public static void log(String msg) {
    }

    public static void thduan(String msg) {
    }
    public static void yltang(String msg) {
    }
    public static void dbLog(String msg) {
    }
    public static void httpLog(String msg) {
    }
    public static void ryMsgLog(String msg) {
    }
    public static void jpushLog(String msg) {
    }

    public static void zhaolong(String msg) {
    }

    public static void yangshirong(String msg) {
    }

    public static void logFile(String msg) {
    }

    public static void webviewLog(String msg){
    }

    public static void jsLog(String msg){
    }
}
