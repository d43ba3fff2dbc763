/*
 * Binds each entry of a four-column image grid to a square cell. An entry is either an add tile
 * that calls back when pressed, or a thumbnail of a local image, loaded through Fresco, with a
 * delete badge. The binder gets three callbacks at construction and only forwards item events to
 * them, holding no list state of its own. The nested decoration supplies the 8dp gaps that the
 * cell-width formula in bindItem subtracts, so both must agree on column count and spacing.
 */
package com.fenleza.business.home.detail.refimg.detail

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.parseUri
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dpToPx
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

class ArtworkRefimgComplaintDetailAdapter(
        private val onDeleteClick: (ArtworkRefimgComplaintDetailItem) -> Unit,
        private val onAddImageClick: () -> Unit,
        private val onImageClick: (ArtworkRefimgComplaintDetailItem) -> Unit
) : LayoutViewBinder<ArtworkRefimgComplaintDetailItem>() {

    override fun getLayoutResId2(): Int {
        return HomeResources.LayoutIds.artwork_refimg_complaint_detail_item
    }

    override fun bindItem(holder: KotlinViewHolder, item: ArtworkRefimgComplaintDetailItem) {
        // Square cells in four columns: 16dp margin on each side, 8dp gap between cells
        val size = (ScreenUtils.getSystemScreenWidth() - 2 * 16.dpToPx - 3 * 8.dpToPx) / 4
        // Width and height are set on every bind, so a recycled view always gets the current size.
        // For example, a 1080px screen at density 3 gives (1080 - 96 - 72) / 4 = 228px.
        val layoutParams = holder.itemView.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        when (item.itemType) {
            ArtworkRefimgComplaintDetailItemType.ADD_IMAGE -> {
                // The add tile hides the thumbnail and the delete badge, because the holder may
                // have shown an image before.
                holder.containerView.findViewById<FrameLayout>(HomeResources.ViewIds.add_image)!!.visible()
                holder.containerView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.start_icon)!!.gone()
                holder.containerView.findViewById<FrameLayout>(HomeResources.ViewIds.delete_icon)!!.gone()

                holder.containerView.findViewById<FrameLayout>(HomeResources.ViewIds.add_image)!!.setDebouncedClickListener {
                    onAddImageClick.invoke()
                }

            }
            ArtworkRefimgComplaintDetailItemType.IMAGE -> {
                holder.containerView.findViewById<FrameLayout>(HomeResources.ViewIds.add_image)!!.gone()
                holder.containerView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.start_icon)!!.visible()
                val uri = item.localUri
                // Images decode at 80% of the cell side, so 228px cells give 182px and large local
                // photos are downsampled rather than decoded at full resolution.
                val imageSize = (size * 0.8).toInt()
                // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
                // Local thumbnail previews let Fresco show an embedded thumbnail before the full
                // decode.
                val request = ImageRequestBuilder.newBuilderWithSource(parseUri(uri?.toString()))
                        .setLocalThumbnailPreviewsEnabled(true)
                        .setResizeOptions(ResizeOptions(imageSize, imageSize))
                        .setImageDecodeOptions(ImageDecodeOptions.newBuilder()
                                .setBitmapConfig(Bitmap.Config.RGB_565)
                                .build())
                        .build()
                // Passing the view's current controller lets Fresco reuse it when the holder is
                // rebound, instead of allocating a new one.
                val controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(holder.containerView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.start_icon)!!.controller)
                        .setImageRequest(request)
                        .build()
                holder.containerView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.start_icon)!!.controller = controller

                holder.containerView.findViewById<FrameLayout>(HomeResources.ViewIds.delete_icon)!!.visible()
                holder.containerView.findViewById<FrameLayout>(HomeResources.ViewIds.delete_icon)!!.setDebouncedClickListener {
                    onDeleteClick.invoke(item)
                }
                // Taps on the whole cell open the image, while the delete badge has its own
                // listener carrying the same item.
                holder.itemView.setDebouncedClickListener {
                    onImageClick.invoke(item)
                }
            }
        }
    }

    companion object

    /**
     * Offsets go by adapter position: every row after the first gets an 8dp top gap, and every
     * column but the last gets an 8dp right gap. This gives the three horizontal gaps counted in
     * the cell size.
     */
    class ArtworkRefimgComplaintDetailItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val childLayoutPosition = parent.getChildAdapterPosition(view)
            if (childLayoutPosition >= 4) {
                outRect.top = 8.dpToPx
            }
            // Position 5 sits in column 1 of row 2, so it gets both offsets; position 3 ends row 1
            // and gets neither.
            if (childLayoutPosition % 4 != 3) {
                outRect.right = 8.dpToPx
            }
        }
    }
}
