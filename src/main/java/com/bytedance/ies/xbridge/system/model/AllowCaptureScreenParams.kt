/*
 * Reads x.allowCaptureScreen's single flag from the page's map.
 */
package com.bytedance.ies.xbridge.system.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optBoolean

/**
 * x.allowCaptureScreen: whether screenshots of the page are allowed.
 */
class AllowCaptureScreenParams : XBridgeParamModel() {
    var allow: Boolean = true

    override fun provideParamList(): List<String> = listOf("allow")

    companion object {
        // A missing allow counts as true, so screenshots stay allowed unless the page sends false.
        fun fromMap(params: XReadableMap): AllowCaptureScreenParams =
            AllowCaptureScreenParams().apply { allow = params.optBoolean("allow", true) }
    }
}
