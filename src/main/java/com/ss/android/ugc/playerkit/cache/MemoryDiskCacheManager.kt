/*
 * Keeps an in-memory map from video id to cache info and fills it lazily through a disk lookup
 * installed by setDiskInfoGetter. getCacheInfo chooses memory, disk, or memory-then-disk according
 * to CacheMode. A disk read calls the getter, which writes each hit back through updateCacheInfo,
 * and then answers from memory. updateCacheInfo creates a DashCacheInfo when CacheKeyIndex knows
 * the key and a FileCacheInfo otherwise. Until a getter is set, disk lookups return NoCache and
 * store nothing.
 */
package com.ss.android.ugc.playerkit.cache

import android.util.Log
import com.ss.android.ugc.playerkit.cache.ICacheManager.CacheFrom
import com.ss.android.ugc.playerkit.cache.ICacheManager.CacheMode
import com.ss.android.ugc.playerkit.function.Function
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2
import java.util.concurrent.ConcurrentHashMap

/**
 * 缓存管理器，负责管理内存中的缓存信息。
 * 对于内存中无法获取的缓存信息，将调用磁盘信息获取器 diskInfoGetter 获取磁盘中的缓存信息，并更新到内存中。
 */
internal object MemoryDiskCacheManager : ICacheManager {

    /**
     * Default getter: returns NoCache for every key and never touches memory.
     */
    private object NoOpDiskInfoGetter : (String, Long) -> CacheInfo {
        override fun invoke(cacheKey: String, fileSize: Long): CacheInfo = NoCache
    }

    /**
     * Adapts the external Function into the internal (key, size) getter. Because each lookup is
     * also written into memory, the refresh methods call it only for that side effect.
     */
    private class DiskInfoLoader(private val loader: Function<String, CacheInfo.SimpleCacheInfo>) : (String, Long) -> CacheInfo.SimpleCacheInfo {

        override fun invoke(cacheKey: String, fileSize: Long): CacheInfo.SimpleCacheInfo {
            val cacheInfo = loader.apply(cacheKey).apply {
                /* 磁盘信息中有缓存但没有文件大小，而调用方提供了文件大小时，使用调用方提供的文件大小 */
                if (0 < cacheSize && this.fileSize <= 0 && 0 < fileSize) this.fileSize = fileSize
            }
            Log.d("CacheManagerV2", "getCacheFormDisk: key = $cacheKey , cacheSize = ${cacheInfo.cacheSize} , fileSize = ${cacheInfo.fileSize}")
            /* 更新磁盘缓存信息到内存中 */
            MemoryDiskCacheManager.updateCacheInfo(
                key = cacheInfo.key,
                fileSize = cacheInfo.fileSize,
                cacheSize = cacheInfo.cacheSize,
                cacheFrom = CacheFrom.Disk
            )
            return cacheInfo
        }
    }

    // VideoId 到缓存信息的映射
    private val memoryCache: ConcurrentHashMap<String, WritableCacheInfo> = ConcurrentHashMap()

    /**
     * Replaced only by setDiskInfoGetter, and each call replaces the previous getter.
     */
    private var diskInfoGetter: (String, Long) -> CacheInfo = NoOpDiskInfoGetter

    private fun getMemoryInfo(media: MediaModel2): CacheInfo = memoryCache[getCacheKey(media)] ?: NoCache

    private fun loadCacheInfo(media: MediaModel2): CacheInfo {
        // After the refresh, an empty placeholder is inserted if nothing was stored, so a later
        // memory read finds an entry with zero sizes instead of NoCache. putIfAbsent keeps any
        // entry another thread added in the meantime.
        if (!media.isDash) {
            refreshFromMemory(media)
            if (memoryCache[getCacheKey(media)] == null) {
                memoryCache.putIfAbsent(getCacheKey(media), FileCacheInfo(getCacheKey(media)))
            }
        } else {
            // DASH media follow the same pattern, but the placeholder is a DashCacheInfo with no
            // children.
            refreshFromStreams(media)
            if (memoryCache[getCacheKey(media)] == null) {
                memoryCache.putIfAbsent(getCacheKey(media), DashCacheInfo(getCacheKey(media)))
            }
        }
        /* 更新磁盘缓存信息到内存后，从内存获取缓存信息 */
        return getMemoryInfo(media)
    }

    private fun cacheKeyToVideoId(cacheKey: String): String {
        // Keeps the text before the first underscore: "123_abc" gives "123" and "a_b_c" gives "a".
        // A key with no underscore, including "", is returned unchanged.
        return cacheKey.split("_").run { if (1 < size) get(0) else cacheKey }
    }

