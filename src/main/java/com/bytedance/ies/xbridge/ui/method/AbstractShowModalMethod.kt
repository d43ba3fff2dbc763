/*
 * Defines the protected bridge method x.showModal. Incoming maps are parsed into
 * XShowModalMethodParamModel, and a subclass does the work in handleShowModal. The typed callback
 * it receives converts results back into maps for the bridge callback.
 */
package com.bytedance.ies.xbridge.ui.method

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.ui.model.XShowModalMethodParamModel
import com.bytedance.ies.xbridge.ui.model.XShowModalMethodResultModel

abstract class AbstractShowModalMethod : BaseXBridgeMethod() {

    override val name = "x.showModal"

    override val access = XBridgeMethod.Access.PROTECT

    override val paramsType = XShowModalMethodParamModel::class.java

    override val resultType = XShowModalMethodResultModel::class.java

    override fun handle(
        params: XReadableMap,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        val paramModel = XShowModalMethodParamModel.parse(params)
        handleShowModal(
            paramModel,
            object : AbstractShowModalMethod.ShowModalCallback {

                // Success serialises the result with toMap and sends it with msg, which defaults
                // to an empty string. A result that toMap cannot turn into a map is reported as
                // code -5 instead.
                override fun onSuccess(result: XShowModalMethodResultModel, msg: String) {
                    val resultMap = XShowModalMethodResultModel.toMap(result)
                    if (resultMap == null) {
                        // No result map could be built from the model
                        sendResponse(callback, -5)
                    } else {
                        sendSuccess(callback, resultMap, msg)
                    }
                }

                // Failures pass the code and message to the bridge unchanged.
                override fun onFailure(code: Int, msg: String) {
                    sendResponse(callback, code, msg)
                }
            },
            type
        )
    }

    abstract fun handleShowModal(
        params: XShowModalMethodParamModel,
        callback: ShowModalCallback,
        type: XBridgePlatformType
    )

    /**
     * Subclasses report through this interface rather than the raw bridge callback, which keeps
     * map conversion inside handle.
     */
    interface ShowModalCallback {
        fun onSuccess(result: XShowModalMethodResultModel, msg: String = "")
        fun onFailure(code: Int, msg: String)
    }
}
