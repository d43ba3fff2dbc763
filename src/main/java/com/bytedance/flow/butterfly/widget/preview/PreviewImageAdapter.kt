/*
 * Feeds a list of CreationImage items to a ViewPager2 as transition-capable pages. Each bound page
 * locks its TransitionPhotoDraweeView at scale 1 with translation enabled, and reports the X scale
 * and set type of every final matrix change to the constructor callback. Each new holder's view is
 * tagged with the fragment found from its parent.
 */
package com.bytedance.flow.butterfly.widget.preview

import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.ViewGroup
import butterfly.api.aigc.creation.kotlin.CreationImage
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.photodraweeview.MatrixListener
import com.bytedance.photodraweeview.SetType
import com.bytedance.photodraweeview.transition.TransitionPagerAdapter
import com.bytedance.photodraweeview.transition.TransitionPhotoDraweeView
import com.bytedance.provider.ViewTagKeys
import com.bytedance.provider.b.FragmentFinder

class PreviewImageAdapter(
    private val scaleCallback: (Float, SetType) -> Unit
) : TransitionPagerAdapter<PublishPreviewImageViewHolder>() {
    /**
     * Replaced whole by setItems, which always notifies a full data change.
     */
    private var items: List<CreationImage> = ArrayList()


    fun setItems(items: List<CreationImage>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): PublishPreviewImageViewHolder {
        // With clipping off, a page's image can draw beyond the pager bounds during transitions.
        parent.clipChildren = false
        parent.clipToPadding = false

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.publish_simple_big_image_preview_item, parent, false)
        return PublishPreviewImageViewHolder(view)
    }

    fun bindItem(holder: PublishPreviewImageViewHolder, position: Int) {
        holder.itemView.findViewById<TransitionPhotoDraweeView>(R.id.publish_big_image_preview_item_image)
            ?.setFinalMatrixSetListener(object : MatrixListener {
                override fun onTransform(matrix: Matrix, setType: SetType) {
                    // Reads the 3x3 matrix values; e.g. a matrix scaled 2x gives MSCALE_X 2.0,
                    // which the fragment treats as zoomed in.
                    val number = FloatArray(9)
                    matrix.getValues(number)
                    val curScale = number[Matrix.MSCALE_X]
                    scaleCallback(curScale, setType)
                }
            })
        holder.itemView.findViewById<TransitionPhotoDraweeView>(R.id.publish_big_image_preview_item_image)?.apply {
            // Equal min and max pin zoom at 1, but drags and multi-finger gestures still produce
            // matrix reports.
            maxScaleFactor = 1f
            minScaleFactor = 1f
            isTranslationEnabled = true
            doubleClickScaleEnabled = false
        }
        // The listener and settings are applied first; an out-of-range position only skips
        // bindImage.
        val item = items.getOrNull(position) ?: return
        holder.bindImage(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PublishPreviewImageViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublishPreviewImageViewHolder {
        val holder = createItemHolder(parent, viewType)
        // Stores the fragment found from the parent on the holder's view under a fixed tag key.
        holder.itemView.setTag(ViewTagKeys.FragmentTag.fragment, FragmentFinder.findFragment(parent))
        return holder
    }

}
