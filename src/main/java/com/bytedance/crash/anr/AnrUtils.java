package com.bytedance.crash.anr;

import com.bytedance.crash.looper.LooperMonitor;
import com.bytedance.crash.util.LogUtils;

/**
 * Helpers of the ANR records.
 */
final class AnrUtils {
    private AnrUtils() {
    }

    static void logError(Throwable throwable) {
        LogUtils.logError(throwable);
    }

    /** Once an ANR's record is done, the main looper's message monitor stops. */
    static void stopMonitor() {
        LooperMonitor.setEnabled(false);
    }
}
