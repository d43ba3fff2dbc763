package com.bytedance.applog.crash;

/**
 * Told of an uncaught exception before CrashHandler passes it on.
 */
public interface CrashCallback {
    void onUncaughtException(Thread thread, Throwable throwable);
}
