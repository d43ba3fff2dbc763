package com.bytedance.hybrid.spark.lifecycle

import com.bytedance.lynx.hybrid.base.KitView

/** Hears that a Spark page's kit view has loaded; kept on the page's context. */
abstract class LoadCallback {
    open fun onViewLoaded(view: KitView) {}
}
