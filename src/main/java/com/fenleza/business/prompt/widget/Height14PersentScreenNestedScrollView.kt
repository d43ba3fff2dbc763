/*
 * Caps a NestedScrollView's height at 14% of the screen height that ScreenUtils reports; the cap
 * is computed once, at construction. During measuring, an unbounded height, or an upper bound
 * above the cap, is replaced with AT_MOST cap, and EXACTLY specs pass through unchanged.
 */
package com.fenleza.business.prompt.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.bytedance.flow.butterfly.util2.ScreenUtils

class Height14PersentScreenNestedScrollView(context: Context, attrs: AttributeSet): NestedScrollView(context, attrs) {
    private var maxHeight = 0

    init {
        maxHeight = (context.let { ScreenUtils.getScreenHeight(it) } * 0.14).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        if (this.maxHeight > 0) {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            // Example: a 2000-pixel screen gives a cap of 280, so AT_MOST 500 becomes AT_MOST 280
            // and UNSPECIFIED also becomes AT_MOST 280.
            if ((mode == MeasureSpec.UNSPECIFIED) || (mode == MeasureSpec.AT_MOST && height > maxHeight)) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
