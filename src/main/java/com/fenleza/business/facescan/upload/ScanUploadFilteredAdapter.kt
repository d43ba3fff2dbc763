/*
 * Binds each filtered upload photo into a square grid cell sized to fit four per row. It loads a
 * downscaled, dimmed thumbnail through Fresco and shows the reason the photo was filtered. The
 * reason label switches between two text presets depending on whether the locale is Chinese. The
 * nested decoration spaces the grid evenly by column and paints a divider-colored strip to the
 * right of each visible item.
 */
package com.fenleza.business.facescan.upload

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.facescan.FaceScanResources
import com.fenleza.business.facescan.api.ScanUploadFilteredPhotoItem
import com.fenleza.business.facescan.api.ScanUploadFilteredReason
import com.fenleza.business.facescan.api.toDisplayText
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.imageviewer.parseUri
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils.dpToPx
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * Disclosers: 过滤时显示的列表适配器
 */
class ScanUploadFilteredAdapter : LayoutViewBinder<ScanUploadFilteredPhotoItem>() {

    private fun getReasonText(reason: ScanUploadFilteredReason): String {
        return reason.toDisplayText()
    }

    override fun getLayoutResId2(): Int {
        return FaceScanResources.FaceScanLayouts.item_scan_upload_filtered
    }

    override fun bindItem(holder: KotlinViewHolder, item: ScanUploadFilteredPhotoItem) {
        // Screen width minus 20dp on each side and three 8dp gaps, split four ways. Example:
        // 1080px at density 3 gives (1080 - 120 - 72) / 4 = 222px per cell.
        val width = (ScreenUtils.getSystemScreenWidth() - 2 * dpToPx(20) - dpToPx(8) * 3) / 4
        holder.itemView.layoutParams.width = width
        holder.itemView.layoutParams.height = width
        // The decode target is 80% of the cell, so a 222px cell requests a 177x177 image.
        val size = (width * 0.8).toInt()
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha; local thumbnail
        // previews are allowed while the full image loads.
        val decodeResult = ImageRequestBuilder.newBuilderWithSource(parseUri(item.uri.toString())).setLocalThumbnailPreviewsEnabled(true)
            .setResizeOptions(ResizeOptions(size, size))
            .setImageDecodeOptions(
                ImageDecodeOptions.newBuilder().setBitmapConfig(Bitmap.Config.RGB_565).build()
            ).build()
        val builder = Fresco.newDraweeControllerBuilder()
        val photoView: SimpleDraweeView = holder.containerView!!.findViewById(FaceScanResources.FaceScanIds.photo_image)!!
        // The view's current controller is passed in so the builder can reuse it when a recycled
        // cell is rebound.
        photoView.controller = builder.setOldController(photoView.controller).setImageRequest(decodeResult).build()
        // The thumbnail is always drawn at 35% opacity.
        photoView.alpha = 0.35f
        // Non-Chinese locale: up to two lines in a 32dp container at weight 500 and 0.9 alpha.
        // Chinese locale: one line in 24dp at weight 600, fully opaque.
        if (!LocaleConfig.isChineseLocale()) {
            holder.containerView!!.findViewById<BFTextView>(FaceScanResources.FaceScanIds.reason_text)!!.maxLines = 2
            holder.containerView!!.findViewById<FrameLayout>(FaceScanResources.FaceScanIds.reason_text_container)!!.setViewHeight(dpToPx(32))
            holder.containerView!!.findViewById<BFTextView>(FaceScanResources.FaceScanIds.reason_text)!!.setBFParams(anchorWeight = 500)
            holder.containerView!!.findViewById<BFTextView>(FaceScanResources.FaceScanIds.reason_text)!!.alpha = 0.9f
        } else {
            holder.containerView!!.findViewById<BFTextView>(FaceScanResources.FaceScanIds.reason_text)!!.maxLines = 1
            holder.containerView!!.findViewById<FrameLayout>(FaceScanResources.FaceScanIds.reason_text_container)!!.setViewHeight(dpToPx(24))
            holder.containerView!!.findViewById<BFTextView>(FaceScanResources.FaceScanIds.reason_text)!!.setBFParams(anchorWeight = 600)
            holder.containerView!!.findViewById<BFTextView>(FaceScanResources.FaceScanIds.reason_text)!!.alpha = 1f
        }
        holder.containerView!!.findViewById<BFTextView>(FaceScanResources.FaceScanIds.reason_text)!!.text = "${getReasonText(item.reason)}"
    }

    /**
     * Offsets grid items by column so that spanCount columns keep equal widths. With includeEdge,
     * the outer edges also get spacing.
     */
    class ScanUploadFilteredDecoration(
        private val spanCount: Int,
        private val spacing: Int,
        private val includeEdge: Boolean,
        private val dividerColor: Int
    ) : RecyclerView.ItemDecoration() {
        /**
         * The paint color is set once, in init, from dividerColor.
         */
        private val dividerPaint: Paint = Paint()
        init {
            MethodCollector.i(7831)
            dividerPaint.color = dividerColor
            MethodCollector.o(7831)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            MethodCollector.i(7857)
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount

            if (includeEdge) {
                // Example with spanCount 4 and spacing 8: left/right are 8/2, 6/4, 4/6, 2/8 across
                // the columns. Each cell loses 10px, and neighbouring gaps add up to 8.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
                // Only the first row gets top spacing here; every row gets bottom spacing.
                if (position < spanCount) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            } else {
                // Example with spanCount 4 and spacing 8: left/right are 0/6, 2/4, 4/2, 6/0, so
                // the outer edges stay flush and inner gaps are 8.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                // Without edges, spacing sits above every row except the first.
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
            MethodCollector.o(7857)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            MethodCollector.i(7909)
            // ItemDecoration.onDraw paints before the children, so these strips appear beneath the
            // items.
            val childCount = parent.childCount
            (0 until childCount).forEach {
                val child = parent.getChildAt(it)

                val params = child.layoutParams as RecyclerView.LayoutParams

                // 画右侧间距
                run {
                    // The strip starts at the child's right edge plus margin and is spacing wide.
                    // It extends down by spacing so it also covers the row gap. Strips are drawn
                    // for every child, including the last column.
                    val left = child.right + params.rightMargin
                    val right = left + spacing
                    val top = child.top - params.topMargin
                    val bottom = child.bottom + params.bottomMargin + spacing
                    c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), dividerPaint)
                }
            }
            MethodCollector.o(7909)
        }
    }
}
