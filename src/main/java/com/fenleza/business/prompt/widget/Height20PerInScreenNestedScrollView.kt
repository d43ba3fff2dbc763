/*
 * Caps a NestedScrollView's measured height at a fraction of the screen height, 20% by default and
 * adjustable through setHeightPercent. onMeasure turns an UNSPECIFIED height, or an AT_MOST bound
 * above the cap, into AT_MOST cap, and leaves EXACTLY specs untouched.
 */
package com.fenleza.business.prompt.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.bytedance.flow.butterfly.util2.ScreenUtils

class Height20PerInScreenNestedScrollView(context: Context, attrs: AttributeSet): NestedScrollView(context, attrs) {
    private var maxHeight = 0

    init {
        maxHeight = (context.let { ScreenUtils.getScreenHeight(it) } * 0.2).toInt()
    }

    /**
     * Takes a fraction, not a percentage: 0.3 on a 2000-pixel screen caps the height at 600, and a
     * result of 0 turns capping off.
     */
    fun setHeightPercent(heightPercent: Float) {
        maxHeight = (context.let { ScreenUtils.getScreenHeight(it) } * heightPercent).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        if (this.maxHeight > 0) {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            if ((mode == MeasureSpec.UNSPECIFIED) || (mode == MeasureSpec.AT_MOST && height > maxHeight)) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
