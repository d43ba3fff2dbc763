/*
 * Declares the private bridge method "x.getStorageInfo" as an abstract base that subclasses finish
 * by implementing execute. handle parses the raw map into GetAppInfoParams and passes it to
 * execute along with a Callback2 adapter. That adapter turns the subclass's outcome into exactly
 * one bridge response. On success the KeysResult is converted to a map and sent. A null conversion
 * is sent as code -5, and failures forward the subclass's code and message unchanged.
 */
package com.bytedance.ies.xbridge.storage.method

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.model.params.GetAppInfoParams
import com.bytedance.ies.xbridge.storage.model.KeysResult

/**
 * Bridge method "x.getStorageInfo", which reports the storage information back to the caller
 *
 * */
abstract class GetStorageInfoMethod: BaseXBridgeMethod() {
    override val paramsType = GetAppInfoParams::class.java
    override val resultType = KeysResult::class.java

    override val name: String = "x.getStorageInfo"
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PRIVATE

    /**
     * Implemented by subclasses to obtain the storage information
     *
     * */
    abstract fun execute(params: GetAppInfoParams, callback: Callback2, type: XBridgePlatformType)

    interface Callback2 {
        // msg defaults to empty, so implementations may report success with only a result.
        fun onSuccess(result: KeysResult, msg: String = "")
        fun onFailure(code: Int, msg: String)
    }

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        // The parsed params go to execute without a null check, so this method never sends a -3
        // response.
        execute(GetAppInfoParams.parse(params), object : Callback2 {
            override fun onSuccess(result: KeysResult, msg: String) {
                val data: Map<String, Any> =
                    KeysResult.toMap(result) ?: run {
                        // -5: the result could not be converted
                        sendResponse(callback, -5)
                        // This return leaves onSuccess, so sendSuccess is skipped once the -5
                        // response has gone out.
                        return
                    }
                sendSuccess(callback, data, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                // The subclass's code and message pass through unchanged.
                sendResponse(callback, code, msg)
            }
        }, type)
    }
}
