/*
 * Routes container events and errors to HybridMultiMonitor under the "hybridkit" tag. An engine
 * may install one InterceptCallback. reportEvent gives each event to that callback when it claims
 * the view, and otherwise to the monitor with the view's session id. reportError logs and reports
 * without asking the callback.
 */
package com.bytedance.lynx.hybrid.utils

import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.android.monitorV2.info.MonitorInfo
import com.bytedance.android.monitorV2.metric.SpecificErrorMetric
import com.bytedance.lynx.hybrid.base.KitView

/** Hands container events and errors to the monitor; an engine's callback may take a view's events. */
object HybridMonitor {
    /**
     * Volatile, so a callback set on one thread is seen by reports on others; each set replaces
     * the one before.
     */
    @Volatile
    private var interceptCallback: InterceptCallback? = null

    fun setInterceptCallback(callback: InterceptCallback) {
        interceptCallback = callback
    }

    fun reportEvent(view: KitView, info: MonitorInfo) {
        // Read once into a local so the check and the call use the same callback, even if another
        // is set in between.
        val callback = interceptCallback
        if (callback != null && callback.shouldIntercept(view)) callback.reportEvent(view, info)
        else HybridMultiMonitor.getInstance().notifyReportInterceptor("hybridkit", info.eventType, view.getHybridContext().getSessionId(), info.data)
    }

    fun reportError(view: KitView?, sessionId: String, metric: SpecificErrorMetric) {
        // view isn't read here. Only the session id and the metric's code and description are
        // logged and reported.
        HybridLogger2.log("container $sessionId error ${metric.errorCode}: ${metric.errorDesc}", LogLevel.E, "HybridMonitor")
        HybridMultiMonitor.getInstance().notifyReportInterceptor("hybridkit", "container_error", sessionId, metric.toJSONObject())
    }
}
