/*
 * Keeps one process-wide NoHttp request queue with eight threads, created lazily behind
 * double-checked locking on the class. request enqueues a request with its what tag and listener.
 * cancelAll and stop act on that same queue, and stop leaves the stopped queue in the singleton.
 */
package com.fentevik.goods.nohttp;

import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class CallServer {

    private static CallServer instance;

    private RequestQueue queue;

    private CallServer() {
        queue = NoHttp.newRequestQueue(THREAD_POOL_SIZE);
    }

    public static CallServer getInstance() {
        if (instance == null) {
            synchronized (CallServer.class) {
                if (instance == null) {
                    instance = new CallServer();
                }
            }
        }
        return instance;
    }

    /**
     * Read by the constructor; as a compile-time constant, it is set before any instance exists.
     */
    private static final int THREAD_POOL_SIZE = 8;

    public <T> void request(int what, Request<T> request, OnResponseListener<T> onResponseListener) {
        queue.add(what, request, onResponseListener);
    }

    public void cancelAll() {
        queue.cancelAll();
    }

    public void stop() {
        queue.stop();
    }
}
