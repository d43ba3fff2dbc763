/*
 * Adapts the bridge call x.getSettings to a typed form that subclasses implement. handle first
 * converts the raw map with GetSettingsParamsModel.fromParams. If that returns null, the request
 * is answered at once with code -3 and the subclass is never called. Otherwise the model is passed
 * to invokeWithParams with a Callback2. That callback converts a success result to a map and sends
 * it, or sends code -5 when the conversion yields null. Failures are forwarded with the subclass's
 * own code and message.
 */
package com.bytedance.ies.xbridge.info.base

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.info.model.GetSettingsParamsModel
import com.bytedance.ies.xbridge.info.model.GetSettingsResultModel

abstract class BaseGetSettingsMethod : BaseXBridgeMethod() {
    override val name = "x.getSettings"
    override val access = XBridgeMethod.Access.PROTECT

    override val paramsType: Class<GetSettingsParamsModel> get() {
        return GetSettingsParamsModel::class.java
    }

    override val resultType: Class<GetSettingsResultModel> get() {
        return GetSettingsResultModel::class.java
    }



    /**
     * Converts the request params and passes them on to the subclass implementation.
     */
    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        val paramModel = GetSettingsParamsModel.fromParams(params)
        // This check is what keeps invokeWithParams from ever receiving a null params model.
        if (paramModel == null) {
            sendResponse(callback, -3)
        } else {
            invokeWithParams(paramModel, object :
                Callback2 {
                override fun onSuccess(
                    result: GetSettingsResultModel,
                    msg: String
                ) {
                    MethodCollector.i(30937)
                    val resultMap = GetSettingsResultModel.toMap(result)
                    // A null map from toMap is reported as code -5, not as an empty success.
                    if (resultMap == null) {
                        sendResponse(callback, -5)
                    } else {
                        sendSuccess(callback, resultMap, msg)
                    }
                    MethodCollector.o(30937)
                }

                override fun onFailure(code: Int, msg: String) {
                    MethodCollector.i(30938)
                    // The code and message come from the subclass unchanged.
                    sendResponse(callback, code, msg)
                    MethodCollector.o(30938)
                }

            }, type)
        }
    }

    /**
     * The concrete implementation of the jsb, which needs to be implemented by the subclass.
     */
    abstract fun invokeWithParams(
        params: GetSettingsParamsModel,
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
        fun onSuccess(result: GetSettingsResultModel, msg: String = "")

        /**
         * failure callback
         */
        fun onFailure(code: Int, msg: String)
    }
}
