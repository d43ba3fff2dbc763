package com.bytedance.flow.butterfly.feed.base

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.viewModel.DeliveryPolicy
import com.bytedance.assem.arch.viewModel.DisposableHandle
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ext_power_list.AssemSingleListViewModel
import com.bytedance.ext_power_list.h
import com.bytedance.ext_power_list.k
import com.bytedance.flow.butterfly.util2.DebugBuildChecker
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import kotlin.reflect.KProperty1

abstract class BaseListViewModel<ITEM : CellModel, S : h<S, ITEM>, Cursor>
    : AssemSingleListViewModel<ITEM, S, Cursor>() {

    /**
     * These are plain collections, so every access goes through the synchronized methods.
     */
    private val observers = mutableListOf<PowerListRegistry>()
    private val observerTransforms = mutableMapOf<PowerListRegistry, (List<CellModel>) -> List<CellModel>>()
    /**
     * Set from paging results and from replaceList, refreshList and dataUpdate. It decides whether
     * the next list state replaces observer lists or is appended.
     */
    @Volatile
    private var refreshing = false

    /**
     * This is final so every load passes through fetchLoadMore.
     */
    override final suspend fun loadPage(key: Cursor): PageResult<Cursor> {
        // 记录本次分页是否来自刷新: read by the updateListState call that takes this page.
        return fetchLoadMore(key).also { refreshing = false }
    }

    protected abstract suspend fun fetchLoadMore(cursor: Cursor): PageResult<Cursor>

    override final suspend fun onRefresh(): PageResult<Cursor> {
        return fetchRefresh().also { refreshing = true }
    }

    protected abstract suspend fun fetchRefresh(): PageResult<Cursor>

    protected abstract fun reduceState(state: S, newListState: AssemListStateWrapper<ITEM>): S?

    override final fun updateListState(newListState: AssemListStateWrapper<ITEM>) {
        setState {
            // Null items count as an empty list, so observers still get notified.
            val list = newListState.list ?: emptyList()
            // When refreshing, observers get submitList and their lists are replaced. Otherwise
            // they get appendList.
            if (refreshing) {
                dispatchList(list)
            } else {
                notifyObservers(list)
            }
            reduceState(this, newListState) ?: this
        }
    }

    @Synchronized
    fun removeObserver(observer: PowerListRegistry?) {
        observer ?: return
        observers.removeAll { it == observer }
        // filter builds a copy first, so the map is not changed while it is being iterated.
        observerTransforms.filter { it.key == observer }
            .forEach { observerTransforms.remove(it.key) }
    }

    @Synchronized
    fun addObserver(
        observer: PowerListRegistry?,
        transform: ((List<CellModel>) -> List<CellModel>)?
    ) {
        observer ?: return
        // Adding the same registry twice notifies it twice. removeObserver drops every copy.
        observers.add(observer)
        observer.cacheModelList(this)
        if (transform != null) {
            // A null transform keeps any earlier transform for this registry.
            observerTransforms[observer] = transform
        }
        // A list that joins a model loaded before it (a detail page on a list's model) shows its items
        // once the list is set up.
        if (isInit) Handler(Looper.getMainLooper()).post {
            listState.list?.takeIf { it.isNotEmpty() }?.let { observer.submitList(javaClass, observerTransforms[observer]?.invoke(it) ?: it) }
        }
    }

    @Synchronized
    private fun notifyObservers(list: List<ITEM>) {
        observers.forEach {
            // A registry with no transform gets the list unchanged.
            val newList = observerTransforms[it]?.invoke(list) ?: list
            it.appendList(this::class.java, newList)
        }
    }

    @Synchronized
    fun dispatchList(list: List<ITEM>) {
        observers.forEach {
            val newList = observerTransforms[it]?.invoke(list) ?: list
            it.submitList(this::class.java, newList)
        }
    }

    fun replaceList(list: List<ITEM>) {
        withState {
            // This forces the next list state to replace observer lists.
            refreshing = true
            updateListState(it.listState.copy(refreshState = Success(k(false, false)), list = list))
        }
    }

    fun dataUpdate(block: MutableList<ITEM>.() -> Unit) {
        try {
            withState {
                refreshing = false
                val list = it.list?.toMutableList() ?: mutableListOf()
                Log.d("BaseListViewModel", "pre: ${list.size}")
                block(list)
                updateListState(it.listState.copy(list = list))
                Log.d("BaseListViewModel", "pre2: ${list.size}")
            }

            // The resulting list size is logged only on debuggable builds.
            if (DebugBuildChecker.isDebuggable(ProcessContext.application)) {
                withState(StateLogger)
            }
        } catch (e: Exception) {
            // Exceptions are reported rather than thrown to the caller.
            com.bytedance.services.apm.api.a_2.a(e)
        }
    }

    private object StateLogger : (h<*, *>) -> Unit {
        override fun invoke(state: h<*, *>) {
            Log.d("BaseListViewModel", "after: ${state.list?.size}")
        }
    }

    fun refreshList() {
        withState {
            // If a refresh is already loading, nothing is cleared and no refresh starts again.
            if (it.refreshState is Loading) return@withState
            refreshing = true
            updateListState(it.listState.copy(list = emptyList()))
            // The list's own refresh: a subclass's refresh() may start here and must not come back.
            super.refresh()
        }
    }

    /** Delivers each finished value of [prop] (or its error) while [lifecycleOwner] is active; both end in [onComplete]. [onLoading] hears each start. */
    fun <T> subscribeState(
        prop: KProperty1<S, AsyncState<T>>,
        lifecycleOwner: LifecycleOwner,
        onError: ((Throwable) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
        onSuccess: ((T) -> Unit)? = null,
        onLoading: (() -> Unit)? = null
    ): DisposableHandle = stateStore.subscribeWithLifecycleOf(
        lifecycleOwner,
        prop,
        DeliveryPolicy(),
        null,
        { error: Throwable -> onError?.invoke(error); onComplete?.invoke() },
        onLoading,
        { value: T -> onSuccess?.invoke(value); onComplete?.invoke() }
    )

    companion object
}
