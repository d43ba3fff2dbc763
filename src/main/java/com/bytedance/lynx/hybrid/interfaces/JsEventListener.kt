/*
 * Callbacks on a KitView for JS events sent and received, each with a parameter map.
 */
package com.bytedance.lynx.hybrid.interfaces

import com.bytedance.lynx.hybrid.base.KitView

interface JsEventListener {
    fun onEventSent(kitView: KitView, params: Map<String, Any>)
    fun onEventReceived(kitView: KitView, params: Map<String, Any>)
}
