/*
 * Stateless preload helpers. One substitutes a fixed default for an empty business key, and the
 * other points a preloaded view's context at a new base context.
 */
package com.bytedance.lynx.hybrid.preload

import android.content.Context
import android.content.MutableContextWrapper
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.lynx.hybrid.base.IPerformanceView
import com.bytedance.lynx.hybrid.utils.ThemeContextWrapper

object PreloadHelper {

    fun normalizeBiz(biz: String): String {
        MethodCollector.i(28088)
        // Only the empty string is replaced; blank input such as " " is returned unchanged.
        val normalizeBiz = if (biz.isEmpty()) "default_biz" else biz
        MethodCollector.o(28088)
        return normalizeBiz
    }

    fun rebindContext(iPreloadView: IPerformanceView, context: Context) {
        MethodCollector.i(28074)
        val viewContext = iPreloadView.hybridViewContext
        // Exactly one ThemeContextWrapper layer is unwrapped. If the result is not a
        // MutableContextWrapper, the view's context is left untouched.
        val fixedContext = if (viewContext is ThemeContextWrapper) viewContext.baseContext else viewContext
        if (fixedContext is MutableContextWrapper) {
            fixedContext.baseContext = context
        }
        MethodCollector.o(28074)
    }

}
