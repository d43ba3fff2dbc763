/*
 * Routes the "x.vibrate" bridge call to a subclass's execute under PROTECT access. handle parses
 * VibrateParams and replies -3 without calling execute if parsing gives null. The adapter callback
 * sends a DefaultResult map through sendSuccess, or a failure code and message through
 * sendResponse.
 */
package com.bytedance.ies.xbridge.system.methods

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.system.model.VibrateParams

abstract class VibrateMethod : BaseXBridgeMethod() {
    override val name: String = "x.vibrate"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT

    /**
     * The defaults are reversed compared with the sibling callbacks: onSuccess requires msg, while
     * onFailure can be called with no arguments and then reports code 0 with the default message.
     */
    interface VibrateCallback {
        fun onSuccess(result: DefaultResult, msg: String)
        fun onFailure(code: Int = 0, msg: String = "")
    }

    abstract fun execute(
        model: VibrateParams, callback: VibrateCallback,
        type: XBridgePlatformType
    )

    override val paramsType: Class<VibrateParams>
        get() = VibrateParams::class.java
    override val resultType: Class<DefaultResult>
        get() = DefaultResult::class.java

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        val model = VibrateParams.fromMap(params)
        if (model == null) {
            // parameters could not be parsed
            sendResponse(callback, -3)
            return
        }
        // Kotlin overrides inherit the interface's defaults, so an implementation calling
        // onFailure() still reaches this adapter with code 0.
        execute(model, object : VibrateCallback {
            override fun onSuccess(result: DefaultResult, msg: String) {
                // The MethodCollector i and o ids match, marking the start and end of the success
                // path.
                MethodCollector.i(35755)
                val resultMap = DefaultResult.toMap(result)
                sendSuccess(callback, resultMap, msg)
                MethodCollector.o(35755)
            }

            override fun onFailure(code: Int, msg: String) {
                MethodCollector.i(35756)
                // The code is whatever the implementation passed, or the interface's default when
                // it passed none.
                sendResponse(callback, code, msg)
                MethodCollector.o(35756)
            }
        }, type)
    }
}
