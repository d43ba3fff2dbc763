// Stand-in for the system optimizer's receiver-registration fix (com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer):
// the fix is only installed on the devices it targets; it is not installed here, so it is not open
// and registers nothing (callers then rethrow the registration's own failure).
package com.bytedance.sysoptimizer;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverRegisterCrashOptimizer {
    private ReceiverRegisterCrashOptimizer() {
    }

    public static boolean fixedOpen() {
        return false;
    }

    public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return null;
    }
}
