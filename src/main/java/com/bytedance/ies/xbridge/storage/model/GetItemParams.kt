/*
 * Builds get-item parameters from a bridge map. parse reads "key" and "biz", returns null when the
 * key is empty, and otherwise fills a new instance; the trace calls are closed on both exits.
 */
package com.bytedance.ies.xbridge.storage.model

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optString

class GetItemParams : XBridgeParamModel() {
    companion object {
        fun parse(params: XReadableMap): GetItemParams? {
            MethodCollector.i(35393)
            val key = params.optString("key")
            // Returning before construction means no returned object ever has its lateinit key
            // unset.
            if (key.isEmpty()) {
                MethodCollector.o(35393)
                return null
            }
            // biz gets no check, so an empty string is stored as read.
            val biz = params.optString("biz")

            GetItemParams()
                    .apply {
                        this.key = key
                        this.biz = biz
                    }.run {
                        MethodCollector.o(35393)
                        return this
                    }
        }
    }

    lateinit var key: String
    var biz: String? = null

    override fun provideParamList(): List<String> {
        return listOf("key", "biz")
    }

}
