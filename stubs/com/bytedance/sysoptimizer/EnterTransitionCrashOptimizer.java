// Stand-in for the system optimizer's enter-transition fix (com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer):
// the fix is only installed on the devices it targets; it is not installed here, so it has no context.
package com.bytedance.sysoptimizer;

import android.content.Context;

public final class EnterTransitionCrashOptimizer {
    private static Context context;

    private EnterTransitionCrashOptimizer() {
    }

    public static Context getContext() {
        return context;
    }
}
