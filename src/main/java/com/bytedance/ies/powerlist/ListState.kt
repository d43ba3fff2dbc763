package com.bytedance.ies.powerlist

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ies.powerlist.model.CellModel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The rows of a list. Every change is handed to the listeners (the adapter diffs it onto the
 * RecyclerView) and posted to liveData.
 */
class ListState<T : CellModel> {
    /**
     * Hears each change: the rows before it, the rows after it, and whether they replace the list
     * without a diff.
     */
    fun interface Listener<T> {
        fun onChanged(old: List<T>, new: List<T>, fullRefresh: Boolean)
    }

    private var rows: List<T> = emptyList()
    private val listeners = CopyOnWriteArrayList<Listener<T>>()
    private val updates = MutableLiveData<ListUpdate>()

    val items: List<T>
        get() = rows

    val size: Int
        get() = rows.size

    val liveData: LiveData<ListUpdate>
        get() = updates

    fun addListener(listener: Listener<T>) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener<T>) {
        listeners.remove(listener)
    }

    fun setItems(items: List<T>) = replaceAll(items)

    /**
     * Replaces every row at once: the list redraws without diffing.
     */
    fun replaceAll(items: List<T>) = update(items.toList(), true)

    /**
     * Replaces the rows through a diff, so unchanged rows keep their views.
     */
    fun refreshData(items: List<T>) = update(items.toList(), false)

    fun append(items: List<T>) = update(rows + items, false)

    fun addAll(items: List<T>) = append(items)

    fun add(item: T) = append(listOf(item))

    fun insert(index: Int, items: List<T>) {
        val next = rows.toMutableList()
        next.addAll(index, items)
        update(next, false)
    }

    private fun update(next: List<T>, fullRefresh: Boolean) {
        val old = rows
        rows = next
        listeners.forEach { it.onChanged(old, next, fullRefresh) }
        val update = ListUpdate(next, fullRefresh)
        if (Looper.myLooper() == Looper.getMainLooper()) updates.value = update else updates.postValue(update)
    }
}
