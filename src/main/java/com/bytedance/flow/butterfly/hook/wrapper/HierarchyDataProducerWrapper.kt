package com.bytedance.flow.butterfly.hook.wrapper

import com.bytedance.assem.arch.core.HierarchyData

/**
 * The producer of a view model's HierarchyData that the assem view-model delegates hand out: it hands
 * each call on to the original producer.
 */
class HierarchyDataProducerWrapper(private val origin: () -> HierarchyData) : () -> HierarchyData {
    override fun invoke(): HierarchyData = origin()
}
