package com.bytedance.flow.butterfly.timer

import android.os.SystemClock

/**
 * Keeps when the user last long-pressed a compare view (elapsed realtime, 0 before any).
 */
object ButterflyHelper {

    @Volatile
    var lastLongPressTime: Long = 0L
        private set

    fun onLongPress() {
        lastLongPressTime = SystemClock.elapsedRealtime()
    }
}
