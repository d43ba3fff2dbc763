/*
 * Turns an incoming bridge call into a typed publish request. handle parses the raw map into
 * TimedEventParams and passes it, with an adapter callback, to the subclass's publishEvent. The
 * adapter converts the DefaultResult to a map and reports success through the bridge callback. If
 * parsing yields null, the subclass is never called and code -3 is sent instead.
 */
package com.bytedance.ies.xbridge.event.base

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.event.payload.TimedEventParams
import com.bytedance.ies.xbridge.model.results.DefaultResult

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

    override val paramsType: Class<TimedEventParams> = TimedEventParams::class.java

    override val resultType: Class<DefaultResult> = DefaultResult::class.java

    override val name: String = "x.publishEvent"
    override val access: XBridgeMethod.Access
        get() = XBridgeMethod.Access.PUBLIC

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val castParams = TimedEventParams.parse(params)
        if (castParams != null) {
            // The subclass decides when the reply goes out: after a successful parse, the only
            // path that answers the caller is onSuccess, so publishEvent must call it.
            publishEvent(castParams, object : PublishCallback {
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

    interface PublishCallback {
        /**
         * msg defaults to empty, so implementations may pass only a result.
         */
        fun onSuccess(result: DefaultResult, msg: String = "")
    }
}
