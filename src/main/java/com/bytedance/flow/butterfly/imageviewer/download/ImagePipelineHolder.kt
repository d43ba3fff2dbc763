/*
 * Lazily builds one shared Fresco DefaultExecutorSupplier, and ImageDownloader subscribes its
 * download results on this supplier's background executor.
 */
package com.bytedance.flow.butterfly.imageviewer.download

import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import kotlin.LazyThreadSafetyMode

/**
 * 持有一个按需创建的共享实例，供下载回调使用。
 */
class ImagePipelineHolder {

    companion object {

        /**
         * SYNCHRONIZED makes concurrent first calls share one DefaultExecutorSupplier instance.
         */
        private val imagePipelineLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ImagePipelineProvider::createImagePipeline)

        fun getImagePipeline(): DefaultExecutorSupplier = imagePipelineLazy.value
    }

    private object ImagePipelineProvider {

        fun createImagePipeline(): DefaultExecutorSupplier {
            // The argument 1 is the supplier's CPU-bound thread count.
            return DefaultExecutorSupplier(1)
        }
    }
}
