/*
 * Keeps a process-wide map from image URI to ReferenceImage, written by record and read by
 * getCached. Every access locks the synchronized map itself.
 */
package com.fenleza.business.creation.publish

import butterfly.api.common.reference.kotlin.ReferenceImage
import java.util.Collections

/**
 * 按图片 URI 缓存本地更新过的参考图，最多保留最近写入的 100 条。
 */
object ReferenceImageCache {
    private val cache: MutableMap<String, ReferenceImage> =
        Collections.synchronizedMap(object : LinkedHashMap<String, ReferenceImage>(100, 0.75f, false) {
            override fun removeEldestEntry(eldest: Map.Entry<String, ReferenceImage>?): Boolean {
                return size > 100
            }
        })

    private fun put(image: ReferenceImage): ReferenceImage {
        synchronized(cache) {
            // A second image with the same URI replaces the earlier entry.
            cache[image.image.imageUri] = image
        }

        return image
    }

    fun record(image: ReferenceImage?) {
        // A null image is ignored and the cache is left as it was.
        if (image == null) return
        put(image)
    }

    fun getCached(refImg: ReferenceImage): ReferenceImage? {
        return synchronized(cache) {
            cache[refImg.image.imageUri]
        }
    }
}
