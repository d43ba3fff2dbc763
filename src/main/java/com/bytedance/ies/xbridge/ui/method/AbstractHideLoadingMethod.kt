/*
 * Registers x.hideLoading as a protected bridge method and leaves the work to a subclass. handle
 * parses the params, calls handleHideLoading, and gives it a callback that turns a DefaultResult
 * into the success map or forwards a failure. handle never answers by itself, so the page gets its
 * answer only when the subclass calls that callback.
 */
package com.bytedance.ies.xbridge.ui.method

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.ui.model.HideLoadingParamModel

/**
 * Bridge entry for x.hideLoading. Failures from the subclass pass their code and message through unchanged.
 */
abstract class AbstractHideLoadingMethod : BaseXBridgeMethod() {
    override val name = "x.hideLoading"

    override val access = XBridgeMethod.Access.PROTECT

    override val paramsType = HideLoadingParamModel::class.java

    override val resultType = DefaultResult::class.java

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        // parse always returns a model, so unlike x.showActionSheet there is no -3 path here.
        handleHideLoading(HideLoadingParamModel.parse(params), object : HideLoadingCallback {
            override fun onSuccess(result: DefaultResult, msg: String) {
                sendSuccess(callback, DefaultResult.toMap(result), msg)
            }

            override fun onFailure(code: Int, msg: String) {
                sendResponse(callback, code, msg)
            }
        }, type)
    }

    abstract fun handleHideLoading(params: HideLoadingParamModel, callback: HideLoadingCallback, type: XBridgePlatformType)

    interface HideLoadingCallback {
        // msg defaults to empty, so a subclass may call onSuccess(result) alone.
        fun onSuccess(result: DefaultResult, msg: String = "")
        fun onFailure(code: Int, msg: String = "")
    }
}
