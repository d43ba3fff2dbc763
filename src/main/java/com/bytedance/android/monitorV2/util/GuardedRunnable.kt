package com.bytedance.android.monitorV2.util

import com.bytedance.android.monitorV2.support.ErrorReporter

/** Runs a monitor task; what it throws is reported, never passed on to the pool. */
class GuardedRunnable(private val runnable: Runnable) : Runnable {
    override fun run() {
        try {
            runnable.run()
        } catch (t: Throwable) {
            ErrorReporter.reportException(t)
        }
    }
}
