/*
 * Wraps another ICacheManager and forwards every call to it, adding diagnostics along the way. The
 * two read methods run the delegate call inside DebugUtils.exec, tagged with the method name and,
 * for the key lookup, the key. The two write methods log their arguments and then delegate
 * unchanged. As a private top-level class, it can only be constructed from within this file.
 */
package com.ss.android.ugc.playerkit.cache

import android.util.Log
import com.ss.android.ugc.aweme.player.sdk.util.DebugUtils
import com.ss.android.ugc.playerkit.cache.ICacheManager.CacheFrom
import com.ss.android.ugc.playerkit.cache.ICacheManager.CacheMode
import com.ss.android.ugc.playerkit.function.Function
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2

/**
 * 该类用于包装缓存管理器，提供额外的调试信息，不要在正常逻辑中使用。
 */
private class DebugCacheManager(val delegate: ICacheManager) : ICacheManager {

    override fun getCacheInfo(media: MediaModel2?, mode: CacheMode): CacheInfo {
        // The block's delegate result is handed back as whatever DebugUtils.exec returns for it.
        return DebugUtils.exec("CacheManagerV2", "getCacheInfo") {
            delegate.getCacheInfo(media, mode)
        }
    }

    override fun getCacheInfoFromMemoryByKey(cacheKey: String?): CacheInfo {
        // The cache key is part of the tag string, so each lookup is labelled with the key it
        // asked for.
        return DebugUtils.exec("CacheManagerV2", "getCacheInfoFromMemoryByCacheKey: $cacheKey") {
            delegate.getCacheInfoFromMemoryByKey(cacheKey)
        }
    }

    override fun setDiskInfoGetter(func: Function<String, CacheInfo.SimpleCacheInfo>) {
        Log.i("CacheManagerV2", "setDiskInfoGetter: $func")
        // Logs the function object itself, not any lookup result. How it is adapted is left to the
        // delegate.
        delegate.setDiskInfoGetter(func)
    }

    override fun updateCacheInfo(key: String?, fileSize: Long, cacheSize: Long, cacheFrom: CacheFrom) {
        Log.i("CacheManagerV2", "update: $cacheFrom: $key -> $fileSize -> $cacheSize")
        delegate.updateCacheInfo(key, fileSize, cacheSize, cacheFrom)
    }

}
