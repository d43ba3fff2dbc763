package com.ss.android.ugc.aweme.player.sdk.util

import android.os.SystemClock

/**
 * A clock that starts after the system is booted.
 */
object ElapsedClock {

    /**
     * Monotonic milliseconds that keep counting through deep sleep and ignore wall-clock changes.
     * Subtracting two readings gives a duration.
     */
    @JvmStatic
    fun now(): Long = elapsedRealtime()

    private fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
}
