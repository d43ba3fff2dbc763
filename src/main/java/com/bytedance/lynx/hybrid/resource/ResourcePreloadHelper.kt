package com.bytedance.lynx.hybrid.resource

import com.bytedance.lynx.hybrid.param.HybridParam

object ResourcePreloadHelper {
    /** Preloading the page's sub-resources is asked for by the schema's preload modes 1 and 2. */
    fun isPreloadEnabled(hybridContext: HybridParam): Boolean =
        hybridContext.getSchemaParam()?.getSchemaParam()?.resourcePreloadMode in setOf(1, 2)

    /** Runs the render; the sub-resources were requested with the template, from forest's cache. */
    fun runWithPreload(hybridContext: HybridParam, runnable: Runnable) {
        runnable.run()
    }
}
