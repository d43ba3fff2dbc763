/*
 * Binds an ArtworkItem into a grid cell sized for two per row. The cell height is fixed once per
 * view holder from the screen width. Each bind loads the cover image and sets the title and a
 * debounced click that passes the artwork to onItemClick. Only after the final image is set is a
 * bottom gradient mask painted, tinted by the artwork's mask color or, without one, by the loaded
 * bitmap's dark muted color.
 */
package com.fenleza.business.home.creation.detail.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.getDarkMutedColorHex
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.facebook.drawee.view.SimpleDraweeView

class ArtworkItemBinder(
    private val onItemClick: (Artwork) -> Unit,
) : LayoutViewBinder<ArtworkItem>() {
    override fun getLayoutResId2(): Int {
        return HomeResources.LayoutIds.itemArtwork
    }

    override fun onViewHolderCreated(holder: KotlinViewHolder) {
        super.onViewHolderCreated(holder)
        // 12dp of horizontal padding on each side; together with the 8dp gap between the two
        // columns this is removed before halving.
        val padding = 12.dpToPx() * 2
        val spacing = 8.dpToPx()

        val availableWidth = ScreenUtils.getSystemScreenWidth() - padding - spacing
        val itemWidth = availableWidth / 2f
        // Fixed 3:4 aspect ratio. On a 1080px screen at 3x density: padding 72 and spacing 24
        // leave 984, so each cell is 492 wide and 656 tall. Only the height is set here.
        val itemHeight = itemWidth * 4 / 3

        (holder.itemView).setViewHeight(itemHeight.toInt())
    }

    override fun bindItem(holder: KotlinViewHolder, item: ArtworkItem) {
        val imageResource = item.artwork.getFirstResourceImage()

        holder.containerView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.artworkCover)?.let { sdv ->
            sdv.setImage(imageResource, ImageType.MIDDLE) {
                it.setControllerListener(object : com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
                    override fun onFinalImageSet(id: String?, anim: com.facebook.imagepipeline.image.ImageInfo?, animatable: Animatable?) {
                        super.onFinalImageSet(id, anim, animatable)
                        try {
                            // Only static bitmaps yield a bitmap. For other image types bitmap is
                            // null, and without a mask color the fixed fallback hex is used.
                            val bitmap = (anim as? com.facebook.imagepipeline.image.CloseableStaticBitmap)?.underlyingBitmap
                            val maskColor = item.artwork.extraInfo.maskColor?.removePrefix("#")
                            // Without a mask color, fall back to the image's dark muted color
                            val colorHex =
                                if (maskColor.isNullOrEmpty()) {
                                    // Color extraction runs on a mutable ARGB_8888 copy of the
                                    // decoded bitmap. If the bitmap, the copy or the extracted
                                    // color is null, the fixed fallback hex is used.
                                    bitmap?.copy(Bitmap.Config.ARGB_8888, true)
                                        ?.getDarkMutedColorHex()?.removePrefix("#") ?: "0F2A18"
                                } else {
                                    maskColor
                                }
                            // Both colors share the same RGB hex, with alpha 00 on top and ff at
                            // the bottom, so the mask fades from transparent to opaque. A hex that
                            // is not six digits makes parseColor throw, and the catch below
                            // swallows it.
                            val topColor = Color.parseColor("#00$colorHex")
                            val bottomColor = Color.parseColor("#ff$colorHex")
                            holder.containerView?.findViewById<FrameLayout>(HomeResources.ViewIds.artworkMask)
                                ?.let { fl ->
                                    val gradientDrawable = GradientDrawable().apply {
                                        orientation = GradientDrawable.Orientation.TOP_BOTTOM
                                        colors = intArrayOf(topColor, bottomColor)
                                        // Radii are x/y pairs for top-left, top-right,
                                        // bottom-right and bottom-left, so only the bottom corners
                                        // are rounded by 16dp.
                                        cornerRadii = floatArrayOf(
                                            0f,
                                            0f,
                                            0f,
                                            0f,
                                            16.dpToPx().toFloat(),
                                            16.dpToPx().toFloat(),
                                            16.dpToPx().toFloat(),
                                            16.dpToPx().toFloat()
                                        )
                                    }
                                    fl.background = gradientDrawable
                                }
                        } catch (e: Exception) {
                            // Any failure while building the mask leaves the mask's previous
                            // background in place.
                            e.printStackTrace()
                        }
                    }
                })
            }
        }

        holder.containerView?.findViewById<BFTextView>(HomeResources.ViewIds.artworkTitle)
            ?.let { tv ->
                val title = EffectPromptUtils.stripBracketsAndWeights(item.artwork.baseInfo.title)
                tv.text = "$title "
            }

        holder.containerView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.artworkContainer)
            ?.let { v ->
                v.setDebouncedClickListener {
                    // The click is attached to the rounded container, and the lambda captures this
                    // bind's item.
                    onItemClick(item.artwork)
                }
            }
    }
}
