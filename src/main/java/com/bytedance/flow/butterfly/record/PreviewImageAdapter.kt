/*
 * Pager adapter for the preview images, each shown in a zoomable transition view. Setting data
 * diffs the old list against the new one, by image id and then by equality, and sends only the
 * changes. Each bind caps zoom at 3x, reports the view's horizontal scale to scaleCallback
 * whenever its matrix is set, and loads the image.
 */
package com.bytedance.flow.butterfly.record

import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.record.detail.PreviewImageData
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.bytedance.photodraweeview.MatrixListener
import com.bytedance.photodraweeview.SetType
import com.bytedance.photodraweeview.transition.TransitionPagerAdapter
import com.bytedance.photodraweeview.transition.TransitionPhotoDraweeView
import com.bytedance.provider.ViewTagKeys
import com.bytedance.provider.b.FragmentFinder
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog

internal class PreviewImageAdapter(
    private val scaleCallback: (Float, SetType) -> Unit
) : TransitionPagerAdapter<PreviewImageViewHolder>() {

    /**
     * Only the data setter replaces this list, so while the diff runs it still holds the old list.
     */
    private var previewData: List<PreviewImageData> = mutableListOf()

    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): PreviewImageViewHolder {
        // With clipping off, the parent lets a zoomed or moving image draw past the item's bounds.
        parent.setClipChildren(false)
        parent.setClipToPadding(false)
        return PreviewImageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                ResourceIds.layout.PREVIEW_IMAGE_ITEM, parent, false
            )
        )
    }

    private fun bindPreviewHolder(holder: PreviewImageViewHolder, position: Int) {
        holder.itemView.findViewById<TransitionPhotoDraweeView>(ResourceIds.id.pb_preview_image)?.setFinalMatrixSetListener(
            object : MatrixListener {
                override fun onTransform(matrix: Matrix, type: SetType) {
                    // An android Matrix holds 9 values; the MSCALE_X entry is the horizontal
                    // scale, so a 2x zoom reports 2.0.
                    val floatArray = FloatArray(9)
                    matrix.getValues(floatArray)
                    val scaleX = floatArray[Matrix.MSCALE_X]
                    scaleCallback.invoke(scaleX, type)
                }
            }
        )
        // Zoom stops at three times the image's base scale.
        holder.itemView.findViewById<TransitionPhotoDraweeView>(ResourceIds.id.pb_preview_image)?.maxScaleFactor = 3f
        // getOrNull gives null for a position outside the list, and then every value passed to
        // bindImage is null.
        val item = previewData.getOrNull(position)
        // The large URL comes only from originImage and is null when the item has none.
        val originImageUrl = item?.originImage?.let { image ->
            image.getLargeImageUrl()
        }
        holder.bindImage(item?.effectAnimType, originImageUrl, item?.creationImage)
    }

    var data: List<PreviewImageData>
        get() = previewData
        set(value) {
            // The diff is worked out before previewData is replaced, so in the callbacks
            // previewData is the old list and value is the new one.
            DiffUtil.calculateDiff(
                object : DiffUtil.Callback() {

                    private fun hasSameImageId(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        // Two items count as the same item when their creationImage ids match; two
                        // items with no creationImage both give null, so they match as well.
                        return previewData[oldItemPosition].creationImage?.imgId == value[newItemPosition].creationImage?.imgId
                    }

                    private fun hasSameItem(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return previewData[oldItemPosition] == value[newItemPosition]
                    }

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        // A thrown exception, such as an index out of range, is logged and
                        // reported, and the pair is then treated as changed, so the item is
                        // rebound rather than kept.
                        return try {
                            hasSameItem(oldItemPosition, newItemPosition)
                        } catch (e: Exception) {
                            ALog.w("DiffUtilCallbackLancet", "areContentsTheSame: $e")
                            ApmErrorReporter.reportException(e)
                            false
                        }
                    }

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return try {
                            hasSameImageId(oldItemPosition, newItemPosition)
                        } catch (e: Exception) {
                            ALog.w("DiffUtilCallbackLancet", "areItemsTheSame: $e")
                            ApmErrorReporter.reportException(e)
                            false
                        }
                    }

                    override fun getNewListSize(): Int {
                        return value.size
                    }

                    override fun getOldListSize(): Int {
                        return previewData.size
                    }
                }
            )
                .also {
                    // The list is swapped before dispatchUpdatesTo, so getItemCount already gives
                    // the new size when the change notices arrive.
                    previewData = value
                    it.dispatchUpdatesTo(this)
                }
        }

    override fun getItemCount(): Int = previewData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewImageViewHolder {
        val holder = inflateViewHolder(parent, viewType)
        // Tag the item view with the value resolved from its parent
        holder.itemView.setTag(ViewTagKeys.FragmentTag.fragment, FragmentFinder.findFragment(parent))
        return holder
    }

    override fun onBindViewHolder(holder: PreviewImageViewHolder, position: Int) {
        bindPreviewHolder(holder, position)
    }
}
