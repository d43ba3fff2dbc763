/*
 * An open base class for preload lifecycle hooks. Each method does nothing beyond its
 * MethodCollector calls, so a subclass overrides only the events it needs.
 */
package com.bytedance.lynx.hybrid.preload

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.lynx.hybrid.base.HybridView
import com.bytedance.lynx.hybrid.param.HybridParam

open class PreloadCallback {
    open fun onPreloadStart(context: Context, schema: String, biz: String, preloadView: HybridView?) {
        MethodCollector.i(28078)
        MethodCollector.o(28078)
    }

    open fun onPreloadSuccess(schema: String, biz: String, hybridParam: HybridParam?, preloadView: HybridView?) {
        MethodCollector.i(28076)
        MethodCollector.o(28076)
    }

    /**
     * Unlike onPreloadError, this hook receives the HybridParam and a non-null PreloadError, and
     * it gets no Context.
     */
    open fun onPreloadFailure(schema: String, biz: String, hybridParam: HybridParam?, preloadError: PreloadError) {
        MethodCollector.i(28077)
        MethodCollector.o(28077)
    }

    open fun onPreloadError(context: Context, schema: String, biz: String, preloadError: PreloadError?) {
        MethodCollector.i(28079)
        MethodCollector.o(28079)
    }
}
