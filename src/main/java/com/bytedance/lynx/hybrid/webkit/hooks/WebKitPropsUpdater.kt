/*
 * Pushes new global props into a WebKitView when a JS event is sent or received; other view types
 * are ignored.
 */
package com.bytedance.lynx.hybrid.webkit.hooks

import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.interfaces.JsEventListener
import com.bytedance.lynx.hybrid.webkit.WebKitView
import org.json.JSONObject

/**
 * On different state change, reset properties into WebKitView
 */
open class WebKitPropsUpdater : JsEventListener {
    override fun onEventSent(kitView: KitView, props: Map<String, Any>) {
        (kitView as? WebKitView)?.let {
            it.updateGlobalProps(props)
        }
    }

    override fun onEventReceived(kitView: KitView, props: Map<String, Any>) {
        (kitView as? WebKitView)?.let {
            it.updateGlobalProps(props)
            // Received props also go into initParams when it is non-null, and a globalPropsUpdated
            // event with a null payload then tells the page.
            it.initParams?.setProps(props)
            it.sendEvent("globalPropsUpdated", null as JSONObject?)
        }
    }
}
