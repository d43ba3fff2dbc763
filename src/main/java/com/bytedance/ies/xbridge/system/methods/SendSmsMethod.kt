/*
 * Routes the "x.sendSMS" bridge call to a subclass's execute under PROTECT access. Input is parsed
 * into SendSmsParams first, and an unparseable map is answered with -3 before any subclass code
 * runs. The adapter callback given to execute turns a DefaultResult into a map for sendSuccess, or
 * forwards a failure code and message to sendResponse.
 */
package com.bytedance.ies.xbridge.system.methods

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.system.model.SendSmsParams

abstract class SendSmsMethod : BaseXBridgeMethod() {
    /**
     * Callers must use this exact string, including the upper-case SMS, which differs from the
     * class name's casing.
     */
    override val name: String = "x.sendSMS"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT

    /**
     * Implementations reply through this interface, and msg on onSuccess defaults when omitted.
     */
    interface SendSmsCallback {
        fun onSuccess(result: DefaultResult, msg: String = "")
        fun onFailure(code: Int, msg: String)
    }

    abstract fun execute(
        model: SendSmsParams, callback: SendSmsCallback,
        type: XBridgePlatformType
    )

    override val paramsType: Class<SendSmsParams>
        get() = SendSmsParams::class.java
    override val resultType: Class<DefaultResult>
        get() = DefaultResult::class.java

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        val model = SendSmsParams.fromMap(params)
        if (model == null) {
            // parameters could not be parsed
            sendResponse(callback, -3)
            return
        }
        // execute is reached only with a parsed model, and its reply reaches the bridge only
        // through the adapter below.
        execute(model, object : SendSmsCallback {
            override fun onSuccess(result: DefaultResult, msg: String) {
                // The MethodCollector i and o ids match, marking the start and end of the success
                // body.
                MethodCollector.i(35684)
                val resultMap = DefaultResult.toMap(result)
                sendSuccess(callback, resultMap, msg)
                MethodCollector.o(35684)
            }

            override fun onFailure(code: Int, msg: String) {
                // The code and message chosen by the implementation are forwarded to sendResponse
                // unchanged.
                MethodCollector.i(35752)
                sendResponse(callback, code, msg)
                MethodCollector.o(35752)
            }
        }, type)
    }
}
