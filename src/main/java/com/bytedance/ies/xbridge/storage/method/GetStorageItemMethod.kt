/*
 * Declares the private bridge method "x.getStorageItem" as an abstract base, with RemoveItemParams
 * as its parameter type and DataResult as its result. handle first parses the map, and a null
 * parse ends the call with code -3 before the subclass is reached. Otherwise execute runs with a
 * Callback2 adapter. On success the adapter converts the DataResult to a map and sends it, or
 * sends -5 if the conversion yields null. On failure it forwards the subclass's code and message.
 */
package com.bytedance.ies.xbridge.storage.method

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.storage.model.DataResult
import com.bytedance.ies.xbridge.storage.model.RemoveItemParams

/**
 * Bridge method "x.getStorageItem", which reads a stored item and reports it back to the caller
 *
 * */
abstract class GetStorageItemMethod: BaseXBridgeMethod() {
    override val paramsType = RemoveItemParams::class.java
    override val resultType = DataResult::class.java

    override val name: String = "x.getStorageItem"
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PRIVATE

    /**
     * Implemented by subclasses to read the stored item
     *
     * */
    abstract fun execute(params: RemoveItemParams, callback: Callback2, type: XBridgePlatformType)

    interface Callback2 {
        fun onSuccess(result: DataResult, msg: String = "")
        fun onFailure(code: Int, msg: String)
    }

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        // The params are parsed before execute, so implementations always receive a non-null
        // RemoveItemParams.
        val executeParams =
            RemoveItemParams.parse(params) ?: run {
                // -3: the params could not be parsed
                sendResponse(callback, -3)
                // Returning here means execute is never called for unparseable input.
                return
            }

        execute(executeParams, object : Callback2 {
            override fun onSuccess(result: DataResult, msg: String) {
                val data: Map<String, Any> =
                    DataResult.toMap(result) ?: run {
                        // -5: the result could not be converted
                        sendResponse(callback, -5)
                        // Leaves onSuccess so that no success response follows the -5 response.
                        return
                    }

                sendSuccess(callback, data, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                // Failure codes come from the subclass, not from this class.
                sendResponse(callback, code, msg)
            }
        }, type)
    }
}
