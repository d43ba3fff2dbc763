/*
 * A NestedScrollView whose height is capped at maxHeight unless the parent demands an exact
 * height. The cap is applied only during measurement, and its value is set once during
 * construction.
 */
package com.fenleza.business.profile.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.bytedance.flow.butterfly.util2.dp

class Height66DPNestedScrollView : NestedScrollView {
    private var maxHeight = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val hSize = MeasureSpec.getSize(heightMeasureSpec)
            val hMode = MeasureSpec.getMode(heightMeasureSpec)
            // With maxHeight 200: AT_MOST 500 becomes AT_MOST 200, AT_MOST 150 stays unchanged,
            // UNSPECIFIED becomes AT_MOST 200, and EXACTLY 500 stays 500.
            when (hMode) {
                MeasureSpec.AT_MOST -> if (hSize > maxHeight) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        maxHeight, MeasureSpec.AT_MOST
                    )
                }
                MeasureSpec.UNSPECIFIED -> heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    maxHeight,
                    MeasureSpec.AT_MOST
                )
                MeasureSpec.EXACTLY -> {
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Runs after the field initializer, so maxHeight is already 66.dp before the first measure.
     */
    init {
        maxHeight = 66.dp
    }
}
