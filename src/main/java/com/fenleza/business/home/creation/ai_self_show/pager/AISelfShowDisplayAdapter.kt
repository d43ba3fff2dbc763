/*
 * Drives an endless-looking pager: it reports a fixed 6000 items and maps each position onto the
 * real list by modulo, so swiping wraps around the images. setItems swaps the backing list only
 * when the image URIs differ. View holders are full-size AISelfShowItemView pages made through the
 * companion helper, which tags each page with the fragment found from its parent. Every bind
 * attaches a debounced click that calls the constructor callback.
 */
package com.fenleza.business.home.creation.ai_self_show.pager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.provider.ViewTagKeys
import com.bytedance.provider.b.FragmentFinder

class AISelfShowDisplayAdapter(private val onItemClick: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mutableItems = mutableListOf<PagerItem>()
    /**
     * Returns the backing list itself, not a copy, so it follows later setItems calls.
     */
    val items: List<PagerItem>
        get() = mutableItems

    /**
     * Compares only mainImage?.imageUri, in order, so changes in any other field count as the same
     * list. A null first list matches only an empty second list.
     */
    private fun isSameImageList(list1: MutableList<PagerItem>?, list2: List<PagerItem>): Boolean {
        if (list1 == null) return list2.isEmpty()
        if (list1.size != list2.size) return false
        list2.indices.forEach { index ->
            if (list1[index].mainImage?.imageUri != list2[index].mainImage?.imageUri) return false
        }
        return true
    }

    /**
     * Returns true only when the list was replaced and a full refresh was requested.
     */
    fun setItems(newItems: List<PagerItem>): Boolean {
        if (isSameImageList(mutableItems, newItems)) {
            return false
        } else {
            mutableItems.clear()
            mutableItems.addAll(newItems)
            notifyDataSetChanged()
            return true
        }
    }

    override fun getItemCount(): Int {
        // The count stays fixed even with no items. In that case each bind returns early and
        // leaves the page as it was.
        return 6000
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For example, with 3 items, position 4000 maps to 4000 % 3 = 1, the second item. An empty
        // list maps to 0, and getOrNull then returns null.
        val realPosition = if (items.size > 0) position % items.size else 0
        val item = items.getOrNull(realPosition) ?: return
        (holder.itemView as? AISelfShowItemView)?.run {
            bind(item)
            setDebouncedClickListener { onItemClick() }
        }

    }

    fun buildViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val itemView = AISelfShowItemView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createTaggedViewHolder(this, parent, viewType)
    }

    companion object {
        // 创建 ViewHolder，并给条目视图设置标记
        @JvmStatic
        fun createTaggedViewHolder(
            adapter: AISelfShowDisplayAdapter,
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val holder = adapter.buildViewHolder(parent, viewType)
            // Stores the fragment on the page view so code holding only the view can reach it.
            holder.itemView.setTag(ViewTagKeys.FragmentTag.fragment, FragmentFinder.findFragment(parent))
            return holder
        }
    }
}
