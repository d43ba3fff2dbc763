/*
 * Binds ArtworkItem rows into fixed-size cover cards. Each holder's cover container is sized once,
 * to one third of a width derived from the screen, at a 3:4 ratio. Every bind then sends clicks to
 * clickBlock, loads the first resource image through ImageConfigurator and sets the title. Once
 * the image arrives, ImageConfigurator paints the cover_mask gradient of that same holder.
 */
package com.fenleza.business.home.creation.tab.binder

import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.fenleza.business.home.R as HomeR
import com.fenleza.business.home.creation.detail.adapter.ArtworkItem
import com.facebook.drawee.view.SimpleDraweeView

class CreationDetailBinder(
    private val clickBlock: (Artwork) -> Unit
) : LayoutViewBinder<ArtworkItem>() {

    // Width of one of three columns, height in a 3:4 ratio
    private val itemWidth = (ScreenUtils.getSystemScreenWidth() + 16.dpToPx() - 12.dpToPx() - 8.dpToPx() * 2) / 3f
    /**
     * With a 1080 px screen and 3 px per dp, itemWidth is (1080 + 48 − 36 − 48) / 3 = 348 and
     * itemHeight is 464.
     */
    private val itemHeight = itemWidth * 4 / 3f

    override fun getLayoutResId2() = HomeR.layout.item_creation_detail

    /**
     * Sizing is done at creation rather than at bind, because it depends only on screen width;
     * toInt drops any fractional pixels.
     */
    override fun onViewHolderCreated(holder: KotlinViewHolder) {
        super.onViewHolderCreated(holder)
        holder.containerView
            ?.findViewById<RoundedFrameLayout>(HomeR.id.cover_container)
            ?.setViewSize(itemWidth.toInt(), itemHeight.toInt())
    }

    override fun bindItem(holder: KotlinViewHolder, item: ArtworkItem) {
        // The listener is set on every bind, so a recycled holder reports the item it currently
        // shows.
        holder.itemView.setDebouncedClickListener {
            clickBlock.invoke(item.artwork)
        }
        holder.containerView
            ?.findViewById<SimpleDraweeView>(HomeR.id.cover_image)
            ?.apply {
                setImage(
                    image = item.artwork.getFirstResourceImage(),
                    type = ImageType.MIDDLE,
                    configureController = ImageConfigurator(item, holder)
                )
            }
        holder.containerView
            ?.findViewById<BFTextView>(HomeR.id.cover_title)
            ?.apply {
                // A space is appended after the processed title.
                text = EffectPromptUtils.stripBracketsAndWeights(item.artwork.baseInfo.title) + " "
            }
    }
}
