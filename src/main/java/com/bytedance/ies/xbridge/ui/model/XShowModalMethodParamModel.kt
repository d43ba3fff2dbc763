/*
 * Reads x.showModal parameters into a model that parse always returns. Some keys differ from the
 * fields they fill: content fills message, and tapMaskToDismiss fills cancelable.
 */
package com.bytedance.ies.xbridge.ui.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optBoolean
import com.bytedance.ies.xbridge.optString

/**
 * x.showModal: the dialog's texts, whether it has a cancel button, and whether tapping outside
 * closes it.
 */
class XShowModalMethodParamModel : XBridgeParamModel() {
    var title: String = ""
    var message: String = ""
    var confirmText: String = ""
    var cancelText: String = ""
    var showCancel: Boolean = false
    var cancelable: Boolean = false

    override fun provideParamList(): List<String> =
        listOf("title", "content", "confirmText", "cancelText", "showCancel", "tapMaskToDismiss")

    companion object {
        fun parse(params: XReadableMap): XShowModalMethodParamModel = XShowModalMethodParamModel().apply {
            title = params.optString("title")
            message = params.optString("content")
            confirmText = params.optString("confirmText")
            cancelText = params.optString("cancelText")
            // optBoolean gets true as its fallback here, while tapMaskToDismiss on the next line
            // gets none.
            showCancel = params.optBoolean("showCancel", true)
            cancelable = params.optBoolean("tapMaskToDismiss")
        }
    }
}
