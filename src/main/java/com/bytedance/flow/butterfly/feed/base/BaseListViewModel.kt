package com.bytedance.flow.butterfly.feed.base

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.extensions.l
import com.bytedance.assem.arch.extensions.n
import com.bytedance.assem.arch.viewModel.f
import com.bytedance.assem.arch.viewModel.i
import com.bytedance.ext_power_list.AssemSingleListViewModel
import com.bytedance.ext_power_list.h
import com.bytedance.ext_power_list.k
import com.bytedance.flow.butterfly.util2.DebugBuildChecker
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.ies.powerlist.b.a_2
import com.bytedance.ies.powerlist.page.PageType
import com.bytedance.ies.powerlist.page.d_2
import kotlin.reflect.KProperty1

abstract class BaseListViewModel<ITEM : a_2, S : h<S, ITEM>, Cursor>
    : AssemSingleListViewModel<ITEM, S, Cursor>() {

    /**
     * These are plain collections, so every access goes through the synchronized methods.
     */
    private val observers = mutableListOf<PowerListRegistry>()
    private val observerTransforms = mutableMapOf<PowerListRegistry, (List<a_2>) -> List<a_2>>()
    /**
     * Set from paging results and from replaceList, refreshList and updateList. It decides whether
     * the next list state replaces observer lists or is appended.
     */
    @Volatile
    private var refreshing = false

    /**
     * This is final so every load passes through fetchLoadMore and toResult.
     */
    override final suspend fun c(cursor: Cursor?): com.bytedance.mota.d.a_2<ITEM> {
        return fetchLoadMore(cursor).toResult()
    }

    protected abstract suspend fun fetchLoadMore(cursor: Cursor?): d_2<Cursor>

    override final suspend fun b(): com.bytedance.mota.d.a_2<ITEM> {
        return fetchRefresh().toResult()
    }

    protected abstract suspend fun fetchRefresh(): d_2<Cursor>

    // 记录本次分页是否来自刷新
    override fun a(
        type: PageType,
        originItem: List<ITEM>,
        newData: List<ITEM>
    ): List<ITEM>? {
        val cacheList = super.a(type, originItem, newData)
        // This is recorded after super.a, so it is read by the next a(newListState) call.
        refreshing = type == PageType.Refresh
        return cacheList
    }

    protected abstract fun S.reduceState(newListState: com.bytedance.ext_power_list.a_2<ITEM>): S?

    override final fun a(newListState: com.bytedance.ext_power_list.a_2<ITEM>) {
        c {
            // Null items count as an empty list, so observers still get notified.
            val list = newListState.d() ?: emptyList()
            // When refreshing, observers get submitList and their lists are replaced. Otherwise
            // they get appendList.
            if (refreshing) {
                dispatchList(list)
            } else {
                notifyObservers(list)
            }
            reduceState(newListState)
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
        transform: ((List<a_2>) -> List<a_2>)?
    ) {
        observer ?: return
        // Adding the same registry twice notifies it twice. removeObserver drops every copy.
        observers.add(observer)
        observer.cacheModelList(this)
        if (transform != null) {
            // A null transform keeps any earlier transform for this registry.
            observerTransforms[observer] = transform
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
        b {
            // This forces the next list state to replace observer lists.
            refreshing = true
            a(
                it.a().a(
                    asyncState = n(k(false, false)),
                    items = list
                )
            )
        }
    }

    fun updateList(block: (MutableList<ITEM>) -> Unit) {
        try {
            b {
                refreshing = false
                val list = it.c()?.toMutableList() ?: mutableListOf()
                Log.d("BaseListViewModel", "pre: ${list.size}")
                block(list)
                a(it.a().a(items = list))
                Log.d("BaseListViewModel", "pre2: ${list.size}")
            }

            // The resulting list size is logged only on debuggable builds.
            if (DebugBuildChecker.isDebuggable(ProcessContext.application)) {
                b(StateLogger)
            }
        } catch (e: Exception) {
            // Exceptions are reported rather than thrown to the caller.
            com.bytedance.services.apm.api.a_2.a(e)
        }
    }

    private object StateLogger : (h<*, *>) -> Unit {
        override fun invoke(state: h<*, *>) {
            Log.d("BaseListViewModel", "after: ${state.c()?.size}")
        }
    }

    fun refreshList() {
        b {
            // If the async state is already l, nothing is cleared and a() is not called again.
            if (it.e() is l) return@b
            refreshing = true
            val newState = it.a().a(asyncState = l(), items = emptyList<ITEM>())
            a(newState)
            a()
        }
    }

    fun <T> subscribeState(
        prop: KProperty1<S, com.bytedance.assem.arch.extensions.d_2<T>>,
        lifecycleOwner: LifecycleOwner,
        onError: ((Throwable) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
        onSuccess: ((T) -> Unit)? = null
    ): f = a(
        prop,
        i<com.bytedance.assem.arch.extensions.d_2<T>>().apply { b(false) },
        lifecycleOwner,
        onError,
        onComplete,
        onSuccess
    )

    // 把分页结果转换成列表加载结果
    @Suppress("UNCHECKED_CAST")
    private fun d_2<Cursor>.toResult(): com.bytedance.mota.d.a_2<ITEM> {
        // The casts assume the paged items are ITEM.
        return when (this) {
            is d_2.e -> com.bytedance.mota.d.a_2.a(
                this.a(),
                this.b(),
                this.c() as List<ITEM>
            )
            is d_2.d_3 -> com.bytedance.mota.d.a_2.a(this.a())
            is d_2.c_2 -> com.bytedance.mota.d.a_2.a(this.a() as List<ITEM>)
            is d_2.a_2 -> com.bytedance.mota.d.a_2.a(this.a())
        }
    }

    companion object
}
