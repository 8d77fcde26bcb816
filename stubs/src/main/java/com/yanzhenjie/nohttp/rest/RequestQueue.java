// Stand-in for NoHttp's RequestQueue (NoHttp is not served here): sends real HTTP on worker
// threads and delivers every callback on the main thread.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.util.IOUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each request on a pool thread and posts onStart, then onSucceed or onFailed, then onFinish,
 * to the main thread; a non-2xx status counts as a failure.
 */
public class RequestQueue {
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        mainHandler.post(() -> listener.onStart(what));
        executor.execute(() -> {
            Response<T> response;
            boolean ok;
            try {
                String body = send(request);
                @SuppressWarnings("unchecked")
                T t = (T) body;
                response = new Response<>(request, t, null);
                ok = true;
            } catch (Exception e) {
                response = new Response<>(request, null, e);
                ok = false;
            }
            final Response<T> result = response;
            final boolean success = ok;
            mainHandler.post(() -> {
                if (stopped) {
                    return;
                }
                if (success) {
                    listener.onSucceed(what, result);
                } else {
                    listener.onFailed(what, result);
                }
                listener.onFinish(what);
            });
        });
    }

    private static String send(Request<?> request) throws Exception {
        StringBuilder url = new StringBuilder(request.url);
        for (String key : request.params.keySet()) {
            if (url.charAt(url.length() - 1) != '?') {
                url.append('&');
            }
            url.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(request.params.getFirstValue(key)), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
        conn.setConnectTimeout(request.connectTimeout);
        conn.setReadTimeout(request.readTimeout);
        conn.setRequestMethod(request.method.name());
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write((request.body == null ? "" : request.body).getBytes("UTF-8"));
        }
        int code = conn.getResponseCode();
        if (code / 100 != 2) {
            throw new Exception("HTTP " + code);
        }
        try (InputStream in = conn.getInputStream()) {
            return IOUtil.readStr(in, "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Only drops callbacks still waiting on the main thread, so requests already running carry on
     * and still report, unlike NoHttp, which cancels the requests themselves.
     */
    public void cancelAll() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void stop() {
        stopped = true;
        executor.shutdownNow();
    }
}
