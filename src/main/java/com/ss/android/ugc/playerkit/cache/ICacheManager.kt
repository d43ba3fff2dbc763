package com.ss.android.ugc.playerkit.cache

import com.ss.android.ugc.playerkit.function.Function
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2

/** Tells how much of a video is cached: kept in memory as the loader reports it, read from disk else. */
interface ICacheManager {

    /** Who reported a cache size. */
    enum class CacheFrom(val from: String) {
        Play("play"),
        Preload("preload"),
        PreloadCallback("preload_callback"),
        Disk("disk"),
    }

    /** Where a lookup reads from. */
    enum class CacheMode {
        FromMemory,
        FromDisk,
        FirstMemoryThenDisk;

        companion object {
            /** 0 memory, 1 disk, 2 memory then disk; any other value reads memory. */
            @JvmStatic
            fun fromInt(value: Int): CacheMode = entries.getOrElse(value) { FromMemory }
        }
    }

    fun getCacheInfo(media: MediaModel2?, mode: CacheMode): CacheInfo

    fun getCacheInfoFromMemoryByKey(cacheKey: String?): CacheInfo

    fun setDiskInfoGetter(func: Function<String, CacheInfo.SimpleCacheInfo>)

    fun updateCacheInfo(key: String?, fileSize: Long, cacheSize: Long, cacheFrom: CacheFrom)

    companion object {
        @JvmStatic
        fun getInstance(): ICacheManager = MemoryDiskCacheManager
    }
}
