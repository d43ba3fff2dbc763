/*
 * Binds ArtworkItem2 entries into tilted cards that show a result image and an original image.
 * createViewHolder inflates item_creation_shimmer and passes each new holder to onViewAttached.
 * bindItem then sets the tilt, the click, the bottom gradient, both images and the title, all from
 * the same artwork. Views are looked up with the holder's findCachedViewById, and the safe calls
 * skip any view that is absent.
 */
package com.fenleza.business.home.creation.tab.binder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.imageviewer.loadMiddleImage
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.KotlinItemViewBinder
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.util2.dpToPx
import com.fenleza.business.home.R as HomeR
import com.fenleza.business.home.creation.detail.adapter.ArtworkItem2
import com.fenleza.business.home.creation.tab.view.list.CreationShimmerViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class CreationShimmerBinder(
    private val callback: (Artwork) -> Unit
) : KotlinItemViewBinder<ArtworkItem2, CreationShimmerViewHolder>() {
    fun getLayoutResId(): Int = HomeR.layout.item_creation_shimmer

    /**
     * Inflated with attachToRoot false so the RecyclerView does the attaching; onViewAttached runs
     * once per holder, before any bind.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): CreationShimmerViewHolder {
        return CreationShimmerViewHolder(
            inflater.inflate(getLayoutResId(), parent, false)
        ).apply {
            onViewAttached(this)
        }
    }

    override fun bindItem(holder: CreationShimmerViewHolder, item: ArtworkItem2) {
        // The tilt alternates by position: 0 gives 3°, 1 gives −3°, and NO_POSITION (−1) gives −1
        // % 2 = −1, so −3°.
        holder.itemView.rotation = if (holder.bindingAdapterPosition % 2 == 0) 3f else -3f
        (holder.findCachedViewById(HomeR.id.result_image) as SimpleDraweeView?)?.run {
            // Only the result image is clickable, not the whole item.
            setDebouncedClickListener {
                callback(item.artwork)
            }
        }

        holder.findCachedViewById<View>(HomeR.id.bottom_mask)?.apply {
            // A new drawable is built on every bind: black at 0x99 alpha at the bottom fades to
            // transparent at the top, and only the bottom two corners are rounded to 16 dp.
            background = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
                setColors(
                    intArrayOf(
                        Color.parseColor("#99000000"),
                        Color.parseColor("#00000000"),
                    )
                )

                cornerRadii = floatArrayOf(
                    0f, 0f,
                    0f, 0f,
                    16.dpToPx().toFloat(), 16.dpToPx().toFloat(),
                    16.dpToPx().toFloat(), 16.dpToPx().toFloat()
                )
            }
        }

        (holder.findCachedViewById(HomeR.id.result_image) as SimpleDraweeView?)?.run {
            loadMiddleImage(item.artwork.getFirstResourceImage())
        }
        (holder.findCachedViewById(HomeR.id.original_image) as SimpleDraweeView?)?.run {
            // The original image comes from baseInfo, while the result image above uses the
            // artwork's first resource image.
            loadMiddleImage(item.artwork.baseInfo.originalImage)
        }
        (holder.findCachedViewById(HomeR.id.result_title) as BFTextView?)?.run {
            text = EffectPromptUtils.stripBracketsAndWeights(item.artwork.baseInfo.title)
        }
    }
}
