/*
 * Binds one square cell of a feedback image grid, which shows either an add-image button or a
 * picked image with a delete icon. Each cell's side is computed from the screen width so that four
 * cells and their gaps fill a row. Image cells load their uri through Fresco, downsampled and
 * decoded as RGB_565, and taps are routed to the constructor callbacks. FeedbackItemDecoration
 * supplies the 8dp gaps that the width math assumes.
 */
package com.fenleza.business.profile.feedback

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.profile.R
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

class FeedbackAdapter(
    private val onDeleteClick: (FeedbackItem) -> Unit,
    private val onAddImageClick: () -> Unit,
    private val onImageClick: (FeedbackItem) -> Unit
) : LayoutViewBinder<FeedbackItem>() {

    override fun getLayoutResId2(): Int {
        return R.layout.profile_layout_item_feedback_image
    }

    override fun bindItem(holder: KotlinViewHolder, item: FeedbackItem) {
        // Screen width minus 16dp on each side and three 8dp gaps, split four ways; for example
        // 1080px wide at 3x density gives (1080 - 96 - 72) / 4 = 228px.
        val ImageWidth =
            (ScreenUtils.getSystemScreenWidth() - DimensionUtils.dpToPx(16) * 2 - DimensionUtils.dpToPx(
                8
            ) * 3) / 4
        // Width and height are both set to the same value, making the cell square.
        holder.itemView.layoutParams.let {
            it.width = ImageWidth
            it.height = ImageWidth
        }
        when (item.itemType) {
            FeedbackItemType.ADD_IMAGE -> {
                // Views are recycled, so each branch sets the visibility of all three child views;
                // otherwise a cell that showed an image could keep its image and delete icon.
                holder.containerView.findViewById<FrameLayout>(R.id.add_image)!!.visible()
                holder.containerView.findViewById<SimpleDraweeView>(R.id.start_icon)!!.gone()
                holder.containerView.findViewById<FrameLayout>(R.id.delete_icon)!!.gone()
                holder.containerView.findViewById<FrameLayout>(R.id.add_image)!!
                    .setDebouncedClickListener {
                        onAddImageClick.invoke()
                    }
            }
            FeedbackItemType.IMAGE -> {
                holder.containerView.findViewById<FrameLayout>(R.id.add_image)!!.gone()
                holder.containerView.findViewById<SimpleDraweeView>(R.id.start_icon)!!.visible()
                // 压缩图片大小到条目宽度的80%
                val targetWidth = (ImageWidth * 0.8).toInt()
                val targetHeight = (ImageWidth * 0.8).toInt()
                // RGB_565 stores 2 bytes per pixel with no alpha, half the memory of ARGB_8888.
                val request = ImageRequestBuilder.newBuilderWithSource(item.uri)
                    .setLocalThumbnailPreviewsEnabled(true)
                    .setResizeOptions(ResizeOptions(targetWidth, targetHeight))
                    .setImageDecodeOptions(ImageDecodeOptions.newBuilder().setBitmapConfig(Bitmap.Config.RGB_565).build())
                    .build()
                // Passing the view's current controller lets Fresco reuse it when the cell is
                // rebound.
                val controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(holder.containerView.findViewById<SimpleDraweeView>(R.id.start_icon)!!.controller)
                    .setImageRequest(request).build()
                holder.containerView.findViewById<SimpleDraweeView>(R.id.start_icon)!!
                    .setController(controller)
                holder.containerView.findViewById<FrameLayout>(R.id.delete_icon)!!.visible()
                holder.containerView.findViewById<FrameLayout>(R.id.delete_icon)!!
                    .setDebouncedClickListener {
                        onDeleteClick.invoke(item)
                    }
                // Tapping anywhere on the cell opens the image, while the delete icon has its own
                // listener.
                holder.itemView.setDebouncedClickListener {
                    onImageClick.invoke(item)
                }
            }
            else -> {}
        }

    }

    class FeedbackItemDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Position 3, the last cell of the first row, gets no right gap, so that row holds
            // exactly the three 8dp gaps counted in the cell width; every other position gets an
            // 8dp right offset.
            if (parent.getChildAdapterPosition(view) != 3)
                outRect.right = DimensionUtils.dpToPx(8)
            else
                super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
