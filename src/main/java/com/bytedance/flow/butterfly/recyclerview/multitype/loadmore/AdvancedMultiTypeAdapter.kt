/*
 * Extends MultiTypeAdapter with an optional header view before the items and a footer view after
 * them, each with a reserved negative view type. getItemViewType splits positions into header,
 * data and footer, and isDataPosition applies the same split, so binding, ids and binder lookup
 * reach MultiTypeAdapter only for data rows. Holders come from createWrappedHolder, and two marker
 * item classes with their binders are registered at construction.
 */
package com.bytedance.flow.butterfly.recyclerview.multitype.loadmore

import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.ItemViewBinder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.provider.ViewTagKeys
import com.bytedance.provider.b.FragmentFinder

class AdvancedMultiTypeAdapter : MultiTypeAdapter() {

    companion object {
        // View types reserved for the header and footer slots
        private const val HEADER_VIEW_TYPE = -1024
        private const val FOOTER_VIEW_TYPE = -2048

        @JvmStatic
        fun createWrappedHolder(thiz : AdvancedMultiTypeAdapter, parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
            val holder = thiz.createHolder(parent, viewType)
            holder?.let {
                it.itemView?.setTag(
                    ViewTagKeys.FragmentTag.fragment,
                    FragmentFinder.findFragment(parent)
                )
            }
            return holder
        }
    }

    class LoadMoreItem

    class PlaceholderItem

    class LoadMoreItemBinder : LayoutViewBinder<LoadMoreItem>() {
        override fun getLayoutResId2(): Int {
            return 0
        }

        override fun bindItem(holder: KotlinViewHolder, item: LoadMoreItem) {
        }
    }

    class PlaceholderItemBinder : LayoutViewBinder<PlaceholderItem>() {
        override fun getLayoutResId2(): Int {
            return 0
        }

        override fun bindItem(holder: KotlinViewHolder, item: PlaceholderItem) {
        }
    }

    private var headerView : View? = null

    private var footerView : View? = null

    init {
        // Registers the marker classes so that LoadMoreItem and PlaceholderItem instances in items
        // resolve to their binders.
        register(LoadMoreItem::class.java, LoadMoreItemBinder())
        register(PlaceholderItem::class.java, PlaceholderItemBinder())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createWrappedHolder(this, parent, viewType)

    fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            HEADER_VIEW_TYPE -> {
                // With no header view set, an empty Space still gives the holder a view.
                val headerView = this.headerView ?: Space(parent.context)
                object : RecyclerView.ViewHolder(headerView) {

                }
            }
            FOOTER_VIEW_TYPE -> {
                val footerView = this.footerView ?: Space(parent.context)
                object : RecyclerView.ViewHolder(footerView) {

                }
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Header and footer holders wrap fixed views, so binding is skipped for them.
        if (!isDataPosition(position)) return
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * With a header and three items, position 0 is the header and positions 1 to 3 are data.
     * Position 4 gives (4 - 1) = 3 >= 3, so it is the footer. With no items, only position 0 is
     * the header type when a header exists, and every other position goes to MultiTypeAdapter.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) {
            if (position < getHeaderCount()) {
                return HEADER_VIEW_TYPE
            }
            super.getItemViewType(position)
        } else {
            val headerSize = getHeaderCount()
            if (position < headerSize) {
                return HEADER_VIEW_TYPE
            }
            if ((position - headerSize) >= items.size) {
                return FOOTER_VIEW_TYPE
            }

            return super.getItemViewType(position)
        }
    }

    override fun getItemId(position: Int): Long {
        return if (!isDataPosition(position)) {
            0
        } else super.getItemId(position)
    }

    override fun findBinder(holder: RecyclerView.ViewHolder): ItemViewBinder<Any, RecyclerView.ViewHolder>? {
        // Returns null for header and footer holders, so no binder hooks run for them. An
        // adapterPosition of NO_POSITION (-1) is never a data position, because it is always below
        // the header count.
        return if (!isDataPosition(holder.adapterPosition)) {
            null
        } else super.findBinder(holder)
    }

    private fun isDataPosition(position: Int): Boolean {
        // An empty list has no data rows, whatever the position.
        if (items.isEmpty()) {
            return false
        }
        if (position < getHeaderCount()) {
            return false
        }
        if ((position - getHeaderCount()) >= items.size) {
            return false
        }
        return true
    }

    private fun getHeaderCount(): Int {
        // The header count is 1 when a header view is set and 0 otherwise, whether or not items is
        // empty.
        return if (items.isEmpty()) {
             if (hasHeader()) 1 else 0
        } else {
            if (hasHeader()) 1 else 0
        }
    }

    private fun hasHeader() = headerView != null

}
