package com.bytedance.ies.xbridge.storage.method

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XDynamic
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.model.results.EmptyResult
import com.bytedance.ies.xbridge.storage.model.GetItemParams

/**
 * Bridge method "x.removeStorageItem", which removes a stored item
 *
 * */
abstract class RemoveStorageItemMethod: BaseXBridgeMethod() {
    override val paramClass = GetItemParams::class.java
    override val resultClass = EmptyResult::class.java

    override val methodName: String = "x.removeStorageItem"
    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PRIVATE

    /**
     * Implemented by subclasses to remove the stored item
     *
     * */
    abstract fun execute(params: GetItemParams, callback: Callback2, type: XBridgePlatformType)

    interface Callback2 {
        // msg defaults to empty, so subclasses may call onSuccess with the result alone.
        fun onSuccess(result: EmptyResult, msg: String = "")
        fun onFailure(code: Int, msg: String)
    }

    override fun handle(params: XDynamic, callback: Callback, type: XBridgePlatformType) {
        // Unparseable params reply with -3 and skip execute entirely.
        val executeParams =
            GetItemParams.parser.fromParams(params) ?: run {
                // -3: the params could not be parsed
                sendResponse(callback, -3)
                return
            }

        execute(executeParams, object : Callback2 {
            override fun onSuccess(result: EmptyResult, msg: String) {
                // convert is typed non-null here, so success has no -5 path.
                val data: Map<String, Any> = EmptyResult.convert(result)
                sendSuccess(callback, data, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                // The failure code and message pass through unchanged.
                sendResponse(callback, code, msg)
            }
        }, type)
    }
}
