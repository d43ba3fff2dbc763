/*
 * Runs a native optimize step once, only on API levels 24 and 25, after loading the optimizer
 * library and initializing ShadowHook in shared mode. fix is synchronized, and sOpt is set
 * whenever optimize returns without a link or method error, whatever boolean it returns.
 */
package com.bytedance.sysoptimizer;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.bytedance.shadowhook.ShadowHook;

public class VisitBasicBlockOpt {

    public static final String TAG = "EnhancedGVNCrash";
    private static boolean sOpt;

    private static int logError(String tag, String msg, Throwable tr) {
        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
        return Log.e(tag, msg, tr);
    }

    public synchronized static void fix(Context context) {
        if (sOpt) {
            return;
        }
        if (!isTargetOSVersion()) {
            return;
        }
        // If the library fails to load, nothing is logged and sOpt stays false, so the next call
        // tries again.
        if (SysOptimizer.loadOptimizerLibrary(context)) {
            ShadowHook.init(new ShadowHook.ConfigBuilder()
                    .setMode(ShadowHook.Mode.SHARED)
                    .a(true)
                    .build());
            try {
                optimize();
                sOpt = true;
            } catch (UnsatisfiedLinkError e) {
                logError(TAG, "UnsatisfiedLinkError", e);
            } catch (NoSuchMethodError e2) {
                logError(TAG, "NoSuchMethodError", e2);
            }
        }
    }

    private static boolean isTargetOSVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;
    }

    private native static boolean optimize();
}
