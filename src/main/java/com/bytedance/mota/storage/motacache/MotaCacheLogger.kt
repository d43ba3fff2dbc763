package com.bytedance.mota.storage.motacache

import android.util.Log

/** Notes a mutation that failed after its fake result was written to the caches. */
object MotaCacheLogger {
    private const val TAG = "MotaCache"

    @JvmStatic
    fun log() {
        Log.w(TAG, "mutation failed; the caches hold its optimistic data until the next write")
    }
}
