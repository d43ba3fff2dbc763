package com.bytedance.flow.butterfly.widget.recyclerView

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Finds the list inside a view (a pager keeps its list as a child): the view itself when it is a
 * RecyclerView, else the first one under it, nearest levels first.
 */
object RecyclerViewHelper {
    @JvmStatic
    fun findRecyclerView(view: View?): RecyclerView? {
        val queue = ArrayDeque<View>()
        view?.let(queue::add)
        while (queue.isNotEmpty()) {
            val next = queue.removeFirst()
            if (next is RecyclerView) return next
            if (next is ViewGroup) (0 until next.childCount).forEach { queue.add(next.getChildAt(it)) }
        }
        return null
    }
}

fun View.getRecyclerView(): RecyclerView? = RecyclerViewHelper.findRecyclerView(this)
