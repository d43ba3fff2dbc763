package com.ss.android.common.applog;

/**
 * The legacy applog facade: the app's switch that hands device registration to the bdtracker
 * (install SDK) side rather than the legacy register.
 */
public class AppLog {
    private static volatile boolean switchToBdtracker;

    private AppLog() {
    }

    public static void setSwitchToBdtracker(boolean switchToBdtracker) {
        AppLog.switchToBdtracker = switchToBdtracker;
    }
}
