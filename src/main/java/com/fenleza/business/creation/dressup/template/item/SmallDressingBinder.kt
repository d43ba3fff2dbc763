/*
 * Binds one dressing inside a template's horizontal preview row. The cover is loaded at small size
 * over a placeholder, and the blur view gets the small-size URL of the same cover. A debounced tap
 * reports the dressing together with the id fixed at construction.
 */
package com.fenleza.business.creation.dressup.template.item

import android.graphics.RectF
import butterfly.api.common.dressing.kotlin.RefDressing
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.imageviewer.setPlaceholderResId
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.utils.getSmallImageUrl
import com.fenleza.business.creation.dressup.DressUpConstants.Drawables
import com.fenleza.business.creation.dressup.DressUpConstants.ViewIds
import com.fenleza.business.creation.dressup.DressUpConstants.ViewTypes
import com.facebook.drawee.view.SimpleDraweeView
import com.bytedance.flow.butterfly.widget.blur.BFBlurDraweeView

/**
 * In the shown code, id is the owning template's id, passed in by DressingTemplateBinder for each
 * bind.
 */
class SmallDressingBinder(
    private val id: Long,
    private var imageClickBlock: (RefDressing, Long) -> Unit,
) : LayoutViewBinder<RefDressing>() {

    override fun getLayoutResId2(): Int = ViewTypes.item_ref_dressing_small

    override fun bindItem(holder: KotlinViewHolder, item: RefDressing) {
        holder.containerView.findViewById<SimpleDraweeView>(ViewIds.dressing_cover)
            ?.setPlaceholderResId(Drawables.dressing_placeholder)
            ?.let {
                it.loadSmallImage(item.cover)
            }

        val blurDrawee = holder.containerView.findViewById<BFBlurDraweeView>(ViewIds.used_blur_view)

        // These values are smaller than the large card's (30 against 40, with a different rect)
        // and are reapplied on every bind for recycled views.
        val rect = RectF(0.5f, 0.7f, 0.9f, 0.9f)
        blurDrawee?.configParams(30, 1, reduceRatio = rect)
        blurDrawee?.loadImage(item.cover?.getSmallImageUrl(), "RefDressingSmallBinder")

        holder.itemView.setDebouncedClickListener {
            // The listener is reset per bind, so the current item and this binder's id are what
            // get reported.
            imageClickBlock.invoke(item, id)
        }
    }

}
