package com.bytedance.ies.xbridge.event.base

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgeParams
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.event.payload.TimedEventParams
import com.bytedance.ies.xbridge.model.results.XBridgeResult

/**
 * publish event base implementation, just resolve parameters.
 */
abstract class PublishEventMethod : BaseXBridgeMethod() {

    /**
     * publish event to the event center.
     *
     * @param params business params from js context
     * @param type js context caller
     */
    abstract fun publishEvent(params: TimedEventParams, callback: PublishCallback, type: XBridgePlatformType)

    override fun getParamsType(): Class<TimedEventParams> = TimedEventParams::class.java

    override fun getResultType(): Class<XBridgeResult> = XBridgeResult::class.java

    /**
     * Method name the JS side uses to call this bridge.
     */
    override val name: String = "x.publishEvent"
    override val access: XBridgeMethod.Access
        get() = XBridgeMethod.Access.PUBLIC

    /**
     * Parses the raw params first. If parsing fails, replies with -3 and never calls publishEvent.
     */
    override fun handle(params: XBridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val castParams = TimedEventParams.parse(params)
        if (castParams != null) {
            // Subclasses report success only through this callback, which turns the result into a
            // map before sending it to JS.
            publishEvent(castParams, object : PublishCallback {
                override fun onSuccess(result: XBridgeResult, msg: String) {
                    val jsonData = XBridgeResult.toMap(result)
                    sendSuccess(callback, jsonData, msg)
                }
            }, type)
        } else {
            // -3: parameters could not be parsed
            sendResponse(callback, -3)
        }
    }

    interface PublishCallback {
        /**
         * msg defaults to empty, so implementations may call onSuccess(result) alone.
         */
        fun onSuccess(result: XBridgeResult, msg: String = "")
    }
}
