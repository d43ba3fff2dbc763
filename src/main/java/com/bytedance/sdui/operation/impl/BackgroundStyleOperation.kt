/*
 * Applies a background color to one element of the context's page. applyProperty parses params as
 * JSON, resolves the target sign and requires a non-empty key and value. For key "background" it
 * converts the value with CssColors.parseColor, stores the result under "background-color" and
 * sends it as a StyleUpdate. setContext must run first, because sduiContext is lateinit and
 * reading it unset throws.
 */
package com.bytedance.sdui.operation.impl

import android.text.TextUtils
import com.bytedance.sdui.operation.StyleOperation
import com.bytedance.sdui.render.bridge.BridgeHandler
import com.bytedance.sdui.render.bridge.ReadableMap
import com.bytedance.sdui.render.tasm.behavior.SDUIContext
import com.bytedance.sdui.render.tasm.behavior.StyleUpdate
import com.bytedance.sdui.color.CssColors as ColorUtils2
import org.json.JSONObject

class BackgroundStyleOperation : StyleOperation {

    lateinit var sduiContext: SDUIContext

    override fun applyProperty(targetSign: Int, params: String) {
        val json = JSONObject(params)
        var finalTargetSign = targetSign
        // A target_sign in the JSON overrides the argument, and -1 means absent: argument 7 with
        // target_sign 3 uses 3.
        val localTargetSign = json.optInt("target_sign", -1)
        if (localTargetSign != -1) {
            finalTargetSign = localTargetSign
        }

        if (finalTargetSign == -1) {
            throw RuntimeException("invalid target sign $finalTargetSign")
        }

        val key = json.optString("key")
        val value = json.optString("value")

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            throw RuntimeException("invalid key: $key, value: $value")
        }

        when (key) {
            "background" -> {
                val bridgeHandler = BridgeHandler()
                bridgeHandler.putInt("background-color", ColorUtils2.parseColor(value))

                val styleUpdate = StyleUpdate(bridgeHandler as ReadableMap)
                // If getPage() returns null, the update is skipped without error.
                sduiContext.getPage()?.updateStyle(finalTargetSign, false, styleUpdate, null)
            }
            else -> {
                throw RuntimeException("key $key is not support now")
            }
        }
    }

    override fun setContext(context: SDUIContext) {
        this.sduiContext = context
    }
}
