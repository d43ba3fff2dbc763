/*
 * Returns the time since boot in nanoseconds, using the native nanosecond clock on API 17 and
 * later.
 */
package com.bytedance.common.wschannel.system;

import android.os.Build;
import android.os.SystemClock;

public class ElapsedTime {
    public static long elapsedRealtimeNanos() {
        long elapsedRealtimeNanos;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        } else {
            // Older devices only offer milliseconds, so 1500 ms becomes 1,500,000,000 ns with
            // millisecond precision.
            elapsedRealtimeNanos = SystemClock.elapsedRealtime()*1000000L;
        }

        return elapsedRealtimeNanos;
    }
}
