/*
 * Runs listener callbacks on a background thread pool and, for ITaskListener, hands the computed
 * value back on the main thread. The pool is static, created by the first submit with six threads
 * and shared by every instance. Each instance has its own main-looper Handler. submit returns
 * this, so calls can be chained.
 */
package com.fentevik.goods.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class GoodsAsynTask<T> {
    /**
     * Static, so one pool serves all instances of every type argument.
     */
    private static ExecutorService service;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread built
     * this instance.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private int MAX_THREAD = 6;

    public  GoodsAsynTask<T> submit(final INoUiTaskListener<T> listener) {
        // Lazily creates the pool; after cancel sets it to null, the next submit builds a new one.
        if (service == null) {
            service = Executors.newFixedThreadPool(MAX_THREAD);
        }

        service.submit(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTask();
                }
            }
        });

        return this;
    }

    public GoodsAsynTask<T> submit(final ITaskListener<T> listener) {
        if (service == null) {
            service = Executors.newFixedThreadPool(MAX_THREAD);
        }

        service.submit(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // onTask runs on a pool thread; its result, even null, is posted so onResult
                    // runs on the main thread afterwards.
                    final T result = listener.onTask();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(result);
                        }
                    });
                }
            }
        });

        return this;
    }

    private void cancel() {
        if (service != null) {
            // shutdownNow interrupts running tasks and discards queued ones; clearing the field
            // lets a later submit create a fresh pool.
            service.shutdownNow();
            service = null;
        }
    }

    private void cancelWaitTask() {
        if (service != null) {
            try {
                // Blocks the caller up to 60 seconds waiting for the pool to terminate; it issues
                // no shutdown itself.
                service.awaitTermination(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public interface INoUiTaskListener<T> {
        public void onTask();
    }

    /**
     * onTask is called first, off the main thread, and onResult then receives its value on the
     * main thread.
     */
    public interface ITaskListener<T> {
        public void onResult(T o);

        public T onTask();
    }
}
