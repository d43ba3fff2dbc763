/*
 * Keeps one process-wide, thread-safe map from a font key to a decoded Typeface so each font is
 * decoded once and then reused. preload stores the application context, empties the map and
 * decodes a list of fonts ahead of time, logging the memory each one adds and the total time
 * taken. loadTypeface and loadVariableTypeface return a cached entry on a hit and create and store
 * one on a miss. clearCache drops both the map and the context, so loads that need the context
 * fail until preload runs again.
 */
package com.bytedance.tux.font

import android.content.Context
import android.graphics.Typeface
import android.graphics.fonts.FontVariationAxis
import android.text.TextUtils
import android.util.Log
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.ss.android.agilelogger.ALog
import java.util.concurrent.ConcurrentHashMap

object FontCache {
    /**
     * Keys are the plain path for preload and loadTypeface, and the path plus variation settings
     * for loadVariableTypeface; both kinds share this map.
     */
    private val typefaceCache = ConcurrentHashMap<String, Typeface>()
    /**
     * Set only by preload and cleared by clearCache; null before the first preload.
     */
    private var appContext: Context? = null

    // Reports the error to the Butterfly logger before writing it to Logcat.
    @JvmStatic
    fun logError(tag: String, msg: String): Int {
        ButterflyLogger.error("$tag->hook", msg)
        return Log.e(tag, msg)
    }

    private fun createTypeface(path: String): Typeface? {
        // Paths starting with "font/" are read from the app's assets; any other path is treated as
        // a file system path.
        return if (path.startsWith("font/")) {
            // Falls back to the process's application when preload has not set a context; with
            // neither available it returns null without logging.
            val assets = appContext?.assets ?: ProcessContext.getApplication()?.assets ?: return null
            try {
                Typeface.createFromAsset(assets, path)
            } catch (e: Exception) {
                // A failed decode is logged and turned into null instead of being thrown to the
                // caller.
                logError("FontCache", "createTypeface exception. message is ${e.message}")
                null
            }
        } else {
            try {
                Typeface.createFromFile(path)
            } catch (e: Exception) {
                logError("FontCache", "createTypeface exception. message is ${e.message}")
                null
            }
        }
    }
    /**
     * Heap bytes in use right now; preload divides by 1024 twice to get MB, so 3,145,728 bytes
     * logs as 3.0.
     */
    fun getUsedMemory(): Long {
        val runtime = Runtime.getRuntime()
        return runtime.totalMemory() - runtime.freeMemory()
    }
    fun loadTypeface(path: String): Typeface? {
        // An empty path returns null without a cache lookup or a log line.
        if (TextUtils.isEmpty(path)) return null
        val cache = typefaceCache[path]
        if (cache == null) {
            ALog.d(
                "FontCache",
                "字体缓存未命中: " + path + " ,进程:" + ProcessContext.getCurrentProcessName() + " , 线程:" + Thread.currentThread().name
            )
            val typeface = createTypeface(path)
            // A failed load is not cached, so the next call for the same path tries to decode it
            // again.
            if (typeface != null) {
                typefaceCache[path] = typeface
            }
            return typeface
        } else {
            return cache
        }
    }
    fun loadVariableTypeface(
        path: String,
        axis: Array<FontVariationAxis>,
        weight: Int,
        italic: Boolean
    ): Typeface? {
        if (TextUtils.isEmpty(path)) return null
        // The key is the path, then each axis's toString joined with ", ", then the weight and the
        // italic flag, so "font/a.ttf" with no axes, weight 400 and not italic gives
        // "font/a.ttf400false".
        val key = path + axis.joinToString { it.toString() } +weight+italic
        val cache = typefaceCache[key]
        if (cache == null) {
            // Always reads from assets and needs the context stored by preload; unlike
            // createTypeface there is no fallback, so before preload or after clearCache this
            // returns null.
            val builder = Typeface.Builder(
                (appContext ?: return null)
                    .assets, path
            )
            builder.setFontVariationSettings(axis)
            builder.setWeight(weight)
            builder.setItalic(italic)
            // The built typeface is stored under the combined key, so later calls with the same
            // settings skip the builder.
            return builder.build().also {
                typefaceCache[key] = it
            }
        } else {
            return cache
        }
    }
    /**
     * The context is stored before any font is created, so "font/" paths can read assets during
     * the loop.
     */
    fun preload(context: Context, fontPathList: List<String>) {
        appContext = context.applicationContext
        // Existing entries, including variable-font ones, are dropped, so the map holds only this
        // list after preload.
        typefaceCache.clear()
        val beforePreload = getUsedMemory() / 1024.0 / 1024.0
        val start = System.currentTimeMillis()
        fontPathList.forEach {
            // Memory is sampled before and after each font; the difference is only approximate
            // because garbage collection can change heap use in between.
            val beforeTypefaceCache = getUsedMemory() / 1024.0 / 1024.0
            val typeface = createTypeface(it)
            if (typeface != null) {
                typefaceCache[it] = typeface
            }
            ALog.d(
                "FontCache",
                "字体:" + it + ", 内存占用: " + (getUsedMemory() / 1024.0 / 1024.0 - beforeTypefaceCache) + "MB " +
                        ", 进程:" + ProcessContext.getCurrentProcessName() + " , 线程:" + Thread.currentThread().name + " "
            )
        }
        val afterPreload = getUsedMemory() / 1024.0 / 1024.0
        val end = System.currentTimeMillis()
        ALog.d(
            "FontCache",
            "内存: " + "共使用:" + (afterPreload - beforePreload) + "MB, " +
                    " 加载缓存前: $beforePreload MB ," +
                    " 加载缓存后 $afterPreload MB" +
                    ", 进程:" + ProcessContext.getCurrentProcessName() + " , 线程:" + Thread.currentThread().name
        )
        ALog.d("FontCache", "预加载耗时: " + (end - start) + "ms")
    }
    fun clearCache() {
        appContext = null
        typefaceCache.clear()
    }
}
