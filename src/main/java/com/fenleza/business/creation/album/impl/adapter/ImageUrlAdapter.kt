/*
 * Binds image strings (web URLs or other sources) to small thumbnails. Each bind does three
 * things: it sets the item's container margins from its position in the list, forwards taps with
 * the string to the ItemClickListener, and builds a Fresco request that decodes a downscaled
 * RGB_565 bitmap into the reused controller.
 */
package com.fenleza.business.creation.album.impl.adapter

import android.graphics.Bitmap
import android.net.Uri
import android.widget.RelativeLayout
import com.fenleza.business.creation.album.impl.R
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.imageviewer.parseUri
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

class ImageUrlAdapter(private val listener: ItemClickListener) :
    LayoutViewBinder<String>() {

    override fun bindItem(holder: KotlinViewHolder, item: String) {
        // If the layout has no image view, the bind returns before margins, listener or loading
        // are applied.
        val img = holder.containerView?.findViewById<SimpleDraweeView>(R.id.image_view) ?: return
        val container = holder.containerView?.findViewById<RelativeLayout>(R.id.container)!!
        // The first item gets 12dp on the left and the last gets 12dp on the right; every other
        // edge gets 4dp. A list with one item gets 12dp on both sides.
        container.setMargins(
            left = DimensionUtils.dpToPx(if (holder.bindingAdapterPosition == 0) 12 else 4),
            right = DimensionUtils.dpToPx(if (holder.bindingAdapterPosition == requireAdapter().items.size - 1) 12 else 4)
        )
        img.setOnClickListener {
            listener.onUrlSelected(item)
        }
        val height = DimensionUtils.dpToPx(72)
        // The decode size is 80% of a 72dp height. For example, if dpToPx(72) returns 216, then
        // 216 * 0.8 = 172.8, which truncates to 172px square.
        val imgSize = (height * 0.8).toInt()
        val request = ImageRequestBuilder
            .newBuilderWithSource(
                if (item.startsWith("http://") || item.startsWith("https://")) {
                    Uri.parse(item)
                } else {
                    parseUri(item)
                }
            )
            .setLocalThumbnailPreviewsEnabled(true)
            .setResizeOptions(ResizeOptions(imgSize, imgSize))
            .setImageDecodeOptions(
                ImageDecodeOptions.newBuilder()
                    .setBitmapConfig(Bitmap.Config.RGB_565)
                    .build()
            )
            .build()
        // Passing the old controller lets Fresco reuse it when a recycled view is rebound.
        val controller: DraweeController = Fresco.newDraweeControllerBuilder()
            .setOldController(img.controller)
            .setImageRequest(request)
            .build()
        img.controller = controller
    }

    override fun getLayoutResId2(): Int = R.layout.item_image_url
}
