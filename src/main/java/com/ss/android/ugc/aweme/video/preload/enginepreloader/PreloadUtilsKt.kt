/*
 * Builds one-line log strings from data-loader progress objects. The integer task type on each
 * object is turned into a cache-origin label through toCacheFrom, which both formatters call.
 */
package com.ss.android.ugc.aweme.video.preload.enginepreloader

import com.ss.android.ugc.playerkit.cache.ICacheManager
import com.ss.ttvideoengine.DataLoaderHelper

/**
 * Only the value 1 maps to Play; every other value, including 0 and negatives, maps to Preload.
 */
fun Int.toCacheFrom(): ICacheManager.CacheFrom =
    if (this == 1) {
        ICacheManager.CacheFrom.Play
    } else {
        ICacheManager.CacheFrom.Preload
    }

fun DataLoaderHelper.DataLoaderTaskLoadProgress.loadProgressLog(): String {
    val builder = StringBuilder("DataLoaderTaskLoadProgress#")
        .append("VideoID: $mVideoId, Type: ${mTaskType.toCacheFrom()}, CacheInfos: ")
    if (mCacheInfos.size > 0) {
        builder.append("[")
        // only entries with a positive media size are listed
        val tmp = mCacheInfos.filter { it.mMediaSize > 0 }
        var totalMediaSize: Long = 0
        var totalCacheSize: Long = 0
        tmp.forEach {
            // The filter keeps only entries with a positive size, so the running total is zero
            // only before the first entry. The separator therefore goes between entries and never
            // before the first one.
            if (totalMediaSize > 0) builder.append(", ")
            totalMediaSize += it.mMediaSize
            totalCacheSize += it.cacheSize
            builder.append("(Key: ${it.mKey}, MediaSize: ${it.mMediaSize}, CacheSize: ${it.cacheSize})")
        }
        // The totals count only the filtered entries. If every entry is filtered out, this appends
        // "[], MediaSize: 0, CacheSize: 0". If the list is empty, nothing follows "CacheInfos: ".
        builder.append("], MediaSize: $totalMediaSize, CacheSize: $totalCacheSize")
    }
    return builder.toString()
}

fun DataLoaderHelper.DataLoaderTaskProgressInfo.progressInfoLog(): String {
    val progressInfoLog =
        "VideoID: $mVideoId, Type:${mTaskType.toCacheFrom()}, Key: $mKey, MediaSize: $mMediaSize, CacheSize: $mCacheSizeFromZero"
    return "DataLoaderTaskProgressInfo#$progressInfoLog"
}
