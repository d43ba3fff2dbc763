/*
 * CacheInfo whose key and sizes are changed through update, tagged with a source.
 */
package com.ss.android.ugc.playerkit.cache

interface WritableCacheInfo : CacheInfo {
    fun update(key: String?, fileSize: Long, cacheSize: Long, from: ICacheManager.CacheFrom)
}
