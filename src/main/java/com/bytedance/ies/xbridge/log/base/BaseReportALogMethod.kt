/*
 * Parses x.reportALog's params and hands the model to a subclass's handleReportALog. The
 * subclass's Callback answers are turned into bridge responses.
 */
package com.bytedance.ies.xbridge.log.base

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.log.model.XReportALogMethodParamModel
import com.bytedance.ies.xbridge.model.results.DefaultResult

/**
 * Bridge entry for x.reportALog: unparseable params are answered with -3.
 */
abstract class BaseReportALogMethod : BaseXBridgeMethod() {
    override val name = "x.reportALog"

    override val access = XBridgeMethod.Access.PUBLIC

    override val paramsType = XReportALogMethodParamModel::class.java

    override val resultType = DefaultResult::class.java

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        // When parsing yields null the subclass is skipped and the page receives only the -3 code.
        val model = XReportALogMethodParamModel.from(params) ?: run {
            // -3: the params could not be parsed
            sendResponse(callback, -3)
            return
        }
        // Success sends the DefaultResult's map together with the message. Failure passes the
        // subclass's code and message straight into the response.
        handleReportALog(model, object : Callback {
            override fun onSuccess(result: DefaultResult, msg: String) {
                sendSuccess(callback, DefaultResult.toMap(result), msg)
            }

            override fun onFailure(code: Int, msg: String) {
                sendResponse(callback, code, msg)
            }
        }, type)
    }

    abstract fun handleReportALog(params: XReportALogMethodParamModel, callback: Callback, type: XBridgePlatformType)

    interface Callback {
        // msg defaults to empty, so success may be reported without a message.
        fun onSuccess(result: DefaultResult, msg: String = "")
        fun onFailure(code: Int, msg: String)
    }
}
