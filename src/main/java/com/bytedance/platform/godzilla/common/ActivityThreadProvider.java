/*
 * Lazily fetches and caches the process's android.app.ActivityThread object by calling its static
 * currentActivityThread method through MethodUtils.invokeStatic. The first lookup runs under the
 * class lock. If that lookup yields null and the caller is not on the main thread, the same call
 * is retried on the main looper while the caller waits. Once a non-null value is stored, later
 * calls return it without locking, while failures print a stack trace and yield null.
 */
package com.bytedance.platform.godzilla.common;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.platform.godzilla.reflect.MethodUtils;

/**
 * ActivityThread Provider
 */
public final class ActivityThreadProvider {

    private static Object activityThread;
    private static Class activityThreadClass;

    private ActivityThreadProvider() {
    }

    public static Object getActivityThread() {
        if (activityThread == null) {
            try {
                synchronized (ActivityThreadProvider.class) {
                    // Re-checked under the lock so threads that queued behind the first caller
                    // reuse its result instead of reflecting again.
                    if (activityThread == null) {
                        if (activityThreadClass == null) {
                            activityThreadClass = Class.forName("android.app.ActivityThread");
                        }
                        activityThread = MethodUtils.invokeStatic(activityThreadClass, "currentActivityThread");
                    }
                    // Only callers off the main thread retry; on the main thread a posted task
                    // could not run until this method returned, so a null result there is returned
                    // as is.
                    if (activityThread == null && Looper.myLooper() != Looper.getMainLooper()) {
                        final Object lock = new Object();
                        // The posted task sets done under lock, so a notify that fires before this
                        // thread reaches wait is not lost.
                        final boolean[] done = new boolean[1];
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    activityThread = MethodUtils.invokeStatic(activityThreadClass, "currentActivityThread");
                                } catch (Exception e) {
                                } finally {
                                    synchronized (lock) {
                                        done[0] = true;
                                        lock.notify();
                                    }
                                }
                            }
                        });
                        // The posted task may already have stored the value, in which case there
                        // is nothing to wait for.
                        if (activityThread == null) {
                            synchronized (lock) {
                                try {
                                    // If the task already finished, waiting is skipped; otherwise
                                    // wait ends on notify or after 5000 ms, and an interrupt just
                                    // ends it early.
                                    if (!done[0]) {
                                        lock.wait(5000);
                                    }
                                } catch (InterruptedException e) {
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return activityThread;
    }
}
