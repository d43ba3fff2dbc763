package com.ss.android.common.applog;

import com.bytedance.common.utility.Logger;

/** Reports an event of the legacy log that was lost, and why. */
public final class EncryptMonitor {
    private EncryptMonitor() {
    }

    public static void monitorEvent(String event, MonitorState state) {
        Logger.e("AppLog", "event " + event + " lost: " + state);
    }
}
