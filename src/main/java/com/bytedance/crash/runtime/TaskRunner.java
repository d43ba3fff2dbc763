/*
 * Starts a HandlerThread named "npth-runner" on first use and posts tasks to its looper, so tasks
 * run one at a time on that thread, plain posts in the order they were posted.
 */
package com.bytedance.crash.runtime;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The crash SDK's one worker thread: its records and uploads run there, in order.
 */
public final class TaskRunner {
    private static volatile Handler handler;

    private TaskRunner() {
    }

    /**
     * The volatile field lets callers skip the lock once it is set, and the second check inside
     * the lock stops two racing threads from each starting a worker.
     */
    private static Handler handler() {
        if (handler == null) {
            synchronized (TaskRunner.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread("npth-runner");
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }

    public static boolean isWorkerThread() {
        // Even this check starts the worker if it doesn't exist yet.
        return Looper.myLooper() == handler().getLooper();
    }

    public static void post(Runnable task) {
        handler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        handler().removeCallbacks(task);
    }
}
