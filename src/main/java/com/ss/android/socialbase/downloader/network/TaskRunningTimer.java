/*
 * Sums the wall time during which at least one download was running, counting overlapping tasks as
 * one period. A running-task counter opens a period when it rises from 0 and closes it when it
 * falls back to 0. For example, task A running 0–10 s and task B running 5–20 s add 20 s.
 */
package com.ss.android.socialbase.downloader.network;

import android.os.SystemClock;

/**
 * How long downloads have been running, summed over the periods in which at least one ran.
 */
public class TaskRunningTimer {

    private static final TaskRunningTimer INSTANCE = new TaskRunningTimer();

    private int running;
    private long startedAt;
    private long total;

    public static TaskRunningTimer getInstance() {
        return INSTANCE;
    }

    public synchronized void onTaskStart() {
        // Only the first of several overlapping starts records the start time.
        if (running++ == 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void onTaskStop() {
        // A stop without a matching start is ignored, so the count never goes negative.
        if (running > 0 && --running == 0) {
            total += SystemClock.elapsedRealtime() - startedAt;
        }
    }

    public synchronized long getTaskRunningTime() {
        // While a period is open, the time elapsed in it so far is added to the closed periods'
        // total.
        return running > 0 ? total + SystemClock.elapsedRealtime() - startedAt : total;
    }
}
