/*
 * Parses remove-item parameters the same way as the get-item model. A non-empty "key" is required,
 * "biz" is copied as read, and any other input makes parse return null.
 */
package com.bytedance.ies.xbridge.storage.model

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optString

class RemoveItemParams : XBridgeParamModel() {

    companion object {

        fun parse(params: XReadableMap): RemoveItemParams? {
            MethodCollector.i(35522)
            val key = params.optString("key")
            // Callers must read a null result as invalid input; each exit closes the trace with
            // the same id.
            if (key.isEmpty()) {
                MethodCollector.o(35522)
                return null
            }
            val biz = params.optString("biz")

            RemoveItemParams()
                    .apply {
                        this.key = key
                        this.biz = biz
                    }.run {
                        MethodCollector.o(35522)
                        return this
                    }
        }

    }

    /**
     * Set only by parse; reading it on an instance built any other way throws.
     */
    lateinit var key: String
    var biz: String? = null

    override fun provideParamList(): List<String> = listOf("key", "biz")
}
