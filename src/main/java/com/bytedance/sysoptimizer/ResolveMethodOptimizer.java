/*
 * Installs a native hook once per process on API levels 26 to 32, after loading the optimizer
 * library through SysOptimizer. hook is synchronized and caches only a successful result in
 * mOptimized, so a failed attempt can be retried by a later call.
 */
package com.bytedance.sysoptimizer;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bytedance.flow.butterfly.m.ButterflyLogger;

public class ResolveMethodOptimizer {
    private static String TAG = "OPTIMIZER-ResolveMethod";
    private static boolean mOptimized;

    private static int logError(String tag, String msg) {
        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
        return Log.e(tag, msg);
    }

    private static int logError(String tag, String msg, Throwable tr) {
        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
        return Log.e(tag, msg, tr);
    }

    public synchronized static boolean hook(Context context) {
        if (mOptimized) {
            return true;
        }
        // The native hook is only applied on API levels 26 to 32.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        // If the library can't be loaded, or linking the native method fails, control falls
        // through to the generic failure log below.
        if (SysOptimizer.loadOptimizerOnNeed(context)) {
            try {
                // A false result is returned without logging, and later calls stay free to try
                // again.
                mOptimized = nativeHook(Build.VERSION.SDK_INT);
                return mOptimized;
            } catch (UnsatisfiedLinkError e) {
                logError(TAG, "failed to optimize, UnsatisfiedLinkError", e);
            }
        }
        logError(TAG, "hook failed.");
        return false;
    }

    private static native boolean nativeHook(int sdk);
}
