/*
 * Parses x.canIUse's params and refuses a request that names no method.
 */
package com.bytedance.ies.xbridge.framework.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optString

/**
 * x.canIUse: the method name that the page asks about.
 */
class SimpleParams : XBridgeParamModel() {
    /**
     * Only parse sets this. Reading it on an instance built any other way throws.
     */
    lateinit var method: String

    override fun provideParamList(): List<String> = listOf("method")

    companion object {
        fun parse(params: XReadableMap): SimpleParams? {
            val method = params.optString("method")
            // An empty name yields null, so every returned model has method set.
            if (method.isEmpty()) return null
            return SimpleParams().apply { this.method = method }
        }
    }
}