    /**
     * 刷新 VideoId 的缓存大小，从 url 中获取。
     */
    private fun refreshFromMemory(media: MediaModel2) {
        // Reads in FromMemory mode, so this never re-enters loadCacheInfo.
        val info = getCacheInfo(media, CacheMode.FromMemory)
        // A known entry is re-read under its recorded key and file size. With no entry, the tracks
        // are tried in order, and find stops at the first whose disk lookup reports a positive
        // cacheSize. Tracks without a urlKey are skipped. If none hits, or tracks is null, the
        // media-level key and size are tried.
        if (info != NoCache) {
            diskInfoGetter(info.key, info.fileSize)
        } else {
            /*
             * 内存中没有缓存信息时，依次尝试用每一个分段 url 从磁盘中获取缓存信息，
             * 都没有缓存时再用 CacheKey 获取。
             */
            media.tracks
                ?.find { track -> track.urlKey?.let { key -> 0 < diskInfoGetter(key, track.size).cacheSize } ?: false }
                ?: diskInfoGetter(getCacheKey(media), media.size)
        }
    }

    /**
     * 从视频流中刷新 VideoId 缓存大小。
     */
    private fun refreshFromStreams(media: MediaModel2) {
        val info = getCacheInfo(media, CacheMode.FromMemory)
        if (info != NoCache) {
            // Each child is looked up under its own key, with its own file size as the
            // caller-supplied size.
            for (track in info.children) {
                diskInfoGetter(track.key, track.fileSize)
            }
        } else {
            /* 内存中没有缓存信息时，使用 CacheKeyIndex 中记录的视频流获取 */
            val streamCache = CacheKeyIndex.getStreamGroup(media.getDashVid())
            // A video id never indexed through addStreamInfo, or a null getDashVid, skips the disk
            // entirely, leaving loadCacheInfo to insert an empty DashCacheInfo.
            streamCache?.getStreams()?.forEach { streamInfo ->
                diskInfoGetter(streamInfo.fileHash, streamInfo.fileSize)
            }
        }
    }

    /**
     * 优先使用手动指定的缓存键，否则从 urlKey 中解析出 VideoId。
     */
    private fun getCacheKey(media: MediaModel2): String {
        // For example, with no manualCacheKey and urlKey "v1_720", the key is "v1". When both are
        // null the key is "".
        return media.manualCacheKey ?: cacheKeyToVideoId(media.urlKey ?: "")
    }

    override fun getCacheInfo(media: MediaModel2?, mode: CacheMode): CacheInfo {
        if (media == null) return NoCache
        return when (mode) {
            /*********************************
             * 从内存中获取缓存信息。
             **********************************/
            CacheMode.FromMemory -> getMemoryInfo(media)
            /*********************************
             * 从磁盘中获取缓存信息，并自动更新到内存中。
             **********************************/
            CacheMode.FromDisk -> loadCacheInfo(media)
            /*********************************
             * 优先从内存中获取缓存信息，内存中没有时再从磁盘中获取。
             **********************************/
            CacheMode.FirstMemoryThenDisk -> getMemoryInfo(media).let {
                // Only a true NoCache triggers loading. An empty placeholder left by an earlier
                // load is returned as is, without a new disk read.
                if (it == NoCache) loadCacheInfo(media) else it
            }
        }
    }

    /**
     * 请注意此方法仅从内存中获取缓存信息。
     */
    override fun getCacheInfoFromMemoryByKey(cacheKey: String?): CacheInfo {
        if (null != cacheKey) {
            // The index is consulted first so that DASH stream keys map to their video id. Other
            // keys fall back to the text before the first underscore.
            val videoId = CacheKeyIndex.getVideoIdByKey(cacheKey) ?: cacheKeyToVideoId(cacheKey)
            val cacheInfo = memoryCache[videoId]?.apply {
                // A match needs cacheKey to equal the entry's key: the last updated key for a
                // FileCacheInfo, or the video id for a DashCacheInfo.
                if (key != cacheKey) {
                    /**
                     * 内存中该 VideoId 下记录的是其他 CacheKey 的缓存信息。
                     */
                    Log.i("CacheManagerV2", "getCacheInfoFromMemoryByCacheKey: key not match: $cacheKey -> $this")
                    // This return from inside apply exits the whole method.
                    return NoCache
                }
            }
            return cacheInfo ?: NoCache
        }
        return NoCache
    }

    override fun setDiskInfoGetter(func: Function<String, CacheInfo.SimpleCacheInfo>) {
        diskInfoGetter = DiskInfoLoader(func)
    }

    override fun updateCacheInfo(key: String?, fileSize: Long, cacheSize: Long, cacheFrom: CacheFrom) {
        // Both sizes must be positive. For example, cacheSize 0 with fileSize 1000 is ignored, so
        // no entry is created or changed.
        if (0 < cacheSize && 0 < fileSize) {
            // A video id found in CacheKeyIndex gets a DashCacheInfo. Any other key is stored as a
            // FileCacheInfo under the text before its first underscore. In both cases the entry is
            // updated with the full key.
            key?.let {
                (CacheKeyIndex.getVideoIdByKey(it)?.let { vid ->
                    memoryCache.getOrPut(vid) { DashCacheInfo(vid) }
                } ?: memoryCache.getOrPut(cacheKeyToVideoId(it)) { FileCacheInfo(cacheKeyToVideoId(it)) })
                    .update(it, fileSize, cacheSize, cacheFrom)
            }
        }
    }
}
