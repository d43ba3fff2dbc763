/*
 * Empties the font cache and preloads the given fonts under a lock; a null context changes
 * nothing.
 */
package com.bytedance.tux.font

import android.content.Context

object FontPreloader {
    private var loaded = false
    @Synchronized
    fun preload(context: Context?, fontPathList: List<String>) {
        loaded = false
        if (context == null) {
            return
        }
        FontCache.clearCache()
        FontCache.preload(context, fontPathList)
        loaded = true
    }
}
