/*
 * Derives image memory budgets from the runtime's maximum heap, read once when the object loads.
 * It gives cache sizes to the suppliers and builds a pool factory whose largest bitmap size
 * depends on the device.
 */
package com.bytedance.flow.butterfly.imageviewer

import android.os.Build
import com.facebook.imagepipeline.memory.PoolConfig
import com.facebook.imagepipeline.memory.PoolFactory

object MemoryCacheSizer {

    private const val MB = 1024 * 1024

    private val MAX_HEAP_BYTES = Math.min(
        Runtime.getRuntime().maxMemory().toInt(),
        Integer.MAX_VALUE
    )

    private fun getPoolSizeForDevice(): Int {
        val poolSize = when {
            MAX_HEAP_BYTES < 32 * MB -> 4 * MB
            MAX_HEAP_BYTES < 64 * MB -> 6 * MB
            else -> MAX_HEAP_BYTES / 8
        }
        // The largest pooled bitmap is 4 MB, 6 MB or an eighth of the heap, halved from Android O
        // on; a 512 MB heap on O gives 32 MB.
        return (poolSize * if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) 0.5f else 1.0f).toInt()
    }

    fun getMaxHeapBytes() = MAX_HEAP_BYTES

    /**
     * 根据最大堆内存计算缓存大小，再乘以给定倍数。
     */
    fun getCacheSizeForRatio(multipleSize: Float): Int {
        val maxAvailableMemory = MAX_HEAP_BYTES.toLong()
        // The same tiers as the pool size, without halving, times the ratio; a 256 MB heap with
        // ratio 0.5 gives 16 MB.
        val maxSize = when {
            maxAvailableMemory < 32L * MB -> 4L * MB
            maxAvailableMemory < 64L * MB -> 6L * MB
            else -> maxAvailableMemory / 8
        }
        return (maxSize * multipleSize).toInt()
    }

    /**
     * Each call builds a new factory whose experimental bitmap pool is capped at 100 MB.
     */
    fun createPoolFactory() = PoolFactory(
        PoolConfig.newBuilder()
            .setBitmapPoolType("experimental")
            .setBitmapPoolMaxPoolSize(100 * MB)
            .setBitmapPoolMaxBitmapSize(getPoolSizeForDevice())
            .build()
    )


}
