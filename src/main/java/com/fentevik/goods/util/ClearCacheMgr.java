/*
 * Clears WebView data: cache and database directories, the app's webview and cache directories,
 * WebView database files and, for cleanCache, all cookies. Both public entry points hand the file
 * work to GoodsAsynTask. cleanWebResourceCache tells its listener from onResult, while cleanCache
 * tells it only after cookie removal, through onCleanDone on the main thread. Each call stores its
 * listener in the single mListener field, so overlapping calls on one instance notify only the
 * most recent listener.
 */
package com.fentevik.goods.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.fentevik.goods.App;

import java.io.File;

/**
 * 类描述：清除缓存
 */
public class ClearCacheMgr {
    /**
     * Read when the work finishes rather than when it starts, so a later call on the same instance
     * replaces the listener an earlier call would have notified.
     */
    private IClearCacheListener mListener;

    public void cleanCache(IClearCacheListener listener) {
        this.mListener = listener;
        GoodsAsynTask<Void> asynTask = new GoodsAsynTask<Void>();
        // This task type has no result callback, so for cleanCache the listener is reached only
        // through cleanWebviewCookie.
        asynTask.submit(new GoodsAsynTask.INoUiTaskListener<Void>() {
            @Override
            public void onTask() {
                try {
                    LogPrintUtil.thduan("cleanCache, begin");
                    cleanWebviewCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cookies are removed, and the listener told, even when file cleanup failed.
                cleanWebviewCookie();
                LogPrintUtil.thduan("cleanCache, done");
            }
        });

    }

    /**
     * 清空h5资源缓存
     * @param listener 清空结束回调
     */
    public void cleanWebResourceCache(IClearCacheListener listener) {
        this.mListener = listener;
        LogPrintUtil.thduan("cleanWebResourceCache, begin");

        GoodsAsynTask<Boolean> asynTask = new GoodsAsynTask<Boolean>();
        // onTask always returns true, even when cleanup threw, and onResult ignores the value, so
        // the listener is notified either way.
        asynTask.submit(new GoodsAsynTask.ITaskListener<Boolean>() {

            @Override
            public Boolean onTask() {
                try {
                    cleanWebviewCache();
                    LogPrintUtil.thduan("cleanWebResourceCache, onTask");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onResult(Boolean aBoolean) {
                // This path leaves cookies untouched.
                LogPrintUtil.thduan("cleanWebResourceCache, onResult");
                if ( mListener!= null ) {
                    mListener.onDone();
                }
            }
        });
    }


    private void cleanWebviewCache() {
        // Both Util directories are deleted completely, the directories included, through the
        // recursive deleteFile.
        File webviewCacheDir = new File(Util.getWebViewCacheDir());
        File dbSharedDir = new File(Util.getWebViewDbDir());

        if (webviewCacheDir != null && webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }

        if (dbSharedDir != null && dbSharedDir.exists()) {
            deleteFile(dbSharedDir);
        }

        // Context.getDir creates the directory if it is missing, so the exists check passes and
        // FileUtil is handed an existing directory.
        File appWebview = App.getInstance().getDir("webview", Context.MODE_PRIVATE);
        if (appWebview != null && appWebview.exists()) {
            FileUtil.deleteFilesInDir(appWebview);
        }

        File cacheDir = App.getInstance().getCacheDir();
        if (cacheDir != null && cacheDir.exists()) {
            FileUtil.deleteFilesInDir(cacheDir);
        }

        // deleteDatabase just returns false for a name that does not exist, so each missing file
        // is skipped without error.
        App.getInstance().deleteDatabase("webview.db");
        App.getInstance().deleteDatabase("webview.db-shm");
        App.getInstance().deleteDatabase("webview.db-wal");
        App.getInstance().deleteDatabase("webview.db-journal");
        App.getInstance().deleteDatabase("webviewCache.db");
        App.getInstance().deleteDatabase("webviewCache.db-shm");
        App.getInstance().deleteDatabase("webviewCache.db-wal");
        App.getInstance().deleteDatabase("webviewCache.db-journal");
        App.getInstance().deleteDatabase("webviewCookiesChromium.db");
        App.getInstance().deleteDatabase("webviewCookiesChromiumPrivate.db");

        // Uses the same two Util paths as the start of this method, which deleteFile has already
        // removed unless that deletion failed.
        delSDWebResourceCache();

    }

    /**
     * Depth-first: children are deleted before their directory, and each delete result is ignored.
     */
    public void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        }
        // Reached for files too, where it just repeats the delete already done.
        file.delete();
    }

    /**
     * 删除存储在SD卡中的h5资源缓存
     */
    private void delSDWebResourceCache(){
        try {
            File webCacheFile = new File(Util.getWebViewCacheDir());
            if (webCacheFile != null) {
                FileUtil.deleteFilesInDir(webCacheFile);
            }
            File webDbDir = new File(Util.getWebViewDbDir());
            if (webDbDir != null) {
                FileUtil.deleteFilesInDir(webDbDir);
            }
        } catch (Exception ignored) {
            LogPrintUtil.thduan("delSDWebResourceCache: " + ignored.getMessage());
        }
    }


    private void cleanWebviewCookie() {
        // Runs on the main thread, whose Looper the removal callback needs. Every path below ends
        // in onCleanDone, so the listener is notified even when removal fails.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CookieManager cookieManager = CookieManager.getInstance();
                try {
                    cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                        @Override
                        public void onReceiveValue(Boolean value) {
                            onCleanDone();
                        }
                    });
                } catch (NoSuchMethodError e) {
                    // 旧系统没有 removeAllCookies(ValueCallback)
                    try {
                        // The older synchronous call has no callback, so completion is signalled
                        // directly after it.
                        cookieManager.removeAllCookie();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                    onCleanDone();

                } catch (Exception e) {
                    // Any other failure still signals completion, so the listener is not left
                    // waiting.
                    onCleanDone();
                }
            }
        });
    }

    private void onCleanDone() {
        // Posting to the main looper means onDone always runs on the main thread, after the task
        // currently running there.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if ( mListener != null ) {
                    mListener.onDone();
                }
            }
        });
    }


    /**
     * For cleanCache, onDone arrives once on the main thread; for cleanWebResourceCache it arrives
     * from onResult.
     */
    public interface IClearCacheListener {
        public void onDone();
    }
}
