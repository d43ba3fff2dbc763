/*
 * Adapts the public x.getContainerID bridge call to a typed handler. The raw map is parsed into
 * GetAppInfoParams and handed to the subclass's handle with a ResultCallback. That callback turns
 * the typed result or error back into a response on the bridge callback.
 */
package com.bytedance.ies.xbridge.framework.handler

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.framework.model.ContainerIdResult
import com.bytedance.ies.xbridge.model.params.GetAppInfoParams

abstract class ContainerIdBridgeMethod : BaseXBridgeMethod() {

    override val name: String
        get() = "x.getContainerID"

    override val access: XBridgeMethod.Access
        get() = XBridgeMethod.Access.PUBLIC

    interface ResultCallback {
        fun onSuccess(
            result: ContainerIdResult,
            msg: String = ""
        )

        fun onError(
            code: Int,
            msg: String
        )
    }

    /**
     * params is nullable because the parse result is passed on without a null check, so
     * implementations must cope with null.
     */
    abstract fun handle(params: GetAppInfoParams?, callback: ResultCallback, type: XBridgePlatformType)

    override val paramsType: Class<GetAppInfoParams> get() {
        return GetAppInfoParams::class.java
    }

    override val resultType: Class<ContainerIdResult> get() {
        return ContainerIdResult::class.java
    }

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        // Parsing happens before dispatch, so the subclass never sees the raw map.
        val getAppInfoParams = GetAppInfoParams.parse(params)
        handle(getAppInfoParams, object : ResultCallback {

            override fun onSuccess(result: ContainerIdResult, msg: String) {
                val map = ContainerIdResult.toMap(result)
                if (map == null) {
                    // -5: the result could not be converted
                    sendResponse(callback, -5)
                } else {
                    sendSuccess(callback, map, msg)
                }
            }

            // The code and message from the implementation pass through unchanged.
            override fun onError(code: Int, msg: String) {
                sendResponse(callback, code, msg)
            }

        }, type)
    }
}
