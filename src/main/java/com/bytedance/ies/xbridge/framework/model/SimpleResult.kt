package com.bytedance.ies.xbridge.framework.model

import com.bytedance.ies.xbridge.model.results.XBridgeResultModel

/**
 * x.canIUse's answer: whether the page can call the method it asked about.
 */
class SimpleResult : XBridgeResultModel() {
    var isAvailable: Boolean? = null

    override fun provideResultList(): List<String> = listOf("isAvailable")

    companion object {
        fun toMap(result: SimpleResult): Map<String, Any>? =
            result.isAvailable?.let { linkedMapOf<String, Any>("isAvailable" to it) }
    }
}
