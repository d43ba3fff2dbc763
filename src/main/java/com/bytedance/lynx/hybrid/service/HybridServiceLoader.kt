package com.bytedance.lynx.hybrid.service

import android.content.Context
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.base.LoadListener
import com.zenlafen.tasm.o
import org.json.JSONObject

/** The bridge service that the host hands to a page: bound to the page's context, then prepared for its view. */
interface HybridServiceLoader {
    fun bindContext(context: Context) {}

    /** A Lynx view of the page is being built with [builder]: the loader binds to the view's context. */
    fun configure(context: Context, builder: o, containerId: String?) = bindContext(context)

    fun prepareBridge(context: Context, kitView: KitView, loadListener: LoadListener?) {}

    /** Sends an event to the page through its bridge. */
    fun sendEventWithMap(name: String, params: Map<String, Any>?) {}

    fun sendEvent(name: String, params: JSONObject?) {}

    /** The page is gone: the bridge lets go of it. */
    fun release() {}
}
