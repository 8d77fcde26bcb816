/*
 * Finds the install channel from the name of a marker entry inside the app's own APK and splits
 * that name into a channel code and a channel name. The object is a lazily created singleton: the
 * first init call scans the APK once, and later calls return the same instance. If no marker entry
 * is found, the built-in default channel is used.
 */
package com.fentevik.goods.util;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 类描述：渠道信息缓存
 */
public class ChannelCache {
    /**
     * Split on "_", this default gives code "WTYT" and name "Official".
     */
    private static final String DEF_NAME = "WTYT_Official";
    private String channelName;
    private String channelCode;


    private static ChannelCache cache;

    /**
     * Not synchronized, and the context is used only on the first call; later calls ignore it.
     */
    public static ChannelCache init(Context context) {
        if ( cache != null ) {
            return cache;
        }
        cache = new ChannelCache(context);
        return cache;
    }


    private ChannelCache(Context context) {
        parseFile(context);
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void parseFile(Context context) {
        ZipFile zipFile = null;
        // sourceDir is the path of the installed APK, which is opened as a zip archive.
        String path = context.getApplicationInfo().sourceDir;
        String channelFlag = "";


        try {
            zipFile = new ZipFile(path);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first matching entry wins, and the scan stops there.
                if (entryName.startsWith("META-INF/channel_")) {
                    channelFlag = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String channelNames[]  = null;
        // With no marker entry, channelFlag stays "" and splits to one element, so the default
        // name is used.
        String nameArr [] = channelFlag.split("_");

        if ( nameArr!=null && nameArr.length>=2) {
            // Everything after the first "_" is kept and split again. For example,
            // "META-INF/channel_123_xiaomi" gives nameArr[0] "META-INF/channel" (16 characters),
            // so substring(17) is "123_xiaomi", giving code "123" and name "xiaomi". The entry
            // name must therefore hold both parts separated by "_".
            String name = channelFlag.substring(nameArr[0].length()+1);
            channelNames = name.split("_");
        } else {
            channelNames = DEF_NAME.split("_");
        }
        channelCode = channelNames[0];
        channelName = channelNames[1];
        LogPrintUtil.thduan("umeng 渠道： " + channelName);
    }

}
