package com.bytedance.lynx.hybrid.webkit.factory

import android.content.Context
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.webkit.WebKitView

/**
 * Factory class, which create or initialize a {@link WebKitView}.
 */
interface WebKitViewFactory {
    /**
     * Must return a non-null view for the given context and params.
     */
    fun createView(context: Context, param: HybridParam): WebKitView
}
