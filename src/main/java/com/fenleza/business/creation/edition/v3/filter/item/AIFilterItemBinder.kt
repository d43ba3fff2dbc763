/*
 * Binds AIFilterItem entries into square RecyclerView cells. The cell size is computed once from
 * the screen width and applied as each holder is created. Each bind then fills the icon and title
 * and switches the cell between its selected and unselected looks. Taps send the holder's current
 * adapter position to the callback.
 */
package com.fenleza.business.creation.edition.v3.filter.item

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.context
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.util2.dpToPxFloat
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.flow.butterfly.extensions.setPaddings
import com.fenleza.business.creation.edition.EditionResources
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The callback gets a position, not the item.
 */
class AIFilterItemBinder(private val clickListener: (Int) -> Unit) :
    LayoutViewBinder<AIFilterItem>() {

    override fun getLayoutResId2(): Int {
        return EditionResources.LayoutIds.ITEM
    }

    /**
     * Sized once per holder, since itemSize is the same for every cell.
     */
    override fun onViewHolderCreated(holder: KotlinViewHolder) {
        super.onViewHolderCreated(holder)
        (holder.containerView?.findViewById<FrameLayout>(EditionResources.ViewIds.ITEM_ROOT))?.setViewSize(itemSize, itemSize)
    }

    override fun bindItem(holder: KotlinViewHolder, item: AIFilterItem) {
        holder.containerView?.findViewById<SimpleDraweeView>(EditionResources.ViewIds.ICON)?.setImageURI(item.effect.icon)
        holder.containerView?.findViewById<BFTextView>(EditionResources.ViewIds.TITLE)?.setText(item.effect.name)

        // Both branches set the same properties, because recycled holders would otherwise keep
        // values from an earlier item.
        if (item.isSelected) {
            // hide loading anim
            holder.containerView?.findViewById<FrameLayout>(EditionResources.ViewIds.LOADING_CONTAINER)?.visibility = View.GONE
            holder.containerView?.findViewById<ImageView>(EditionResources.ViewIds.LOADING_ICON)?.clearAnimation()
            holder.containerView?.findViewById<FrameLayout>(EditionResources.ViewIds.SELECTED_MASK)!!.visible()
            // A TextView marquee only runs while the view is selected, which is why the next line
            // selects the title.
            holder.containerView?.findViewById<BFTextView>(EditionResources.ViewIds.TITLE)?.ellipsize = TextUtils.TruncateAt.MARQUEE
            holder.containerView?.findViewById<BFTextView>(EditionResources.ViewIds.TITLE)?.isSelected = true
            holder.containerView?.findViewById<RoundedFrameLayout>(EditionResources.ViewIds.ICON_FRAME)?.setRadius(12.dpToPxFloat)
            // Selected cells get 6dp padding and a 12dp radius, which shrinks the icon compared
            // with the 3dp padding and 14dp radius of unselected cells.
            holder.containerView?.findViewById<RoundedFrameLayout>(EditionResources.ViewIds.ICON_FRAME)?.setPaddings(padding * 2, padding * 2, padding * 2, padding * 2)
        } else {
            holder.containerView?.findViewById<FrameLayout>(EditionResources.ViewIds.LOADING_CONTAINER)?.visibility = View.GONE
            holder.containerView?.findViewById<BFTextView>(EditionResources.ViewIds.TITLE)?.ellipsize = null
            holder.containerView?.findViewById<FrameLayout>(EditionResources.ViewIds.SELECTED_MASK)!!.gone()
            holder.containerView?.findViewById<RoundedFrameLayout>(EditionResources.ViewIds.ICON_FRAME)?.setRadius(14.dpToPxFloat)
            holder.containerView?.findViewById<RoundedFrameLayout>(EditionResources.ViewIds.ICON_FRAME)?.setPaddings(padding, padding, padding, padding)
        }

        // This also passes the selected state down to child views, so selector drawables follow
        // the item.
        holder.itemView.isSelected = item.isSelected
        holder.itemView.setDebouncedClickListener {
            // The position is read at click time, so it stays correct after items move; it is
            // NO_POSITION (-1) when the holder no longer has a bound position.
            clickListener(holder.bindingAdapterPosition)
        }
    }

    companion object {
        val gap = 4.dpToPx
        val padding = 3.dpToPx
        /**
         * Computed once, on first use. At 3px per dp on a 1080px screen: (1080 - 45 - 36) / 3.8 =
         * 262.9, truncated to 262px.
         */
        val itemSize = ((ScreenUtils.getScreenWidth(context()) - 15.dpToPx() - gap * 3) / 3.8f).toInt()
    }
}
