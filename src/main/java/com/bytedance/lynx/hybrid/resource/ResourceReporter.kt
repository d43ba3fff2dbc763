package com.bytedance.lynx.hybrid.resource

import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.lynx.hybrid.param.HybridParam
import org.json.JSONObject

object ResourceReporter {
    /** Reports how long a template waited between being loaded and being rendered. */
    fun reportLoadDelay(hybridContext: HybridParam, delay: Long) {
        HybridMultiMonitor.getInstance().notifyReportInterceptor(
            "hybridkit", "resource_load_delay", hybridContext.getSessionId(), JSONObject().put("delay", delay)
        )
    }
}
