/*
 * Adapts the bridge call x.getAppInfo to a typed form that subclasses implement. handle parses the
 * raw map into GetAppInfoParams and passes it to the subclass's invokeWithParams together with a
 * Callback2. That callback turns whatever the subclass reports back into a bridge response. On
 * success the result model is converted to a map and sent, or code -5 is sent when the conversion
 * yields null. On failure the subclass's code and message are forwarded unchanged.
 */
package com.bytedance.ies.xbridge.info.base

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.info.model.XGetAppInfoMethodResultModel
import com.bytedance.ies.xbridge.model.params.GetAppInfoParams

abstract class BaseGetAppInfoMethod : BaseXBridgeMethod() {
    override val name = "x.getAppInfo"
    override val access = XBridgeMethod.Access.PROTECT

    override val paramsType: Class<GetAppInfoParams> get() {
        return GetAppInfoParams::class.java
    }

    override val resultType: Class<XGetAppInfoMethodResultModel> get() {
        return XGetAppInfoMethodResultModel::class.java
    }



    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        // The parsed params go straight to the subclass without a null check.
        invokeWithParams(GetAppInfoParams.parse(params), object :
            Callback2 {
            override fun onSuccess(
                result: XGetAppInfoMethodResultModel,
                msg: String
            ) {
                MethodCollector.i(30930)
                // The subclass's message, empty by default, is passed along with the map to
                // sendSuccess.
                val resultMap = XGetAppInfoMethodResultModel.toMap(result)
                // A null map is answered with code -5 rather than an empty success.
                if (resultMap == null) {
                    sendResponse(callback, -5)
                } else {
                    sendSuccess(callback, resultMap, msg)
                }
                MethodCollector.o(30930)
            }

            override fun onFailure(code: Int, msg: String) {
                MethodCollector.i(31006)
                // The subclass chooses the error code and message the caller sees.
                sendResponse(callback, code, msg)
                MethodCollector.o(31006)
            }

        }, type)
    }

    /**
     * The concrete implementation of the jsb, which needs to be implemented by the subclass.
     */
    abstract fun invokeWithParams(
        params: GetAppInfoParams,
        callback: Callback2,
        type: XBridgePlatformType
    )

    /**
     * The callback of the response
     */
    interface Callback2 {
        /**
         * success callback
         */
        fun onSuccess(result: XGetAppInfoMethodResultModel, msg: String = "")

        /**
         * failure callback
         */
        fun onFailure(code: Int, msg: String)
    }
}
