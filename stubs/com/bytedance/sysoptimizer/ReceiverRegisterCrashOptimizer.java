// Stand-in for the system optimizer's receiver-registration fix (com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer):
// the fix is only installed on the devices it targets; it is not installed here, so callers keep
// the exception that registerReceiver threw.
package com.bytedance.sysoptimizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverRegisterCrashOptimizer {
    private static Context context;

    private ReceiverRegisterCrashOptimizer() {
    }

    public static boolean fixedOpen() {
        return context != null;
    }

    public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return context == null ? null : context.registerReceiver(receiver, filter);
    }
}
