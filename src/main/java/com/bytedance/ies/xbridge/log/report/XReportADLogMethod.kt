/*
 * Builds a LogEntry from the ad log request fields and passes it, with adLogTag and adLogName, to
 * the host log depend. The depend then completes the bridge call through ReportADLogCallback, so
 * success or failure is decided by the host rather than here. The depend is taken from this
 * method's context first, then from the global DependContainer.
 */
package com.bytedance.ies.xbridge.log.report

import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.base.runtime.depend.IHostLogDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IReportADLogResultCallback
import com.bytedance.ies.xbridge.base.runtime.model.LogEntry
import com.bytedance.ies.xbridge.log.base.BaseReportADLogMethod
import com.bytedance.ies.xbridge.log.model.XReportADLogMethodParamModel
import com.bytedance.ies.xbridge.model.results.DefaultResult

class XReportADLogMethod : BaseReportADLogMethod() {
    override fun handleReportADLog(params: XReportADLogMethodParamModel, callback: Callback,
                                   type: XBridgePlatformType) {
        val label = params.label
        val tag = params.tag
        val category = params.category
        val detail = params.detail
        val source = params.source
        val stack = params.stack
        val logExtra = params.params

        // Fields are passed positionally and unchecked, so their order here decides which LogEntry
        // property each one fills.
        val logEntry = LogEntry(label, tag, category, detail, source, stack, logExtra)

        getHostLogDepend()?.handleReportADLog(adLogTag, adLogName,
                logEntry, ReportADLogCallback(callback), type);
    }

    // Prefers the depend bound to this method, falling back to the global container
    private fun getHostLogDepend(): IHostLogDepend? {
        var depend = contextOf(DependContainer::class.java)?.hostLogDepend
        if (depend == null) {
            depend = DependContainer.getInstance()?.hostLogDepend
        }
        return depend
    }

    /**
     * Adapts the host's result callback to the bridge Callback, forwarding the failure code and
     * message, or the success result and message, unchanged.
     */
    class ReportADLogCallback(
            private val callback: Callback
    ) : IReportADLogResultCallback {
        override fun onFailure(code: Int, msg: String) {
            callback.onFailure(code, msg)
        }

        override fun onSuccess(result: DefaultResult, msg: String) {
            callback.onSuccess(result, msg)
        }
    }
}
