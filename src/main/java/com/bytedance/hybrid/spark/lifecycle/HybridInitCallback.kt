/*
 * Declares a hybrid service with one callback that receives a HybridContext.
 */
package com.bytedance.hybrid.spark.lifecycle

import com.bytedance.lynx.hybrid.HybridContext
import com.bytedance.lynx.hybrid.base.IHybridService

/**
 * Callback for hybrid init
 */
interface HybridInitCallback : IHybridService {
    fun onHybridInit(context: HybridContext)
}
