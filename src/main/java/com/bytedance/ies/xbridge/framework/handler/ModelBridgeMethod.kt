/*
 * Adapts a bridge call to a typed handler taking ModelParams. A parse failure ends the call with
 * code -3. Otherwise the subclass handles the model and reports through ResultCallback, whose
 * success and error are relayed to the bridge callback. Name and access are null at this level.
 */
package com.bytedance.ies.xbridge.framework.handler

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.framework.model.ModelParams
import com.bytedance.ies.xbridge.model.results.DefaultResult

abstract class ModelBridgeMethod : BaseXBridgeMethod() {
    override val name: String?
        get() = null

    override val access: XBridgeMethod.Access?
        get() = null

    /**
     * model is never null here, because handle(XReadableMap, ...) returns before dispatch when
     * parsing fails.
     */
    abstract fun handle(model: ModelParams, callback: ResultCallback, type: XBridgePlatformType)

    override val paramsType: Class<ModelParams> get() {
        return ModelParams::class.java
    }

    override val resultType: Class<DefaultResult> get() {
        return DefaultResult::class.java
    }

    interface ResultCallback {
        fun onSuccess(
            result: DefaultResult,
            msg: String = ""
        )

        fun onError(
            code: Int,
            msg: String
        )
    }

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val model = ModelParams.parse(params)
        if (model == null) {
            // -3: the params could not be parsed
            sendResponse(callback, -3)
            // Returning here keeps the subclass handle from ever running without parsed params.
            return
        }

        handle(model, object : ResultCallback {
            override fun onSuccess(result: DefaultResult, msg: String) {
                val map = DefaultResult.toMap(result)
                sendSuccess(callback, map, msg)
            }

            // The code and message from the implementation are relayed unchanged.
            override fun onError(code: Int, msg: String) {
                sendResponse(callback, code, msg)
            }
        }, type)
    }
}
