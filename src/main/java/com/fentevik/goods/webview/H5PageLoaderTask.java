package com.fentevik.goods.webview;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Timer task for the page load timeout. The listener is called on the main thread, because the
 * hosts show the no-data view from it; after removeListener it is not called.
 */
public class H5PageLoaderTask extends TimerTask {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile IH5PageLoadTimeOutListener listener;

    public H5PageLoaderTask(IH5PageLoadTimeOutListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
    }

    @Override
    public void run() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IH5PageLoadTimeOutListener l = listener;
                if (l != null) {
                    l.onH5PageLoadTimeOut();
                }
            }
        });
    }
}
