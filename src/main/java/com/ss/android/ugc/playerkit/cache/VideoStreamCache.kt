/*
 * Holds the streams recorded for one video id, keyed by file hash. CacheKeyIndex fills it through
 * addStream, and MemoryDiskCacheManager reads the list back to query the disk once per stream.
 */
package com.ss.android.ugc.playerkit.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * @param videoId
 *
 * 针对每个 videoid 记录其下不同码率 stream 的信息。
 */
class VideoStreamCache
internal constructor(private val videoId: String) {

    /**
     * key 为 fileHash
     */
    private val streamMap: ConcurrentHashMap<String, StreamInfo> = ConcurrentHashMap()
    /**
     * 给予一个 fileHash 的流大小。
     */
    fun getStreamSize(fileHash: String): Int? = streamMap[fileHash]?.bitrate

    // Returns a copy of the current values, in no guaranteed order.
    internal fun getStreams(): List<StreamInfo> = streamMap.values.toList()

    internal fun addStream(fileHash: String, bitrate: Int, size: Long, type: Resolution2) {
        // Adding the same fileHash again replaces the earlier StreamInfo.
        streamMap[fileHash] = StreamInfo(fileHash, bitrate, size, type)
    }

}
