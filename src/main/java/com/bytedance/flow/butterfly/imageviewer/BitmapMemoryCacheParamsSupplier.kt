/*
 * Supplies image-pipeline memory-cache limits in which only the total byte size depends on the
 * device. That size is MemoryCacheSizer's heap-based size times multipleSize. Entries are capped
 * at 1024, and the other limits stay at Int.MAX_VALUE.
 */
package com.bytedance.flow.butterfly.imageviewer

import com.facebook.common.internal.Supplier
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.ss.android.agilelogger.ALog

class BitmapMemoryCacheParamsSupplier(
    multipleSize: Float,
    private val reuse: Boolean = false
) : Supplier<MemoryCacheParams> {

    private val maxEntries: Int = 1024

    private val maxEvictionQueueEntries: Int = Int.MAX_VALUE

    private val maxEvictionQueueSize: Int = Int.MAX_VALUE

    private val maxEntrySize: Int = Int.MAX_VALUE

    /**
     * Computed once at construction and reused by every get(); for example, multipleSize 0.5 on a
     * 256 MB heap gives 32 MB times 0.5, which is 16 MB.
     */
    private var maxCacheSize: Int = MemoryCacheSizer.getCacheSizeForRatio(multipleSize)

    fun createParams(): MemoryCacheParams {
        ALog.i("BitmapMemoryCacheParamsSupplier", "mMaxCacheSize" + maxCacheSize)
        return MemoryCacheParams(
            maxCacheSize, maxEntries, maxEvictionQueueEntries,
            maxEvictionQueueSize, maxEntrySize
        )
    }

    /**
     * Each call builds a fresh params object from the same stored values and logs the size.
     */
    override fun get(): MemoryCacheParams {
        return createParams()
    }
}
