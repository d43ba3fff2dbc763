package com.bytedance.mota.config

/**
 * How an operation is fetched: how many times it is retried, the delay between tries in
 * milliseconds, and whether it waits for the network to come back.
 */
data class CacheKeyInfo(
    val retryCount: Int = 0,
    val retryDelay: Long = 0L,
    val waitForNetwork: Boolean = false
)
