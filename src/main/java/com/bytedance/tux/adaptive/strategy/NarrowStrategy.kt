/*
 * Sizes the container's first child at a fixed 280 dp width when there is room, or the container
 * width minus 16 dp when there is not. Its height is capped at the lower of 80% of the container
 * height and 480 dp. `measure` lets the container measure itself through `superMeasure` and then
 * derives the child's size from that result. `layout` ignores `superLayout` and centers the child.
 */
package com.bytedance.tux.adaptive.strategy

import android.view.View.MeasureSpec
import android.view.View.MeasureSpec.makeMeasureSpec
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.adaptive.TuxAdaptiveContainer
import com.bytedance.tux.util.dpToPx
import kotlin.math.min
import kotlin.math.roundToInt

class NarrowStrategy : TuxAdaptiveContainer.Constraints {
    init {
        MethodCollector.i(1382)
    }

    private val baseWidth = dpToPx(280).roundToInt()
    private val heightRatio = 0.8f
    private val maxHeight = dpToPx(480).roundToInt()
    private val margin = dpToPx(16).roundToInt()
    /**
     * 296 dp: containers wider than this get the fixed base width.
     */
    private val thresholdWidth = baseWidth + margin

    init {
        MethodCollector.o(1382)
    }

    override fun measure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
        tuxAdaptiveContainer: TuxAdaptiveContainer,
        superMeasure: (Int, Int) -> Unit
    ) {
        MethodCollector.i(1462)
        // The container's own measured size must be valid before the child's size can be derived
        // from it.
        superMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only child 0 is sized, so the container must hold at least one child.
        val childView = tuxAdaptiveContainer.getChildAt(0)
        val childWidth: Int = when {
            // Example at density 1: a 400 px container gives 280 px, and a 290 px container gives
            // 274 px.
            tuxAdaptiveContainer.measuredWidth > thresholdWidth -> baseWidth
            else -> tuxAdaptiveContainer.measuredWidth - margin
        }
        // Example at density 1: a 700 px tall container gives 560, which is capped to 480.
        val childHeight = min((tuxAdaptiveContainer.measuredHeight * heightRatio).toInt(), maxHeight)
        childView.measure(
            makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
            makeMeasureSpec(childHeight, MeasureSpec.AT_MOST)
        )
        MethodCollector.o(1462)
    }

    override fun layout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        tuxAdaptiveContainer: TuxAdaptiveContainer,
        superLayout: (Boolean, Int, Int, Int, Int) -> Unit
    ) {
        MethodCollector.i(1463)
        val childView = tuxAdaptiveContainer.getChildAt(0)
        // `superLayout` is not called, so only the centering decides where the child goes.
        TuxAdaptiveContainer.Constraints.CenterHelper.centerChild(this, childView, left, top, right, bottom)
        MethodCollector.o(1463)
    }
}
