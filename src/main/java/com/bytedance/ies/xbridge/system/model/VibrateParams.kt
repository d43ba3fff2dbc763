/*
 * Checks and reads x.vibrate parameters from the bridge map: a model is built only when duration
 * is present and numeric, and style is copied as given.
 */
package com.bytedance.ies.xbridge.system.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XReadableType
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optDouble
import com.bytedance.ies.xbridge.optString

/**
 * x.vibrate: how long, in milliseconds (required), and how strong (light, medium or heavy).
 */
class VibrateParams : XBridgeParamModel() {
    var duration: Long = 0
    var style: String = ""

    override fun provideParamList(): List<String> = listOf("duration", "style")

    companion object {
        fun fromMap(params: XReadableMap): VibrateParams? {
            if (!params.hasKey("duration")) return null
            val type = params.getType("duration")
            // A duration of any other type yields null, so a text value is never coerced into a
            // number.
            if (type != XReadableType.Int && type != XReadableType.Number) return null
            return VibrateParams().apply {
                // Read as a double and truncated toward zero, so 250.9 becomes 250 ms.
                duration = params.optDouble("duration").toLong()
                style = params.optString("style")
            }
        }
    }
}
