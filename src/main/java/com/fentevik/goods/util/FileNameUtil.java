package com.fentevik.goods.util;

/**
 * File names taken from download URLs.
 */
public class FileNameUtil {

    /**
     * The last path segment of url, without its query or fragment ("http://h/d/app.apk?x=1" gives
     * "app.apk"). An empty or null url gives "".
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        end = path.indexOf('#');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
