package com.bytedance.bpea.entry.common

import android.util.Log
import com.bytedance.bpea.basics.MetricParser

/**
 * Runs privacy-sensitive calls through their entry, so each one is logged with its entry and code.
 */
object EntryCommon {
    private const val TAG = "BPEA"

    @JvmStatic
    fun <T> execute(metric: MetricParser, block: () -> T): T {
        Log.i(TAG, "${metric.action} ${metric.entryName} (${metric.code}) scopes=${metric.scopes.joinToString()}")
        return block()
    }
}
