/*
 * Binds the cells of a photo-upload grid: each item is either an add-image tile or a photo
 * thumbnail whose overlays follow its upload status, and taps are reported through the three
 * constructor callbacks. bindItem hands off to bindPhotoItem, which makes the cell square, then
 * sets visibility, alpha and listeners for the item type and status. Views are looked up by id on
 * every bind instead of being cached. Each shown branch sets the thumbnail, delete, retry and mask
 * states, so a recycled holder keeps nothing from its previous item. The nested decoration spaces
 * the grid columns evenly and paints a strip beside each child.
 */
package com.fenleza.business.facescan.upload

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.facescan.FaceScanResources
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.fenleza.business.facescan.api.ScanUploadPhotoItemType
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.parseUri
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.tux.status.loading.TuxSpinner
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * The callbacks receive the bound item, or nothing for the add tile, so the owner decides how to
 * delete, retry or pick images.
 */
class ScanUploadPhotoAdapter(
        private val onDeleteClick: (ScanUploadPhotoItem) -> Unit,
        private val onRetryClick: (ScanUploadPhotoItem) -> Unit,
        private val onAddImageClick: () -> Unit
) : LayoutViewBinder<ScanUploadPhotoItem>() {
    override fun getLayoutResId2(): Int {
        return FaceScanResources.FaceScanLayouts.scanUploadPhoto
    }

    /**
     * The override only forwards to attachHolder, which calls the base implementation.
     */
    override fun onViewAttached(holder: KotlinViewHolder) {
        attachHolder(holder)
    }

    override fun bindItem(holder: KotlinViewHolder, item: ScanUploadPhotoItem) {
        bindPhotoItem(holder, item)
    }

    /**
     * Cell width example: a 1080px screen at density 3 gives dpToPx(20)=60 and dpToPx(8)=24, so
     * (1080 - 120 - 72) / 4 = 222px. Integer division drops any remainder.
     */
    fun bindPhotoItem(holder: KotlinViewHolder, item: ScanUploadPhotoItem) {
        // Four square cells per row: 20dp outer margins on both sides and three 8dp gaps
        val itemWidth = (ScreenUtils.getSystemScreenWidth() - DimensionUtils.dpToPx(20) * 2 -
                DimensionUtils.dpToPx(8) * 3) / 4
        // The holder's existing layout params are changed in place, so width and height match and
        // every cell stays square.
        holder.itemView.layoutParams.apply {
            width = itemWidth
            height = itemWidth
        }
        when (item.itemType) {
            ScanUploadPhotoItemType.ADD_IMAGE -> {
                // The add tile shows only its own frame and hides the photo, delete and retry
                // views a recycled photo cell may have left visible.
                holder.containerView.findViewById<FrameLayout>(FaceScanResources.FaceScanIds.addImage)!!.visible()
                holder.containerView.findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.startIcon)!!.gone()
                holder.containerView.findViewById<FrameLayout>(FaceScanResources.FaceScanIds.deleteIcon)!!.gone()
                holder.containerView.findViewById<RelativeLayout>(FaceScanResources.FaceScanIds.scanUploadRetryLayout)!!.invisible()
                // The listener is set again on each bind, replacing any listener from an earlier
                // bind.
                holder.containerView.findViewById<FrameLayout>(FaceScanResources.FaceScanIds.addImage)!!.setDebouncedClickListener {
                    onAddImageClick.invoke()
                }
                // Restores full opacity, because a holder recycled from a failed upload keeps the
                // 0.1 alpha.
                holder.containerView.findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.startIcon)!!.alpha = 1f

                // The mask is looked up as nullable here, so a missing view is skipped rather than
                // asserted.
                val uploadMask: FrameLayout? = holder.containerView.findViewById(FaceScanResources.FaceScanIds.uploadMask)
                uploadMask?.visibility = View.INVISIBLE
            }
            ScanUploadPhotoItemType.IMAGE -> {
                holder.containerView.findViewById<FrameLayout>(FaceScanResources.FaceScanIds.addImage)!!.gone()
                val avatar = holder.containerView.findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.startIcon)
                avatar!!.visible()
                // The decode target is 80% of the cell, so a 222px cell decodes at 177px (177.6
                // truncated).
                val size = (itemWidth * 0.8).toInt()
                // RGB_565 uses two bytes per pixel and stores no alpha. Local thumbnail previews
                // let a local image show a thumbnail before the full decode.
                val request = ImageRequestBuilder.newBuilderWithSource(parseUri(item.uri.toString()))
                        .setLocalThumbnailPreviewsEnabled(true)
                        .setResizeOptions(com.facebook.imagepipeline.common.ResizeOptions(size, size))
                        .setImageDecodeOptions(ImageDecodeOptions.newBuilder().setBitmapConfig(Bitmap.Config.RGB_565).build())
                        .build()
                // Passing the old controller lets Fresco reuse the recycled view's controller
                // instead of building a new one for each bind.
                val controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(holder.containerView.findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.startIcon)!!.controller)
                        .setImageRequest(request)
                        .build()
                holder.containerView.findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.startIcon)!!.controller = controller

                holder.containerView.findViewById<FrameLayout>(FaceScanResources.FaceScanIds.deleteIcon)!!.visible()
                // The lambda captures this bind's item, so a delete tap reports the item currently
                // shown, not an earlier occupant.
                holder.containerView.findViewById<FrameLayout>(FaceScanResources.FaceScanIds.deleteIcon)!!.setDebouncedClickListener {
                    onDeleteClick.invoke(item)
                }

                when (item.uploadStatus) {
                    // Uploading and algorithm processing look the same: the mask and spinner cover
                    // the photo and retry stays hidden.
                    ScanUploadImageStatus.UPLOADING, ScanUploadImageStatus.ALGORITHM_PROCESSING -> {
                        val uploadSpinner: TuxSpinner? = holder.containerView.findViewById(FaceScanResources.FaceScanIds.uploadSpinner)
                        uploadSpinner?.setSpinnerStyle(FaceScanResources.SpinnerStyles.loadingSpinner, Color.parseColor("#BFFFFFFF"))
                        val uploadMask: FrameLayout? = holder.containerView.findViewById(FaceScanResources.FaceScanIds.uploadMask)
                        uploadMask?.visibility = View.VISIBLE
                        holder.containerView.findViewById<RelativeLayout>(FaceScanResources.FaceScanIds.scanUploadRetryLayout)!!.invisible()
                        holder.containerView.findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.startIcon)!!.alpha = 1f
                    }
                    // On failure the mask is hidden, and the thumbnail is faded to 0.1 alpha
                    // behind the visible retry layout.
                    ScanUploadImageStatus.UPLOAD_FAILURE -> {
                        holder.containerView.findViewById<FrameLayout>(FaceScanResources.FaceScanIds.uploadMask)!!.visibility = View.INVISIBLE
                        holder.containerView.findViewById<RelativeLayout>(FaceScanResources.FaceScanIds.scanUploadRetryLayout)!!.visible()
                        holder.containerView.findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.startIcon)!!.alpha = 0.1f
                        // Retry reports the same item instance that was bound, so the owner can
                        // restart its upload.
                        holder.containerView.findViewById<RelativeLayout>(FaceScanResources.FaceScanIds.scanUploadRetryLayout)!!.setDebouncedClickListener {
                            onRetryClick.invoke(item)
                        }
                    }
                    // Success clears both overlays and restores full opacity.
                    ScanUploadImageStatus.UPLOAD_SUCCESS -> {
                        holder.containerView.findViewById<FrameLayout>(FaceScanResources.FaceScanIds.uploadMask)!!.visibility = View.INVISIBLE
                        holder.containerView.findViewById<RelativeLayout>(FaceScanResources.FaceScanIds.scanUploadRetryLayout)!!.invisible()
                        holder.containerView.findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.startIcon)!!.alpha = 1f
                    }
                }
            }
        }
    }

    /**
     * Calls the base class's onViewAttached, so attaching keeps the base behaviour.
     */
    fun attachHolder(holder: KotlinViewHolder) {
        super.onViewAttached(holder)
    }

    /**
     * Grid spacing: spanCount is the number of columns, spacing is the gap in pixels, and
     * includeEdge adds spacing on the outer edges too.
     */
    class ScanUploadPhotoDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean, private val dividerColor: Int) : RecyclerView.ItemDecoration() {

        /**
         * The paint is built once per decoration and reused on every draw pass.
         */
        private val dividerPaint = Paint().apply {
            color = dividerColor
        }

        /**
         * Each cell's left and right offsets are split so that neighbouring cells add up to one
         * spacing. With 4 columns and spacing 8, including edges: column 0 gets left 8 and right
         * 2, column 1 gets left 6 and right 4, and column 3 gets right 8. Without edges, column 0
         * gets left 0 and right 6, and column 3 gets right 0.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
                // With edges, only the first row gets top spacing. Every row gets bottom spacing,
                // so rows are one spacing apart.
                if (position < spanCount) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            } else {
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                // Without edges, spacing goes above every row except the first, so there is no
                // space at the top or bottom.
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
        }

        /**
         * ItemDecoration.onDraw paints before the item views. Each child gets a strip one spacing
         * wide to its right, running from its top margin down past its bottom by one spacing.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val left = child.right + params.rightMargin
                val right = left + spacing
                val top = child.top - params.topMargin
                val bottom = child.bottom + params.bottomMargin + spacing
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), dividerPaint)
            }
        }
    }
}
