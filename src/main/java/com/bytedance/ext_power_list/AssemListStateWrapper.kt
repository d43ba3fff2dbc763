package com.bytedance.ext_power_list

import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.extensions.Success

/**
 * The list part of a list screen's state: the refresh and load-more status (each finished one
 * carries a [LoadMoreState]), the items loaded so far and the cursor of the next page; [updates]
 * counts the items changed in place, which the list draws again.
 */
data class AssemListStateWrapper<T>(
    val refreshState: AsyncState<LoadMoreState> = Empty,
    val loadMoreState: AsyncState<LoadMoreState> = Empty,
    val list: List<T>? = null,
    val cursor: Any? = null,
    val updates: Int = 0
) {
    val items: List<T>
        get() = list ?: emptyList()

    /** Whether the last finished load, load-more first, left another page to ask for. */
    val hasMore: Boolean
        get() {
            val last = if (loadMoreState is Success) loadMoreState else refreshState
            return (last as? Success)?.value?.hasMore ?: false
        }
}

/** Other names the callers give the list state. */
typealias PagingListState<T> = AssemListStateWrapper<T>
typealias a_2<T> = AssemListStateWrapper<T>
