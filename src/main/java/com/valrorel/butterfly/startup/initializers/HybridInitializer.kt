/*
 * Startup task that logs "init" and hands the process Application to the middleware
 * HybridInitializer, which is referenced by its full name because it shares this class's simple
 * name.
 */
package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import com.ss.android.agilelogger.ALog

class HybridInitializer : f() {
    override fun run() {
        ALog.i(TAG, "init")
        com.valrorel.butterfly.middleware.hybrid.HybridInitializer.initialize(ProcessContext.application())
    }

    companion object {
        private const val TAG = "HybridInitializer"
    }
}
