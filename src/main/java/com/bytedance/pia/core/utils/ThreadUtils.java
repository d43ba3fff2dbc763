package com.bytedance.pia.core.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** The PIA thread, where PIA keeps its state, and the main thread. */
public final class ThreadUtils {
    private static volatile Handler piaHandler;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    private static Handler pia() {
        if (piaHandler == null) {
            synchronized (ThreadUtils.class) {
                if (piaHandler == null) {
                    HandlerThread thread = new HandlerThread("pia");
                    thread.start();
                    piaHandler = new Handler(thread.getLooper());
                }
            }
        }
        return piaHandler;
    }

    /** Runs the task now when called on the PIA thread, else posts it there. */
    public static void runOnPiaThread(Runnable task) {
        Handler handler = pia();
        if (Looper.myLooper() == handler.getLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
