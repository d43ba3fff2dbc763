package com.bytedance.forest.model

/** Whether CDN fetches carry the cross-tier trace. */
object FetcherTracingUtil {
    @Volatile
    var crossTier = false

    fun isCrossTier(): Boolean = crossTier
}
