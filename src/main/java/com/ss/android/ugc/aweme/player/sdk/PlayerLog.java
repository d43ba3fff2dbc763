package com.ss.android.ugc.aweme.player.sdk;

import android.util.Log;

import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;

/** The player's log: lines go to the host's log while it is on, exceptions to its monitor. */
public final class PlayerLog {
    /** Whether log lines are written at all. */
    public static volatile boolean enabled = true;

    private PlayerLog() {
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
            SimApiCommon.getLogUploader().upload(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
            SimApiCommon.getLogUploader().upload(tag, message);
        }
    }

    public static void logException(Throwable throwable, String message) {
        Log.e("PlayerLog", message, throwable);
        SimApiCommon.getExceptionReporter().reportException(throwable, message);
    }
}
