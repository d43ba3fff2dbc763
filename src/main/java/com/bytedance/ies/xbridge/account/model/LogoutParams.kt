/*
 * Reads x.logout's parameters from the page's map into a model.
 */
package com.bytedance.ies.xbridge.account.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optMap

/**
 * x.logout: the context the page passes on.
 */
class LogoutParams : XBridgeParamModel() {
    var context: XReadableMap? = null

    override fun provideParamList(): List<String> = listOf("context")

    companion object {
        // This never returns null; a missing or non-map context leaves context null.
        fun convert(params: XReadableMap): LogoutParams = LogoutParams().apply { context = params.optMap("context") }
    }
}
