/*
 * Registers x.showLoading as a protected bridge method and delegates to a subclass. handle parses
 * the params, calls handleShowLoading, and wraps the bridge callback so that a DefaultResult
 * becomes the success map and a failure is sent with its code. Nothing is sent until the subclass
 * calls the callback.
 */
package com.bytedance.ies.xbridge.ui.method

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.ui.model.ShowLoadingParamModel

/**
 * Bridge entry for x.showLoading. Failures from the subclass pass their code and message through unchanged.
 */
abstract class AbstractShowLoadingMethod : BaseXBridgeMethod() {
    override val name = "x.showLoading"

    override val access = XBridgeMethod.Access.PROTECT

    override val paramsType = ShowLoadingParamModel::class.java

    override val resultType = DefaultResult::class.java

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        // parse never returns null, so every call reaches handleShowLoading.
        handleShowLoading(ShowLoadingParamModel.parse(params), object : ShowLoadingCallback {
            override fun onSuccess(result: DefaultResult, msg: String) {
                sendSuccess(callback, DefaultResult.toMap(result), msg)
            }

            override fun onFailure(code: Int, msg: String) {
                sendResponse(callback, code, msg)
            }
        }, type)
    }

    abstract fun handleShowLoading(params: ShowLoadingParamModel, callback: ShowLoadingCallback, type: XBridgePlatformType)

    interface ShowLoadingCallback {
        fun onSuccess(result: DefaultResult, msg: String = "")
        // Both callback methods default msg to empty, so a subclass may leave it out.
        fun onFailure(code: Int, msg: String = "")
    }
}
