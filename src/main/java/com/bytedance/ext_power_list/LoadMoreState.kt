package com.bytedance.ext_power_list

/**
 * The payload of a finished refresh or load-more: whether another page can be asked for, and
 * whether the page came back empty.
 */
data class LoadMoreState(val hasMore: Boolean = true, val isEmpty: Boolean = false) {
    fun hasMore(): Boolean = hasMore
}

/** Other names the callers give the load-more payload. */
typealias ListPayload = LoadMoreState
typealias PowerListConfig = LoadMoreState
typealias k = LoadMoreState
