/*
 * Runs a block and, when player logging is on, times it with a nanosecond clock and logs the
 * result with its cost in milliseconds.
 */
package com.ss.android.ugc.aweme.player.sdk.util

import android.os.Build
import android.os.SystemClock
import android.util.Log
import com.ss.android.ugc.aweme.player.sdk.PlayerLog

object DebugUtils {

    @JvmStatic
    fun time(): Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        SystemClock.elapsedRealtimeNanos()
    else System.nanoTime()

    fun <T> exec(tag: String, msg: String, block: () -> T): T {
        return if (PlayerLog.enabled) {
            val t1 = time()
            val r = block()
            val t2 = time()
            // Dividing nanoseconds by 1,000,000 gives milliseconds, so 2,500,000 ns logs as 2.5.
            Log.i(tag, "$msg: $r => cost ${(t2 - t1) / 1_000_000F}")
            r
        } else {
            // With logging off, the block runs untimed and still returns its result.
            block()
        }
    }

}
