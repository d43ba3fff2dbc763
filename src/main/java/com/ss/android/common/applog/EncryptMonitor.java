package com.ss.android.common.applog;

import com.bytedance.common.utility.Logger;

/** Reports an event or a log body (of its type) of the legacy log that was lost, and why. */
public final class EncryptMonitor {
    private EncryptMonitor() {
    }

    public static void monitorEvent(String event, MonitorState state) {
        Logger.e("AppLog", "event " + event + " lost: " + state);
    }

    public static void monitorLog(String type, MonitorState state) {
        Logger.e("AppLog", "log " + type + " lost: " + state);
    }
}
