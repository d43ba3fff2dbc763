/*
 * Routes the "x.makePhoneCall" bridge call to a subclass's execute under PROTECT access. handle
 * parses MakePhoneCallParams from the map and replies -3 without calling execute when parsing
 * yields null. Otherwise execute gets the model, the platform type and an adapter callback. The
 * adapter maps a DefaultResult to a map for sendSuccess, or passes a failure code and message to
 * sendResponse.
 */
package com.bytedance.ies.xbridge.system.methods

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.system.model.MakePhoneCallParams

abstract class MakePhoneCallMethod : BaseXBridgeMethod() {
    override val name: String = "x.makePhoneCall"

    override val access = XBridgeMethod.Access.PROTECT

    /**
     * Implementations report completion here, and msg on onSuccess defaults when omitted.
     */
    interface MakePhoneCallCallback {
        fun onSuccess(result: DefaultResult, msg: String = "")
        fun onFailure(code: Int, msg: String)
    }

    abstract fun execute(
        model: MakePhoneCallParams, callback: MakePhoneCallCallback,
        type: XBridgePlatformType
    )

    override val paramsType: Class<MakePhoneCallParams>
        get() = MakePhoneCallParams::class.java
    override val resultType: Class<DefaultResult>
        get() = DefaultResult::class.java

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        val model = MakePhoneCallParams.fromMap(params)
        if (model == null) {
            // parameters could not be parsed
            sendResponse(callback, -3)
            return
        }
        // The model is non-null from this point, and the bridge callback is answered only when the
        // implementation calls back.
        execute(model, object : MakePhoneCallCallback {
            override fun onSuccess(result: DefaultResult, msg: String) {
                // The matching MethodCollector i and o ids mark the start and end of the success
                // path.
                MethodCollector.i(35697)
                val resultMap = DefaultResult.toMap(result)
                sendSuccess(callback, resultMap, msg)
                MethodCollector.o(35697)
            }

            // The failure code comes from the implementation and is forwarded as is.
            override fun onFailure(code: Int, msg: String) {
                MethodCollector.i(35740)
                sendResponse(callback, code, msg)
                MethodCollector.o(35740)
            }
        }, type)
    }
}
