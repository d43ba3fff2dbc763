/*
 * Reads x.showLoading's optional text from the "name" key; parse never fails and stores an empty
 * name as null.
 */
package com.bytedance.ies.xbridge.ui.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optString

/**
 * x.showLoading: the text that the loading view shows, if any.
 */
class ShowLoadingParamModel : XBridgeParamModel() {
    var name: String? = null

    override fun provideParamList(): List<String> = listOf("name")

    companion object {
        // ifEmpty turns "" into null, so consumers test one case instead of two.
        fun parse(params: XReadableMap): ShowLoadingParamModel =
            ShowLoadingParamModel().apply { name = params.optString("name").ifEmpty { null } }
    }
}
