/*
 * Applies x.configureStatusBar to the window of the Activity behind the bridge context. The colour
 * is parsed first, so a bad colour fails with -3 before the window changes. Then the colour, icon
 * style and visibility are set through a WindowInsetsControllerCompat, and the call answers
 * success with an empty map.
 */
package com.bytedance.ies.xbridge.ui.bridge

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.optBoolean
import com.bytedance.ies.xbridge.optString

/**
 * x.configureStatusBar: the page's status bar text style (dark or light), its background colour
 * (#RRGGBB or #AARRGGBB) and whether it shows. -3 for a colour that doesn't parse.
 */
class XConfigureStatusBarMethod : BaseXBridgeMethod() {
    override val name = "x.configureStatusBar"

    override val access = XBridgeMethod.Access.PROTECT

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        // Without an Activity there is no window, so the call fails with code 0.
        val window = (contextOf(Context::class.java) as? Activity)?.window ?: run {
            sendResponse(callback, 0, "no activity")
            return
        }
        val color = params.optString("backgroundColor").takeIf { it.isNotEmpty() }?.let {
            try {
                Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                sendResponse(callback, -3, "backgroundColor: $it")
                // This is a non-local return from handle through the inline let, so no later
                // setting is applied.
                return
            }
        }
        color?.let { window.statusBarColor = it }
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // "dark" asks for a light-status-bar appearance, meaning dark icons; any other style value
        // leaves the appearance as it is.
        when (params.optString("style")) {
            "dark" -> controller.isAppearanceLightStatusBars = true
            "light" -> controller.isAppearanceLightStatusBars = false
        }
        // visible falls back to true, so omitting it shows the status bar.
        if (params.optBoolean("visible", true)) {
            controller.show(WindowInsetsCompat.Type.statusBars())
        } else {
            controller.hide(WindowInsetsCompat.Type.statusBars())
        }
        sendSuccess(callback, LinkedHashMap(), "")
    }
}
