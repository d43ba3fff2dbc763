/*
 * Binds one RefDressing into the large card layout. After the container is measured, it is resized
 * to a 3:4 box. The cover goes into a drawee with a placeholder, and the blur view is fed the
 * small-size URL of the same cover. Taps on the whole item are debounced and passed to an optional
 * callback.
 */
package com.fenleza.business.creation.dressup.template.item

import android.graphics.RectF
import android.widget.FrameLayout
import butterfly.api.common.dressing.kotlin.RefDressing
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.imageviewer.loadMiddleImage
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
 * imageClickBlock is optional; while it is null, taps on the card do nothing.
 */
class BigDressingBinder(
    private var imageClickBlock: ((RefDressing) -> Unit)? = null
) : LayoutViewBinder<RefDressing>() {

    override fun getLayoutResId2(): Int = ViewTypes.item_ref_dressing_big

    override fun bindItem(holder: KotlinViewHolder, item: RefDressing) {
        // Runs for every bound holder, after the container has been measured. Height follows the
        // measured width at a 3:4 ratio: a measured width of 300 px gives 300 / 0.75 = 400 px.
        val container = holder.containerView.findViewById<FrameLayout>(ViewIds.dressing_container)
        container?.post {
            val height = (container.measuredWidth / 0.75f).toInt()
            // A zero width means the view has not been laid out yet, and using it would set the
            // height to 0. Comparing against the current height skips requestLayout on rebinds
            // that already have the right size.
            if (container.measuredWidth > 0 && container.layoutParams?.height != height) {
                container.layoutParams?.height = height
                container.requestLayout()
            }
        }

        // The image loads only if both the lookup and setPlaceholderResId return non-null.
        holder.containerView.findViewById<SimpleDraweeView>(ViewIds.dressing_cover)
            ?.setPlaceholderResId(Drawables.dressing_placeholder)
            ?.let {
                it.loadMiddleImage(item.cover)
            }

        val blurDrawee = holder.containerView.findViewById<BFBlurDraweeView>(ViewIds.used_blur_view)

        val rect = RectF(0.7f, 0.8f, 0.9f, 0.9f)
        // This is set on every bind, before loadImage, so a recycled view applies these parameters
        // to the new cover.
        blurDrawee?.configParams(40, 1, reduceRatio = rect)
        // A null cover skips getSmallImageUrl, and loadImage receives null.
        blurDrawee?.loadImage(item.cover?.getSmallImageUrl(), "RefDressingBigBinder")

        // The listener is replaced on each bind, so a recycled holder reports the item bound now,
        // not a stale one.
        holder.itemView.setDebouncedClickListener {
            imageClickBlock?.invoke(item)
        }
    }

}
