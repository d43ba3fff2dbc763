/*
 * Limits the scroll view's height to 150 dp, converted to pixels once at construction, by
 * replacing the incoming height measure spec with an AT_MOST spec at that limit before
 * NestedScrollView measures its content.
 */
package com.fenleza.business.creation.edition.v3.outpainting.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.bytedance.flow.butterfly.util2.DimensionUtils

class MaxHeightNestedScrollView constructor(
    context: Context,
    attrs: AttributeSet
) : NestedScrollView(context, attrs) {

    private var maxHeight: Int = DimensionUtils.dpToPx(150)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var newHeightMeasureSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            // An UNSPECIFIED spec is always capped, AT_MOST only when larger than the cap, and
            // EXACTLY is left as given.
            if (mode ==  MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST && height > maxHeight) {
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,  MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)

    }
}
