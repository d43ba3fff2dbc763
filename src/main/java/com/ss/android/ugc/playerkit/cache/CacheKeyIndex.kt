/*
 * Indexes DASH stream metadata in two thread-safe maps: one points each cache key to its video id,
 * and the other gives each video id a VideoStreamCache holding per-key stream details.
 * addStreamInfo writes both maps in one call. The lookups resolve a key to its video id first,
 * then read that video's stream group.
 */
package com.ss.android.ugc.playerkit.cache

import java.util.concurrent.ConcurrentHashMap

object CacheKeyIndex {

    /**
     * 存储文件 hash 与其对应的 vid 的映射关系。
     */
    private val keyToVideoId: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    private val videoIdToStreams: ConcurrentHashMap<String, VideoStreamCache> = ConcurrentHashMap()

    /**
     * 给予一个 cacheKey，获取其对应的 vid
     */
    fun getVideoIdByKey(cacheKey: String?): String? = cacheKey?.let { keyToVideoId[it] }

    fun getStreamGroup(videoId: String?): VideoStreamCache? = videoId?.let { videoIdToStreams[it] }

    /**
     * 完成相关映射
     */
    fun addStreamInfo(
        cacheKey: String?,
        videoId: String?,
        bitrate: Int,
        fileSize: Long,
        resolution: Resolution2
    ) {
        if (cacheKey != null && videoId != null) {
            keyToVideoId[cacheKey] = videoId
            // A repeat video id reuses its existing group, so several bitrates of one video
            // collect in one VideoStreamCache. A repeated cache key overwrites its earlier mapping
            // and stream entry.
            val stream = videoIdToStreams.getOrPut(videoId) {
                VideoStreamCache(videoId)
            }
            stream.addStream(cacheKey, bitrate, fileSize, resolution)
        }
    }
    /**
     * 给予一个 cacheKey 的流大小。
     */
    fun getStreamSizeByKey(cacheKey: String?): Int? {
        // A null key, or a key never passed to addStreamInfo, yields null.
        cacheKey ?: return null
        return keyToVideoId[cacheKey]?.let {
            // The value comes from VideoStreamCache.getStreamSize, which reads the stored bitrate
            // of that stream.
            videoIdToStreams[it]?.getStreamSize(cacheKey)
        }
    }
}
