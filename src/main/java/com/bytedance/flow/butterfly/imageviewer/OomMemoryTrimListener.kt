/*
 * Acts as a Fresco request listener that reacts only when a producer fails with OutOfMemoryError.
 * It empties the pipeline's memory caches and asks ImageMemoryMonitor to trim at its most severe
 * foreground level.
 */
package com.bytedance.flow.butterfly.imageviewer

import com.facebook.common.memory.MemoryTrimType
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.listener.BaseRequestListener

object OomMemoryTrimListener : BaseRequestListener() {
    override fun onProducerFinishWithFailure(
        requestId: String,
        producerName: String,
        throwable: Throwable,
        extraMap: Map<String, String>?
    ) {
        if (throwable is OutOfMemoryError) {
            // The caches are cleared before the trim, and other failure types are ignored.
            ImagePipelineFactory.getInstance().imagePipeline.clearMemoryCaches()
            ImageMemoryMonitor.getInstance()
                .trimMemory(MemoryTrimType.OnSystemMemoryCriticallyLowWhileAppInForeground)
        }
    }
}
