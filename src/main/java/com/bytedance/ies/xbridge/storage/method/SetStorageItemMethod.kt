/*
 * Declares the private bridge method "x.setStorageItem" as an abstract base that takes
 * SetItemParams and answers with a DefaultResult. handle parses the map and sends -3 without
 * calling execute when parsing yields null. Otherwise it runs execute with a Callback2 adapter
 * that sends the converted result on success or forwards the code and message on failure. Both
 * execute and handle declare JSONException.
 */
package com.bytedance.ies.xbridge.storage.method

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.storage.model.SetItemParams
import kotlin.jvm.Throws
import org.json.JSONException

/**
 * Bridge method "x.setStorageItem", which stores the key-value information passed in by the caller
 *
 * */
abstract class SetStorageItemMethod: BaseXBridgeMethod() {
    override val paramsType = SetItemParams::class.java
    override val resultType = DefaultResult::class.java

    override val name: String = "x.setStorageItem"
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PRIVATE

    /**
     * Implemented by subclasses to store the item
     *
     * */
    @Throws(JSONException::class)
    abstract fun execute(params: SetItemParams, callback: Callback2, type: XBridgePlatformType)

    interface Callback2 {
        fun onSuccess(result: DefaultResult, msg: String = "")
        fun onFailure(code: Int, msg: String)
    }

    /**
     * handle does not catch JSONException. If execute throws one, the exception propagates out of
     * handle, and handle itself sends no response for that call.
     */
    @Throws(JSONException::class)
    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val executeParams =
            SetItemParams.parse(params) ?: run {
                // -3: the params could not be parsed
                sendResponse(callback, -3)
                // Stopping here keeps execute from running on input that failed to parse.
                return
            }

        // The response is sent only when the subclass invokes one of the Callback2 methods.
        execute(executeParams, object : Callback2 {
            override fun onSuccess(result: DefaultResult, msg: String) {
                // DefaultResult.convert is typed non-null, so success never takes a -5 path.
                val data: Map<String, Any> = DefaultResult.toMap(result)
                sendSuccess(callback, data, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                // The failure code and message are forwarded unchanged.
                sendResponse(callback, code, msg)
            }
        }, type)
    }
}
