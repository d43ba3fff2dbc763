/*
 * Caps a NestedScrollView's height at 60dp by rewriting the height spec before the normal measure
 * runs. A maxHeight of zero or below would leave every spec untouched.
 */
package com.bytedance.flow.butterfly.widget

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

import com.bytedance.flow.butterfly.util2.DimensionUtils

class Height60DPNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : NestedScrollView(context, attrs) {
    private var maxHeight: Int = DimensionUtils.dpToPx(60)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            // UNSPECIFIED, or AT_MOST above the cap, becomes AT_MOST of the cap, while EXACTLY and
            // smaller AT_MOST specs pass unchanged. For example, if 60dp is 120px, AT_MOST 300
            // becomes AT_MOST 120 and AT_MOST 100 stays as it is.
            if (mode == MeasureSpec.UNSPECIFIED || (mode == MeasureSpec.AT_MOST && height > maxHeight)) {
                newHeightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
