package com.bytedance.lego.init.monitor;

import android.os.SystemClock;

import com.bytedance.lego.init.InitScheduler;
import android.util.Log;

/**
 * Times the app's start: each startup task, and the start up to the first shown feed. Its lines go
 * to the platform log, not through ALog, whose level ALogInitializer changes while other tasks run.
 */
public final class InitMonitor {
    public static final String TAG = "InitMonitor";

    private static volatile long attachBaseTime = -1;
    private static volatile boolean feedShown;

    private InitMonitor() {
    }

    /** The start begins: Application.attachBaseContext. */
    public static void onAttachBase() {
        attachBaseTime = SystemClock.uptimeMillis();
    }

    public static void onTaskEnd(String taskId, long costMillis, String threadName) {
        Log.i(TAG, "task " + taskId + " ran in " + costMillis + " ms on " + threadName);
    }

    /**
     * The feed was first shown; only the first call counts. It reports the time since
     * attachBaseContext and starts the tasks that wait for the feed.
     */
    public static void onFeedFirstShown(boolean coldStart) {
        if (feedShown) {
            return;
        }
        feedShown = true;
        if (attachBaseTime >= 0) {
            Log.i(TAG, (coldStart ? "cold" : "warm") + " start to first feed: "
                    + (SystemClock.uptimeMillis() - attachBaseTime) + " ms");
        }
        InitScheduler.dispatchFeedShowTasks();
    }
}
