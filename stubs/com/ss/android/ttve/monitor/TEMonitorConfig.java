// Stand-in for the video-editing SDK's monitor (TEMonitorConfig), whose numbers go to the SDK's monitor service; that
// service is not here, so they go to the app log.
package com.ss.android.ttve.monitor;

import android.util.Log;

public final class TEMonitorConfig {
    private static final String TAG = "TEMonitor";
    /** Leaves the recorder's init duration unreported. */
    public static boolean skipInitReport;

    private TEMonitorConfig() {
    }

    public static void report(int type, String key, long value) {
        Log.i(TAG, type + " " + key + "=" + value);
    }

    public static void setEngineState(int state) {
        Log.i(TAG, "engine state " + state);
    }
}
