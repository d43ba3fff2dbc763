package com.ss.android.common.applog;

/**
 * The legacy applog facade: the app's switch that hands device registration to the bdtracker
 * (install SDK) side rather than the legacy register, and the signed-in user's id and session key.
 */
public class AppLog {
    private static volatile boolean switchToBdtracker;
    private static volatile String sessionKey;

    private AppLog() {
    }

    public static void setSwitchToBdtracker(boolean switchToBdtracker) {
        AppLog.switchToBdtracker = switchToBdtracker;
    }

    /** The signed-in user's id, handed on to the event-log SDK (0 or less: signed out). */
    public static void setUserId(long userId) {
        com.bytedance.applog.AppLog.a(userId);
    }

    /** The signed-in user's session key, kept with the user's id. */
    public static void setSessionKey(String sessionKey) {
        AppLog.sessionKey = sessionKey;
    }
}
