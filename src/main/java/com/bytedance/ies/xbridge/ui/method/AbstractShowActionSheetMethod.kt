/*
 * Registers x.showActionSheet as a protected bridge method. handle answers -3 when parse finds no
 * actions array; otherwise it calls the subclass's handleShowActionSheet. The callback converts
 * the result to a map, answering -5 when the result carries no action, and passes failures through
 * with their code and message.
 */
package com.bytedance.ies.xbridge.ui.method

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.ui.model.ShowActionSheetParamModel
import com.bytedance.ies.xbridge.ui.model.XShowActionSheetResultModel

/**
 * Bridge entry for x.showActionSheet.
 */
abstract class AbstractShowActionSheetMethod : BaseXBridgeMethod() {
    override val name = "x.showActionSheet"

    override val access = XBridgeMethod.Access.PROTECT

    override val paramsType = ShowActionSheetParamModel::class.java

    override val resultType = XShowActionSheetResultModel::class.java

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val model = ShowActionSheetParamModel.parse(params) ?: run {
            // -3: the params could not be parsed
            sendResponse(callback, -3)
            return
        }
        handleShowActionSheet(model, object : ShowActionSheetCallback {
            override fun onSuccess(result: XShowActionSheetResultModel, msg: String) {
                val map = XShowActionSheetResultModel.toMap(result)
                // toMap gives null when action is unset, so a subclass that forgets to set it
                // produces -5 instead of a success.
                if (map == null) sendResponse(callback, -5) else sendSuccess(callback, map, msg)
            }

            override fun onFailure(code: Int, msg: String) {
                sendResponse(callback, code, msg)
            }
        }, type)
    }

    abstract fun handleShowActionSheet(params: ShowActionSheetParamModel, callback: ShowActionSheetCallback, type: XBridgePlatformType)

    interface ShowActionSheetCallback {
        fun onSuccess(result: XShowActionSheetResultModel, msg: String = "")
        // Unlike onSuccess, msg has no default here, so every failure must supply a message.
        fun onFailure(code: Int, msg: String)
    }
}
