package com.bytedance.mota.storage

/** Where a query's data is read from: the cache, the network, or the cache with the network behind it. */
enum class FetchPolicy {
    CacheFirst,
    NetWhenCacheMiss,
    CacheOnly,
    NetworkOnly
}
