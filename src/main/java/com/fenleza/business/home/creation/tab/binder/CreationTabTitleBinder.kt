/*
 * Binds BlockTitleItem headers into item_creation_tab_title and sets the block_title text on each
 * bind.
 */
package com.fenleza.business.home.creation.tab.binder

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.fenleza.business.home.R as HomeR
import com.fenleza.business.home.creation.tab.item.BlockTitleItem

class CreationTabTitleBinder : LayoutViewBinder<BlockTitleItem>() {
    override fun getLayoutResId2(): Int = HomeR.layout.item_creation_tab_title

    override fun onViewHolderCreated(holder: KotlinViewHolder) {
        super.onViewHolderCreated(holder)
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.run {
            // Makes the header span every column of a staggered grid; under any other layout
            // manager the cast fails and nothing changes.
            isFullSpan = true
        }
    }

    override fun bindItem(holder: KotlinViewHolder, item: BlockTitleItem) {
        // The !! throws a NullPointerException if containerView or block_title is missing.
        holder.containerView?.findViewById<BFTextView>(HomeR.id.block_title)!!.run {
            text = item.title
        }
    }
}
