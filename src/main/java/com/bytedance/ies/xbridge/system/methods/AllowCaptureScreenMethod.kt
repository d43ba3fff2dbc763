/*
 * Routes the "x.allowCaptureScreen" bridge call to a subclass's execute. handle builds
 * AllowCaptureScreenParams from the incoming XReadableMap and passes it to execute, along with an
 * adapter callback and the platform type. The adapter sends the subclass's outcome back through
 * the bridge callback. On success, the DefaultResult is turned into a map with DefaultResult.toMap
 * and then sent with sendSuccess; on failure, the code and message go to sendResponse unchanged.
 */
package com.bytedance.ies.xbridge.system.methods

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.system.model.AllowCaptureScreenParams

abstract class AllowCaptureScreenMethod : BaseXBridgeMethod() {
    override val name: String = "x.allowCaptureScreen"

    override val access = XBridgeMethod.Access.PROTECT

    /**
     * Subclasses report their outcome through this interface, and callers of onSuccess may leave
     * out msg.
     */
    interface AllowCaptureScreenCallback {
        fun onSuccess(result: DefaultResult, msg: String = "")
        fun onFailure(code: Int, msg: String)
    }

    abstract fun execute(
        model: AllowCaptureScreenParams, callback: AllowCaptureScreenCallback,
        type: XBridgePlatformType
    )

    override val paramsType: Class<AllowCaptureScreenParams>
        get() = AllowCaptureScreenParams::class.java
    override val resultType: Class<DefaultResult>
        get() = DefaultResult::class.java


    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        // The anonymous callback keeps a reference to the bridge callback, so no reply goes out
        // until the subclass calls onSuccess or onFailure, which can happen after handle has
        // returned.
        execute(AllowCaptureScreenParams.fromMap(params), object : AllowCaptureScreenCallback {
            override fun onSuccess(result: DefaultResult, msg: String) {
                // The MethodCollector i and o calls use the same id, so together they mark the
                // start and end of this callback body.
                MethodCollector.i(35708)
                val resultMap = DefaultResult.toMap(result)
                sendSuccess(callback, resultMap, msg)
                MethodCollector.o(35708)
            }

            override fun onFailure(code: Int, msg: String) {
                MethodCollector.i(35777)
                sendResponse(callback, code, msg)
                MethodCollector.o(35777)
            }
        }, type)
    }
}
