/*
 * Base binder that creates a holder and fills it with one item type. The adapter reference comes
 * in through setAdapter, and getItems and requireAdapter read through it. bind delegates to
 * bindItem and logs failures instead of rethrowing, and the remaining hooks default to no-ops.
 */
package com.bytedance.flow.butterfly.recyclerview.multitype.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.ss.android.agilelogger.ALog

abstract class ItemViewBinder<T, VH : RecyclerView.ViewHolder> {

    private var adapter : MultiTypeAdapter? = null

    fun getItems() : List<@JvmSuppressWildcards Any> {
        return requireAdapter().items
    }

    fun requireAdapter() : MultiTypeAdapter {
        // Throws IllegalStateException until an adapter is set, or after setAdapter(null).
        return adapter ?: throw IllegalStateException("This $this has not been attached to MultiTypeAdapter yet. You should not call the method before registering the binder.")
    }

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH

    abstract fun bindItem(holder: VH, item: T)

    @CallSuper
    open fun bind(holder: VH, item: T, payloads : List<Any>) {
        // Any throwable from bindItem is caught and logged, so it does not propagate out of bind;
        // payloads appear only in the log line.
        runCatching {
            bindItem(holder, item)
        }.onFailure {
            ALog.e("ItemViewBinder", "exception: ${it.stackTraceToString()}, holder: ${holder::class.java.name} item: $item, payloads: $payloads")
        }
    }

    open fun onViewAttached(viewHolder: VH) {

    }

    open fun onViewDetached(viewHolder: VH) {

    }

    open fun onViewRecycled(viewHolder: VH) {

    }

    open fun onFailedToRecycleView(viewHolder: VH): Boolean {
        return false
    }

    open fun getItemId2(item: T) : Long{
        return RecyclerView.NO_ID
    }

    fun setAdapter(adapter : MultiTypeAdapter?) {
        this.adapter = adapter
    }
}
