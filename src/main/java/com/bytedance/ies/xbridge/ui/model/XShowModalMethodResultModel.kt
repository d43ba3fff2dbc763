package com.bytedance.ies.xbridge.ui.model

import com.bytedance.ies.xbridge.model.results.XBridgeResultModel

/**
 * x.showModal's answer: which way the dialog closed (confirm, cancel or mask).
 */
class XShowModalMethodResultModel : XBridgeResultModel() {
    var action: String? = null

    override fun provideResultList(): List<String> = listOf("action")

    companion object {
        fun toMap(result: XShowModalMethodResultModel): Map<String, Any>? =
            result.action?.let { linkedMapOf<String, Any>("action" to it) }
    }
}
