/*
 * Callback for a page event on a KitView, given its HybridParam.
 */
package com.bytedance.lynx.hybrid.interfaces

import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.param.HybridParam

interface PageEventListener {
    fun onPageEvent(kitView: KitView, hybridParam: HybridParam)
}
