/*
 * Caps the scroll view's height at 20% of the screen height, computed once at construction, by
 * rewriting the height measure spec before the normal NestedScrollView measurement runs; for
 * example, a 2000 px screen gives a 400 px cap.
 */
package com.fenleza.business.creation.edition.v3.outpainting.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.bytedance.flow.butterfly.util2.ScreenUtils

class Height20PerInScreenNestedScrollView constructor(
    context: Context,
    attrs: AttributeSet
) : NestedScrollView(context, attrs) {
    private var maxHeight: Int = (ScreenUtils.getScreenHeight(context) * 0.2).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var newHeightMeasureSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            // The && binds tighter than ||, so an UNSPECIFIED spec is always capped, AT_MOST is
            // capped only when its size exceeds the cap, and EXACTLY passes through.
            if (mode ==  MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST && height > maxHeight) {
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,  MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)

    }
}
