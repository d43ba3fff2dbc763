/*
 * Exposes the bridge call "x.login" at PROTECT access. handle converts the incoming map to
 * LoginParams, then either rejects it at once or delegates to the subclass's handleRequest with an
 * adapter callback. The adapter maps a LoginResult to a response map via LoginResult.convert and
 * answers with code 1, or with -5 if that conversion yields null. Failure codes and messages are
 * forwarded unchanged.
 */
package com.bytedance.ies.xbridge.account.methods

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.account.model.LoginParams
import com.bytedance.ies.xbridge.account.model.LoginResult
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod

abstract class LoginMethod : BaseXBridgeMethod() {

    interface Callback2 {
        fun onSuccess(
            result: LoginResult,
            msg: String = ""
        )

        fun onFailure(code: Int, msg: String)
    }

    override val access = XBridgeMethod.Access.PROTECT

    override val name = "x.login"

    override val paramsType = LoginParams::class.java

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val loginParams = LoginParams.convert(params)
        // When the map can't be converted, the caller gets code -3 with an empty msg and data, and
        // handleRequest is never invoked.
        if (null == loginParams) {
            sendResponse(callback, -3)
        } else {
            handleRequest(
                loginParams,
                object : Callback2 {
                    override fun onSuccess(result: LoginResult, msg: String) {
                        // As with a rejected request, a null conversion is still answered, here
                        // with code -5 and an empty msg and data.
                        LoginResult.convert(result)?.let {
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
    }

    override val resultType = LoginResult::class.java



    abstract fun handleRequest(params: LoginParams, callback: Callback2, type: XBridgePlatformType)
}
