/*
 * Adapts the protected x.canIUse bridge call to a typed handler. The map is parsed into
 * SimpleParams, and the call is rejected with -3 when that fails. Otherwise the params go to the
 * subclass, whose SimpleResult is converted to a map and sent as success, or answered with -5 when
 * conversion yields null.
 */
package com.bytedance.ies.xbridge.framework.handler

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.framework.model.SimpleParams
import com.bytedance.ies.xbridge.framework.model.SimpleResult

abstract class SimpleBridgeMethod : BaseXBridgeMethod() {
    override val name: String
        get() = "x.canIUse"

    override val access: XBridgeMethod.Access
        get() = XBridgeMethod.Access.PROTECT

    /**
     * Only a success path exists, so an implementation cannot report an error code through this
     * callback. Failures can only surface as the exceptions declared on handle.
     */
    interface ResultCallback {
        fun onSuccess(
                result: SimpleResult,
                msg: String = ""
        )
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    abstract fun handle(params: SimpleParams, callback: ResultCallback, type: XBridgePlatformType)

    override val paramsType: Class<SimpleParams> get() {
        return SimpleParams::class.java
    }

    override val resultType: Class<SimpleResult> get() {
        return SimpleResult::class.java
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val simpleParams = SimpleParams.parse(params)
        if (simpleParams == null) {
            // -3: the params could not be parsed
            sendResponse(callback, -3)
            return
        }

        handle(simpleParams, object : ResultCallback {
            override fun onSuccess(result: SimpleResult, msg: String) {
                val map = SimpleResult.toMap(result)
                if (map == null) {
                    // -5: the result could not be converted
                    sendResponse(callback, -5)
                } else {
                    sendSuccess(callback, map, msg)
                }
            }

        }, type)
    }
}
