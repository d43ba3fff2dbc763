/*
 * Binds each CreationImage into a grid cell: when a holder is created its image view gets a height
 * of one third of the screen width, and each bind loads the item's img in the small size and sends
 * taps, with the item and its current adapter position, to the callback given to the constructor.
 */
package com.fenleza.business.creation.album.impl.adapter

import butterfly.api.aigc.creation.kotlin.CreationImage
import com.fenleza.business.creation.album.impl.R
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.facebook.drawee.view.SimpleDraweeView

class CreationImageAdapter(private val clickPhotoCallback: (CreationImage, Int) -> Unit) :
    LayoutViewBinder<CreationImage>() {
    override fun onViewHolderCreated(holder: KotlinViewHolder) {
        super.onViewHolderCreated(holder)
        val imageView = holder.containerView?.findViewById<SimpleDraweeView>(R.id.image_view)!!
        // Height is set once per holder rather than on every bind. With a 1080px-wide screen, for
        // example, 1080 / 3 gives 360px.
        val width = ScreenUtils.getScreenWidth(DisplayUtils.appContext) / 3
        imageView.setViewHeight(width)
    }

    override fun bindItem(holder: KotlinViewHolder, item: CreationImage) {
        val imageView = holder.containerView?.findViewById<SimpleDraweeView>(R.id.image_view)!!
        // The listener is replaced on every bind so that it captures the current item. The
        // position is read when the tap happens, so it can be RecyclerView's NO_POSITION (-1) if
        // the holder is no longer bound.
        imageView.setDebouncedClickListener {
            clickPhotoCallback(item, holder.bindingAdapterPosition)
        }
        imageView.setImage(
            item.img, ImageType.SMALL,
            "aiself_record_album"
        )
    }

    override fun getLayoutResId2(): Int = R.layout.item_creation_image
}
