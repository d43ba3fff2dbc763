/*
 * Binds a RefDressingTemplate row made of a title and a horizontal nested list of its dressings,
 * each drawn by SmallDressingBinder. The nested list's layout manager and decoration are set up
 * once per holder. A fresh adapter is built on every bind. Tapping a dressing calls clickBlock
 * with that dressing and this template's id. Pulling the row left and tapping the row itself both
 * call loadMoreBlock with the template.
 */
package com.fenleza.business.creation.dressup.template.item

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.common.dressing.kotlin.RefDressing
import butterfly.api.common.dressing.kotlin.RefDressingTemplate
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.widget.PullLeftToLoadMoreLayout
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.creation.dressup.DressUpConstants.ViewIds
import com.fenleza.business.creation.dressup.DressUpConstants.ViewTypes

class DressingTemplateBinder(
    private val loadMoreBlock: (RefDressingTemplate) -> Unit,
    private val clickBlock: (RefDressing, Long) -> Unit
) : LayoutViewBinder<RefDressingTemplate>() {

    override fun getLayoutResId2(): Int = ViewTypes.item_ref_dressing_template

    override fun onViewHolderCreated(holder: KotlinViewHolder) {
        super.onViewHolderCreated(holder)
        // This runs once per holder because addItemDecoration accumulates. Doing it in bindItem
        // would stack another decoration on each rebind.
        holder.containerView.findViewById<RecyclerView>(ViewIds.dressing_list)?.let {
            it.layoutManager = LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)
            it.addItemDecoration(
                DressUpContentLoadMoreListDecoration()
            )
        }
    }

    override fun bindItem(holder: KotlinViewHolder, item: RefDressingTemplate) {
        holder.containerView.findViewById<TuxTextView>(ViewIds.template_title)?.text = item.title
        holder.containerView.findViewById<RecyclerView>(ViewIds.dressing_list)?.let {
            // A new adapter per bind lets each SmallDressingBinder capture this template's id. A
            // reused adapter would report clicks with the previous template's id.
            val adapter = MultiTypeAdapter()
            adapter.register(RefDressing::class.java, SmallDressingBinder(item.id, clickBlock))
            // Only the first six dressings are shown in the preview row
            adapter.setItems(item.refDressingInfo.take(6))
            it.adapter = adapter
        }
        // Pull-left and the row tap below both lead to the same loadMoreBlock call with this item.
        holder.containerView.findViewById<PullLeftToLoadMoreLayout>(ViewIds.load_more_layout)
            ?.setLoadMoreBlock {
            loadMoreBlock.invoke(item)
        }
        holder.containerView.setOnClickListener {
            onLoadMoreClicked(item, it)
        }
    }

    /**
     * This is the route for taps on the row. It forwards the template exactly as the pull-left
     * gesture does.
     */
    private fun onLoadMoreClicked(item: RefDressingTemplate, v: View?) {
        loadMoreBlock.invoke(item)
    }
}
