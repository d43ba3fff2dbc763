package com.bytedance.flow.butterfly.imageviewer.download

import com.facebook.imagepipeline.e.a_2
import kotlin.LazyThreadSafetyMode

/**
 * 持有一个按需创建的共享实例，供下载回调使用。
 */
class ImagePipelineHolder {

    companion object {

        /**
         * SYNCHRONIZED makes concurrent first calls share one a_2 instance.
         */
        private val imagePipelineLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ImagePipelineProvider::createImagePipeline)

        fun getImagePipeline(): a_2 = imagePipelineLazy.value
    }

    private object ImagePipelineProvider {

        fun createImagePipeline(): a_2 {
            return a_2(1)
        }
    }
}
