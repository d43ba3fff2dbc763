package com.bytedance.ies.xbridge.event.base

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.event.payload.EventTimestampParams
import com.bytedance.ies.xbridge.model.results.DefaultResult

/**
 * subscribe event from the event center base implementation, just resolve parameters.
 */
abstract class SubscribeEventMethod : BaseXBridgeMethod() {

    /**
     * subscribe event from the event center.
     *
     * @param params business params from js context
     * @param type js context caller
     */
    abstract fun subscribeEvent(params: EventTimestampParams, callback: SubscribeCallback, type: XBridgePlatformType)

    override val paramsType: Class<EventTimestampParams> = EventTimestampParams::class.java

    override val resultType: Class<DefaultResult> = DefaultResult::class.java

    /**
     * Method name the JS side uses to call this bridge.
     */
    override val name: String = "x.subscribeEvent"
    override val access: XBridgeMethod.Access
        get() = XBridgeMethod.Access.PUBLIC

    /**
     * Parses into EventTimestampParams. On a null parse result it replies -3 and subscribeEvent is
     * not invoked.
     */
    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val castParams = EventTimestampParams.parse(params)
        if (castParams != null) {
            // The wrapper converts the result to a map and forwards msg, so subclasses never touch
            // the raw bridge callback.
            subscribeEvent(castParams, object : SubscribeCallback {
                override fun onSuccess(result: DefaultResult, msg: String) {
                    val jsonData = DefaultResult.toMap(result)
                    sendSuccess(callback, jsonData, msg)
                }
            }, type)
        } else {
            // -3: parameters could not be parsed
            sendResponse(callback, -3)
        }
    }

    interface SubscribeCallback {
        /**
         * msg defaults to empty, so implementations may pass only the result.
         */
        fun onSuccess(result: DefaultResult, msg: String = "")
    }
}
