package com.bytedance.ext_power_list

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.assem.arch.viewModel.DeliveryPolicy
import com.bytedance.assem.arch.viewModel.DisposableHandle
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1

private val LIST_STATE: KProperty1<AssemListState<*, *>, AssemListStateWrapper<*>> = AssemListState<*, *>::listState

/**
 * A view model that loads a list page by page: [refresh] asks [onRefresh] for the first page and
 * replaces the items, [loadMore] asks [loadPage] with the cursor of the last page and appends.
 * Each change of the list goes through [updateListState], which puts it into the screen's state.
 * A page that succeeds with a next cursor leaves more to load; a complete page leaves none.
 */
abstract class AssemListViewModel<S : AssemListState<S, T>, T : CellModel, K> : AssemViewModel<S>() {

    val stateValue: S
        get() = state

    val listState: AssemListStateWrapper<T>
        get() = state.listState

    private var loadMoreJob: Job? = null

    fun currentState(): S = state

    fun currentList(): List<T>? = listState.list

    /** Counts a change of the same items in place, so the list draws [item]'s changed fields again. */
    fun updateItem(item: T) {
        updateListState(listState.copy(updates = listState.updates + 1))
    }

    fun removeItem(item: CellModel) {
        updateListState(listState.copy(list = listState.items.filter { it != item }))
    }

    protected abstract suspend fun onRefresh(): PageResult<K>

    protected abstract suspend fun loadPage(key: K): PageResult<K>

    /** Puts [newListState] into the state, keeping its other fields. */
    protected abstract fun updateListState(newListState: AssemListStateWrapper<T>)

    /** Loads the first page; a refresh already running is not started twice. */
    open fun refresh() {
        if (listState.refreshState is Loading) return
        loadMoreJob?.cancel()
        updateListState(listState.copy(refreshState = Loading()))
        viewModelScope.launch {
            val result = try {
                onRefresh()
            } catch (e: Exception) {
                PageResult.fail(e)
            }
            applyResult(result, append = false)
        }
    }

    /**
     * Loads the page after the last one. Nothing happens while a load runs, before a page left a
     * cursor, or once the list has no more.
     */
    open fun loadMore() {
        val current = listState
        if (current.refreshState is Loading || current.loadMoreState is Loading || !current.hasMore) return
        @Suppress("UNCHECKED_CAST")
        val cursor = current.cursor as K ?: return
        updateListState(current.copy(loadMoreState = Loading()))
        loadMoreJob = viewModelScope.launch {
            val result = try {
                loadPage(cursor)
            } catch (e: Exception) {
                PageResult.fail(e)
            }
            applyResult(if (isActive) result else PageResult.cancelled<K>("refresh"), append = true)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun applyResult(result: PageResult<K>, append: Boolean) {
        val current = listState
        val next = when (result) {
            is PageResult.Success -> loaded(current, result.data as List<T>, result.next, append)
            is PageResult.Complete -> loaded(current, result.data as List<T>, null, append)
            is PageResult.Fail -> if (append) {
                current.copy(loadMoreState = Fail(result.exception))
            } else {
                current.copy(refreshState = Fail(result.exception))
            }
            // A cancelled load keeps the items and counts as finished with nothing more told.
            is PageResult.Cancelled -> if (append) {
                current.copy(loadMoreState = Success(LoadMoreState(current.cursor != null, false)))
            } else {
                current.copy(refreshState = Success(LoadMoreState(current.cursor != null, current.items.isEmpty())))
            }
        }
        updateListState(next)
    }

    /** Hands [block] each new list state while [owner] is active, on the main thread. */
    fun observeListState(owner: LifecycleOwner, block: (AssemListStateWrapper<T>) -> Unit): DisposableHandle =
        @Suppress("UNCHECKED_CAST")
        stateStore.subscribeWithLifecycleOf(
            owner, LIST_STATE as KProperty1<S, AssemListStateWrapper<T>>, DeliveryPolicy(), null, null, block
        )

    private fun loaded(
        current: AssemListStateWrapper<T>,
        page: List<T>,
        cursor: K?,
        append: Boolean
    ): AssemListStateWrapper<T> {
        val payload = Success(LoadMoreState(hasMore = cursor != null, isEmpty = page.isEmpty()))
        return if (append) {
            current.copy(loadMoreState = payload, list = current.items + page, cursor = cursor)
        } else {
            current.copy(refreshState = payload, loadMoreState = com.bytedance.assem.arch.extensions.Empty, list = page, cursor = cursor)
        }
    }
}

/** The form of [AssemListViewModel] that names the item type first. */
typealias AssemSingleListViewModel<T, S, K> = AssemListViewModel<S, T, K>
