package com.fentevik.goods.util;

import java.io.File;

public class FileUtil {

    /** Deletes everything inside dir and keeps dir; false when something could not be deleted. */
    public static boolean deleteFilesInDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return true;
        }
        boolean ok = true;
        for (File file : files) {
            if (file.isDirectory()) {
                ok &= deleteFilesInDir(file);
            }
            ok &= file.delete();
        }
        return ok;
    }
}
