package com.bytedance.sysoptimizer;

import android.content.Context;

/**
 * Loads the system optimizer's native library once; the hooks run only when it loaded.
 */
public class SysOptimizer {

    private static Boolean loaded;

    public static synchronized boolean loadOptimizerLibrary(Context context) {
        if (loaded == null) {
            try {
                System.loadLibrary("sysoptimizer");
                loaded = true;
            } catch (Throwable t) {
                loaded = false;
            }
        }
        return loaded;
    }

    public static boolean loadOptimizerOnNeed(Context context) {
        return loadOptimizerLibrary(context);
    }
}
