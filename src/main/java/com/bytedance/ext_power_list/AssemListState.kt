package com.bytedance.ext_power_list

import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.viewModel.State

/**
 * A state that holds a list: [listState] is what [AssemListViewModel] loads into.
 */
interface AssemListState<S : AssemListState<S, T>, T> : State {
    val listState: AssemListStateWrapper<T>

    val list: List<T>?
        get() = listState.list

    val items: List<T>
        get() = listState.items

    val refreshState: AsyncState<LoadMoreState>
        get() = listState.refreshState

    val loadMoreState: AsyncState<LoadMoreState>
        get() = listState.loadMoreState

    fun refreshState(): AsyncState<LoadMoreState> = refreshState

    fun loadMoreState(): AsyncState<LoadMoreState> = loadMoreState
}

/** Other names the callers give the list-holding state. */
typealias ListState<S, T> = AssemListState<S, T>
typealias ListStateHolder<S, T> = AssemListState<S, T>
typealias PowerListState<S, T> = AssemListState<S, T>
typealias g<S, T> = AssemListState<S, T>
typealias h<S, T> = AssemListState<S, T>
