/*
 * Awaits the model's preload step for the polled images, so callers never pass null into it.
 */
package com.fenleza.business.creation.result

import butterfly.api.aigc.creation.kotlin.CreationImage

/**
 * 轮询到的图片交给[ResultImageViewModel.preloadImages]，为空时按空列表处理
 */
suspend fun ResultImageViewModel.pollingImages(images: List<CreationImage>?) {
    preloadImages(images ?: emptyList())
}
