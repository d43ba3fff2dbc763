/*
 * Declares the private bridge method "x.removeStorageItem" as an abstract base that takes
 * GetItemParams and answers with a DefaultResult. handle parses the map, sends -3 and stops if
 * parsing yields null, and otherwise calls execute with a Callback2 adapter. On success the
 * adapter converts the result to a map and sends it. On failure it forwards the given code and
 * message.
 */
package com.bytedance.ies.xbridge.storage.method

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.storage.model.GetItemParams

/**
 * Bridge method "x.removeStorageItem", which removes a stored item
 *
 * */
abstract class RemoveStorageItemMethod: BaseXBridgeMethod() {
    override val paramsType = GetItemParams::class.java
    override val resultType = DefaultResult::class.java

    override val name: String = "x.removeStorageItem"
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PRIVATE

    /**
     * Implemented by subclasses to remove the stored item
     *
     * */
    abstract fun execute(params: GetItemParams, callback: Callback2, type: XBridgePlatformType)

    interface Callback2 {
        fun onSuccess(result: DefaultResult, msg: String = "")
        fun onFailure(code: Int, msg: String)
    }

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val executeParams =
            GetItemParams.parse(params) ?: run {
                // -3: the params could not be parsed
                sendResponse(callback, -3)
                // Returning here means execute is never reached with null params.
                return
            }

        execute(executeParams, object : Callback2 {
            override fun onSuccess(result: DefaultResult, msg: String) {
                // The conversion is used as non-null, so unlike the get methods there is no -5
                // branch on success.
                val data: Map<String, Any> = DefaultResult.toMap(result)
                sendSuccess(callback, data, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                // The code and message from the subclass pass through as given.
                sendResponse(callback, code, msg)
            }
        }, type)
    }
}
