/*
 * Defines the protected bridge method x.showToast. handle parses the incoming map and stops early
 * if it cannot be parsed. Otherwise it passes the model to the subclass's handleShowToast, along
 * with a callback that turns DefaultResult into a response map.
 */
package com.bytedance.ies.xbridge.ui.method

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.ui.model.XShowToastMethodParamModel

abstract class AbstractShowToastMethod : BaseXBridgeMethod() {

    override val name = "x.showToast"

    override val access = XBridgeMethod.Access.PROTECT

    override val paramsType = XShowToastMethodParamModel::class.java

    override val resultType = DefaultResult::class.java

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {

        // A null parse result sends code -3 and returns, so handleShowToast is never reached
        // without a parameter model.
        val paramModel = XShowToastMethodParamModel.parse(params) ?: run {
            // Invalid toast parameters
            sendResponse(callback, -3)
            return
        }

        handleShowToast(
            paramModel,
            object : ShowToastCallback {

                // The DefaultResult map is sent as is; unlike the modal method, there is no
                // separate branch for a map that could not be built.
                override fun onSuccess(result: DefaultResult, msg: String) {
                    val resultMap = DefaultResult.toMap(result)
                    sendSuccess(callback, resultMap, msg)
                }

                override fun onFailure(code: Int, msg: String) {
                    sendResponse(callback, code, msg)
                }
            },
            type
        )
    }

    abstract fun handleShowToast(
        params: XShowToastMethodParamModel,
        callback: ShowToastCallback,
        type: XBridgePlatformType
    )

    /**
     * msg defaults to an empty string, so subclasses may call onSuccess with the result alone.
     */
    interface ShowToastCallback {
        fun onSuccess(result: DefaultResult, msg: String = "")
        fun onFailure(code: Int, msg: String)
    }
}
