/*
 * Routes the "x.checkPermission" bridge call to a subclass's execute. If the incoming map cannot
 * be parsed into CheckPermissionParams, the call is answered with -3 and the subclass is never
 * reached. On success, the subclass's result is converted with CheckPermissionResult.from, and a
 * null conversion is reported as -5 in place of a success reply. Access is PRIVATE here, while the
 * other system methods alongside it use PROTECT.
 */
package com.bytedance.ies.xbridge.system.methods

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.system.model.CheckPermissionParams
import com.bytedance.ies.xbridge.system.model.CheckPermissionResult

abstract class CheckPermissionMethod : BaseXBridgeMethod() {

    override val name: String = "x.checkPermission"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PRIVATE

    /**
     * Implementations answer through this interface, and msg on onSuccess defaults when omitted.
     */
    interface CheckPermissionCallback {
        fun onSuccess(result: CheckPermissionResult, msg: String = "")
        fun onFailure(code: Int, msg: String)
    }

    abstract fun execute(
        model: CheckPermissionParams, callback: CheckPermissionCallback,
        type: XBridgePlatformType
    )

    override val paramsType: Class<CheckPermissionParams>
        get() = CheckPermissionParams::class.java
    override val resultType: Class<CheckPermissionResult>
        get() = CheckPermissionResult::class.java

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        val model = CheckPermissionParams.fromMap(params)
        if (model == null) {
            // parameters could not be parsed
            sendResponse(callback, -3)
            return
        }
        // The early return above means execute only ever receives a non-null model.
        execute(model, object : CheckPermissionCallback {
            override fun onSuccess(result: CheckPermissionResult, msg: String) {
                MethodCollector.i(35700)
                // Conversion can fail here, unlike the DefaultResult.toMap calls in the sibling
                // methods, so the result is checked before replying.
                val resultMap = CheckPermissionResult.from(result)
                if (resultMap == null) {
                    // result could not be converted to a map
                    sendResponse(callback, -5)
                } else {
                    sendSuccess(callback, resultMap, msg)
                }
                MethodCollector.o(35700)
            }

            // The subclass's own failure code and message reach the caller without change,
            // separate from the -3 and -5 codes this class sends.
            override fun onFailure(code: Int, msg: String) {
                MethodCollector.i(35736)
                sendResponse(callback, code, msg)
                MethodCollector.o(35736)
            }
        }, type)
    }

}
