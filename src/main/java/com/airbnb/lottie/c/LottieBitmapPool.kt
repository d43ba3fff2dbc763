/*
 * Keeps two reusable bitmaps for each drawable, keyed by the drawable's hash code. obtain creates
 * the pair on first use with the drawable's intrinsic size and hands out one per call. release
 * puts a bitmap back, and clear drops the pair. If the intrinsic size changes, obtain drops the
 * old pair and creates a new one.
 */
package com.airbnb.lottie.c

import android.graphics.Bitmap
import android.util.DisplayMetrics
import com.airbnb.lottie.LottieDrawable
import com.bytedance.frameworks.apm.trace.MethodCollector
import java.util.concurrent.ConcurrentHashMap

object LottieBitmapPool {
    // Two reusable bitmaps per drawable, keyed by the drawable's hash code
    private val pools: ConcurrentHashMap<Int, ArrayList<Bitmap>> = ConcurrentHashMap()
    /**
     * Returns null when the intrinsic size is not positive, or when both bitmaps are already out
     * and neither has been released.
     */
    fun obtain(lottieDrawable: LottieDrawable, config: Bitmap.Config, metrics: DisplayMetrics): Bitmap? {
        MethodCollector.i(40925)
        val width: Int = lottieDrawable.intrinsicWidth
        val height: Int = lottieDrawable.intrinsicHeight
        if (width > 0 && height > 0) {
            val key = lottieDrawable.hashCode()
            val list = pools[key]
            list?.let {
                synchronized(it) {
                    if (it.size > 0) {
                        // Only the first pooled bitmap's size is checked. clear removes the map
                        // entry, so the null check below then builds a fresh pair.
                        if (it[0].width != width || it[0].height != height) {
                            clear(lottieDrawable)
                        }
                    }
                }
            }
            if (pools[key] == null) {
                val arrayList = ArrayList<Bitmap>(2)
                pools[key] = arrayList
                // Passing metrics sets the new bitmaps' density from the display.
                val src = Bitmap.createBitmap(metrics, width, height, config)
                val src2 = Bitmap.createBitmap(metrics, width, height, config)
                synchronized(arrayList) {
                    arrayList.add(src)
                    arrayList.add(src2)
                }
            }
            val listP = pools[key]
            if (listP != null) {
                synchronized(listP) {
                    var p: Bitmap? = null
                    if (listP.size != 0) {
                        // Bitmaps are handed out in the order they were added or released.
                        p = listP.removeAt(0)
                    }
                    MethodCollector.o(40925)
                    return p
                }
            }
            MethodCollector.o(40925)
            return null
        }
        MethodCollector.o(40925)
        return null
    }

    /**
     * The list is only removed from the map, and its bitmaps are not recycled here.
     */
    fun clear(lottieDrawable: LottieDrawable) {
        MethodCollector.i(41038)
        val hashCode: Int = lottieDrawable.hashCode()
        if (pools[hashCode] != null) {
            pools.remove(hashCode)
        }
        MethodCollector.o(41038)
    }

    /**
     * A bitmap is ignored when the drawable has no list, for example after clear. The contains
     * check keeps the same bitmap from being listed twice.
     */
    fun release(lottieDrawable: LottieDrawable, bitmap: Bitmap) {
        MethodCollector.i(40948)
        val key = lottieDrawable.hashCode()
        val list = pools[key]
        if (list != null) {
            synchronized(list) {
                if (!list.contains(bitmap)) {
                    list.add(bitmap)
                }
            }
        }
        MethodCollector.o(40948)
    }
}
