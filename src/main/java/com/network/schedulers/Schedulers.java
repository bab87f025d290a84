/*
 * Holds one background thread pool and one main-thread handler in a lazily created shared
 * instance; NetExecutor runs each network call through background and hands the result back to its
 * listener through mainThread.
 */
package com.network.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程调度：background 在后台线程池执行，mainThread 投递到主线程执行。
 */
public class Schedulers {

    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile Schedulers mInstance;

    /**
     * A cached pool starts a new thread whenever none is idle, so background tasks do not wait
     * behind each other.
     */
    private final ExecutorService mBackground = Executors.newCachedThreadPool();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private Schedulers() {
    }

    public static Schedulers getInstance() {
        if (mInstance == null) {
            synchronized (Schedulers.class) {
                if (mInstance == null) {
                    mInstance = new Schedulers();
                }
            }
        }
        return mInstance;
    }

    public void background(Runnable runnable) {
        mBackground.execute(runnable);
    }

    /**
     * Always posted, even when already on the main thread, so the caller returns first.
     */
    public void mainThread(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
