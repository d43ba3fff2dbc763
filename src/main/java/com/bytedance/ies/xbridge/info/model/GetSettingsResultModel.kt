/*
 * Carries x.getSettings' values, keyed by setting key, into the response.
 */
package com.bytedance.ies.xbridge.info.model

import com.bytedance.ies.xbridge.model.results.XBridgeResultModel

/**
 * x.getSettings' answer: each setting found, by key.
 */
class GetSettingsResultModel : XBridgeResultModel() {
    var settings: Map<String, Any>? = null

    override fun provideResultList(): List<String> = listOf("settings")

    companion object {
        // Null when settings was never set. An empty map still yields a settings entry.
        fun toMap(result: GetSettingsResultModel): Map<String, Any>? =
            result.settings?.let { linkedMapOf<String, Any>("settings" to it) }
    }
}
