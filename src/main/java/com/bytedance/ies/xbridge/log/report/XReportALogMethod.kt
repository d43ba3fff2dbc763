/*
 * Writes an ALog entry through LogWriter from the request's tag, category, subject and optional
 * detail. It reports success, or failure -3 when LogWriter throws IllegalArgumentException.
 */
package com.bytedance.ies.xbridge.log.report

import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.log.base.BaseReportALogMethod
import com.bytedance.ies.xbridge.log.util.LogWriter
import com.bytedance.ies.xbridge.log.model.XReportALogMethodParamModel
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.ss.android.agilelogger.ALog

class XReportALogMethod : BaseReportALogMethod() {
    override fun handleReportALog(params: XReportALogMethodParamModel, callback: Callback,
                                   type: XBridgePlatformType) {
        val tag = params.tag
        val category = params.category
        val subject = params.subject
        // Without a detail, level 0, an empty message and an empty target tag are written.
        val (level: Int, message: String, target: String) = params.detail?.let {
            Triple(it.level, it.message, it.tag)
        } ?: Triple(0, "", "")
        try {
            LogWriter.write(tag, category, subject, message, target, level)
            val successResult = DefaultResult()
            callback.onSuccess(successResult)
        } catch (e: IllegalArgumentException) {
            ALog.w("XReportALogMethod", e)
            callback.onFailure(-3, "Level is illegal!")
        }
    }

    companion object
}
