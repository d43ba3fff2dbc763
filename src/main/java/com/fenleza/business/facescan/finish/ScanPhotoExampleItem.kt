/*
 * A square RelativeLayout that shows one rounded example image through Fresco. The init block
 * inflates the item layout into itself and gives the image view a hierarchy with 10 dp corner
 * rounding and FIT_XY scaling. setLocalImageResource loads a drawable by turning its id into a
 * res: URI. Child lookups are cached in cachedViews.
 */
package com.fenleza.business.facescan.finish

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.fenleza.business.facescan.FaceScanResources
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

class ScanPhotoExampleItem constructor(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {


    /**
     * The scale type is reset after every load, which replaces the FIT_XY set in init with
     * CENTER_CROP.
     */
    private fun setImageURI(uri: Uri) {
        (findCachedView(FaceScanResources.FaceScanIds.example_image) as SimpleDraweeView).setImageURI(uri)
        (findCachedView(FaceScanResources.FaceScanIds.example_image) as SimpleDraweeView).hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
    }


    val cachedViews = mutableMapOf<Int, View>()
    fun findCachedView(resId: Int): View? {
        return cachedViews[resId]
            ?: findViewById<View>(resId)
                ?.also { cachedViews[resId] = it }
    }


    init {
        LayoutInflater.from(context).inflate(
            FaceScanResources.FaceScanLayouts.item_scan_photo_example, this, true
        )
        // The hierarchy can only be set after inflation, because the image view exists only once
        // the layout is attached to this view.
        val genericDraweeHierarchy = GenericDraweeHierarchyBuilder(resources)
            .setRoundingParams(RoundingParams.fromCornersRadius(DimensionUtils.dpToPx(10).toFloat()))

            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)

            .build()
        (findCachedView(FaceScanResources.FaceScanIds.example_image) as SimpleDraweeView).setHierarchy(genericDraweeHierarchy)
    }

    /**
     * Only the width size is reused, so a 300 px width gives an item exactly 300 px tall, whatever
     * height the parent offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Square item: height follows the measured width
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Fresco resolves res:/ followed by the numeric id as a local resource.
     */
    fun setLocalImageResource(resource: Int) {
        setImageURI(Uri.parse("res:/$resource"))
    }
}
