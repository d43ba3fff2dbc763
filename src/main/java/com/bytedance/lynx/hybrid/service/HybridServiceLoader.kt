package com.bytedance.lynx.hybrid.service

import android.content.Context
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.base.LoadListener

/** The bridge service that the host hands to a page: bound to the page's context, then prepared for its view. */
interface HybridServiceLoader {
    fun bindContext(context: Context) {}

    fun prepareBridge(context: Context, kitView: KitView, loadListener: LoadListener?) {}
}
