/*
 * Renders one complaint reason row: the title, a checked or unchecked box taken from the item's
 * selected flag, and a click on the content area that hands the item to selectBlk. The binder
 * never changes selection itself; the box changes only when the callback's owner updates the flags
 * and the row is bound again.
 */
package com.fenleza.business.home.detail.refimg.entrance

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder

class ComplaintReasonBinder(
    private val selectBlk: (reason: ComplaintReason) -> Unit
) : LayoutViewBinder<ComplaintReason>() {
    override fun getLayoutResId2(): Int {
        return HomeResources.LayoutIds.item_artwork_ref_img_complaint_reason
    }

    override fun bindItem(holder: KotlinViewHolder, item: ComplaintReason) {
        holder.containerView.apply {
            val tv_title = findViewById<TextView>(HomeResources.ViewIds.tv_title)
            val img_box = findViewById<ImageView>(HomeResources.ViewIds.img_box)
            val content = findViewById<View>(HomeResources.ViewIds.content)

            // 标题
            tv_title?.text = item.title

            // 选中标识
            if (item.selected) {
                img_box?.setImageResource(HomeResources.DrawableIds.ic_checkbox_checked)
            } else {
                img_box?.setImageResource(HomeResources.DrawableIds.ic_checkbox_unchecked)
            }

            // 点击事件
            content?.setDebouncedClickListener {
                // Tapping the already selected row does nothing, so a choice can be switched but
                // never cleared.
                if (!item.selected) selectBlk.invoke(item)
            }
        }
        holder.itemView.apply {
            // Height is reset to wrap content on each bind, whatever the inflated layout set.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
