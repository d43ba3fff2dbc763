/*
 * Parses x.reportADLog's params and hands the model to a subclass's handleReportADLog. The
 * subclass's Callback answers are turned into bridge responses.
 */
package com.bytedance.ies.xbridge.log.base

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.log.model.XReportADLogMethodParamModel
import com.bytedance.ies.xbridge.model.results.DefaultResult

/**
 * Bridge entry for x.reportADLog: unparseable params are answered with -3.
 */
abstract class BaseReportADLogMethod : BaseXBridgeMethod() {
    override val name = "x.reportADLog"

    override val access = XBridgeMethod.Access.PUBLIC

    override val paramsType = XReportADLogMethodParamModel::class.java

    override val resultType = DefaultResult::class.java

    /**
     * Fixed strings for subclasses. Their shape matches the tag and name arguments of
     * IHostLogDepend.handleReportADLog.
     */
    protected val adLogTag = "xbridge"

    protected val adLogName = "x.reportADLog"
    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        // A null from the parser means the subclass is never called, and the page receives only
        // the -3 code.
        val model = XReportADLogMethodParamModel.from(params) ?: run {
            // -3: the params could not be parsed
            sendResponse(callback, -3)
            return
        }
        // The adapter sends the result's map with the message on success. On failure it relays the
        // subclass's code and message.
        handleReportADLog(model, object : Callback {
            override fun onSuccess(result: DefaultResult, msg: String) {
                sendSuccess(callback, DefaultResult.toMap(result), msg)
            }

            override fun onFailure(code: Int, msg: String) {
                sendResponse(callback, code, msg)
            }
        }, type)
    }

    abstract fun handleReportADLog(params: XReportADLogMethodParamModel, callback: Callback, type: XBridgePlatformType)

    interface Callback {
        // msg defaults to empty, so subclasses may answer success with the result alone.
        fun onSuccess(result: DefaultResult, msg: String = "")
        fun onFailure(code: Int, msg: String)
    }
}
