/*
 * Supplies small memory-cache limits from heap size, recomputed on each get(). The base is 1, 2 or
 * 4 MB for heaps under 16 MB, under 32 MB or larger, times multipleSize. The same byte size bounds
 * the eviction queue, entry counts are unbounded, and a single entry may take an eighth of the
 * total.
 */
package com.bytedance.flow.butterfly.imageviewer

import com.facebook.common.internal.Supplier
import com.facebook.imagepipeline.cache.MemoryCacheParams

class ImageMemoryCacheParamsSupplier(
    private val multipleSize: Float
) : Supplier<MemoryCacheParams> {

    companion object {
        private const val MB = 1024 * 1024
    }

    private fun computeMaxCacheSize(): Int {
        val maxMemory = MemoryCacheSizer.getMaxHeapBytes()
        val maxSize = when {
            maxMemory < 16 * MB -> 1 * MB
            maxMemory < 32 * MB -> 2 * MB
            else -> 4 * MB
        }
        return (multipleSize * maxSize).toInt()
    }

    fun createParams(): MemoryCacheParams {
        val maxCacheSize = computeMaxCacheSize()
        // For example, a 256 MB heap with multipleSize 1.5 gives 6 MB in total and 786,432 bytes
        // per entry.
        return MemoryCacheParams(
            maxCacheSize, Int.MAX_VALUE,
            maxCacheSize, Int.MAX_VALUE, maxCacheSize / 8
        )
    }

    override fun get(): MemoryCacheParams {
        return createParams()
    }
}
