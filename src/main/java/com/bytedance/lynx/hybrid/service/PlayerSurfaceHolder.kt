package com.bytedance.lynx.hybrid.service

import android.content.Context
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.base.LoadListener

/** The host's hooks on a kit view's bridge: once it is prepared, and once it is released. */
interface PlayerSurfaceHolder {
    fun onBridgePrepared(kitView: KitView, context: Context, loadListener: LoadListener?) {}

    fun onBridgeReleased(kitView: KitView) {}
}
