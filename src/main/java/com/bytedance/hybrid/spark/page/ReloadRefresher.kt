/*
 * Adapts a KitView to Refresher, so refresh reloads the kit view given at construction.
 */
package com.bytedance.hybrid.spark.page

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.hybrid.spark.lifecycle.Refresher
import com.bytedance.lynx.hybrid.base.KitView

internal class ReloadRefresher(private val kitView: KitView) : Refresher {

    override fun refresh() {
        MethodCollector.i(41903)
        kitView.reload()
        MethodCollector.o(41903)
    }
}
