package com.bytedance.ies.xbridge.account.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optMap
import com.bytedance.ies.xbridge.optString

/**
 * x.login: the login platform, if the page names one, and the context it passes on.
 */
class LoginParams : XBridgeParamModel() {
    var platform: String? = null
    var context: XReadableMap? = null

    override fun provideParamList(): List<String> = listOf("platform", "context")

    companion object {
        fun convert(params: XReadableMap): LoginParams? = LoginParams().apply {
            platform = params.optString("platform").ifEmpty { null }
            context = params.optMap("context")
        }
    }
}
