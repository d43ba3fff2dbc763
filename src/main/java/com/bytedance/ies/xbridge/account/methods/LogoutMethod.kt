/*
 * Exposes the bridge call "x.logout". handle converts the incoming map with LogoutParams.convert
 * and passes the result straight to the subclass's handleRequest, with no rejection step as in the
 * login call. An adapter callback converts a LogoutResult into a map and replies with code 1,
 * falling back to code -5 when the conversion gives null. Failures keep their own code and
 * message.
 */
package com.bytedance.ies.xbridge.account.methods

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.account.model.LogoutParams
import com.bytedance.ies.xbridge.account.model.LogoutResult
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod

abstract class LogoutMethod : BaseXBridgeMethod() {

    override val access = XBridgeMethod.Access.PRIVATE

    override val name = "x.logout"

    interface Callback2 {
        fun onSuccess(
            result: LogoutResult,
            msg: String = ""
        )

        fun onFailure(code: Int, msg: String)
    }

    override val paramsType = LogoutParams::class.java

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        handleRequest(
            LogoutParams.convert(params),
            object : Callback2 {

                override fun onSuccess(result: LogoutResult, msg: String) {
                    // A null conversion is still answered, with code -5 and an empty msg and data.
                    LogoutResult.convert(result)?.let {
                        sendSuccess(callback, it, msg)
                    } ?: sendResponse(callback, -5)
                }

                override fun onFailure(code: Int, msg: String) {
                    sendResponse(callback, code, msg)
                }
            },
            type
        )
    }

    override val resultType = LogoutResult::class.java



    abstract fun handleRequest(
            params: LogoutParams,
            callback: Callback2,
            type: XBridgePlatformType
    )
}
