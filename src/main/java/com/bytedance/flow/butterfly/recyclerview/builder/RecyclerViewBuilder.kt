package com.bytedance.flow.butterfly.recyclerview.builder

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter

/**
 * A list set up in a block: its layout manager, the adapter the factory makes, a decoration and
 * the items, which a [MultiTypeAdapter] shows as they are (the list itself, not a copy).
 */
class RecyclerViewBuilder {
    var layoutManager: RecyclerView.LayoutManager? = null
    var factory: (() -> RecyclerView.Adapter<*>)? = null
    var decoration: RecyclerView.ItemDecoration? = null
    var dataList: List<Any>? = null

    fun build(recyclerView: RecyclerView) {
        layoutManager?.let { recyclerView.layoutManager = it }
        decoration?.let { recyclerView.addItemDecoration(it) }
        val adapter = factory?.invoke() ?: return
        val items = dataList
        if (adapter is MultiTypeAdapter && items != null) {
            adapter.setItems(items)
        }
        recyclerView.adapter = adapter
    }
}

fun RecyclerView.initRecyclerView(block: RecyclerViewBuilder.() -> Unit): RecyclerView {
    RecyclerViewBuilder().apply(block).build(this)
    return this
}
