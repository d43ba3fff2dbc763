/*
 * Reads x.hideLoading's single enabled flag from the bridge map; parse always yields a model.
 */
package com.bytedance.ies.xbridge.ui.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optBoolean

/**
 * x.hideLoading: whether the loading view hides with its animation.
 */
class HideLoadingParamModel : XBridgeParamModel() {
    var enabled: Boolean = false

    override fun provideParamList(): List<String> = listOf("enabled")

    companion object {
        // No fallback is passed to optBoolean here, unlike showCancel in x.showModal, which passes
        // true.
        fun parse(params: XReadableMap): HideLoadingParamModel =
            HideLoadingParamModel().apply { enabled = params.optBoolean("enabled") }
    }
}
