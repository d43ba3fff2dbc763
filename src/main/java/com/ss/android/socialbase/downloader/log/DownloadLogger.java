package com.ss.android.socialbase.downloader.log;

import android.util.Log;

import com.ss.android.socialbase.downloader.notification.NotificationCenter;

/**
 * The downloader's log: one line a call, tagged by the caller, with the task id and method.
 */
public final class DownloadLogger {
    private static volatile boolean enabled = Log.isLoggable("Downloader", Log.DEBUG);

    private DownloadLogger() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void log(String tag, int id, String method, String message) {
        Log.d(tag, "[" + id + "] " + method + ": " + message);
    }

    public static void error(String tag, int id, String method, String message) {
        Log.e(tag, "[" + id + "] " + method + ": " + message);
    }

    /** Removes a task's notification. */
    public static void cancelNotification(int id) {
        NotificationCenter.getInstance().sendCancel(id);
    }
}
