/*
 * Sizes the container's first child to the container width less margins, up to 360 dp. Its height
 * is capped at the lower of 80% of the container height and 480 dp, with AT_MOST so shorter
 * content stays short. `measure` lets the container measure itself through `superMeasure` first,
 * and `layout` centers the child without calling `superLayout`.
 */
package com.bytedance.tux.adaptive.strategy

import android.view.View.MeasureSpec
import android.view.View.MeasureSpec.makeMeasureSpec
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.adaptive.TuxAdaptiveContainer
import com.bytedance.tux.util.dpToPx
import kotlin.math.min
import kotlin.math.roundToInt

class WideStrategy : TuxAdaptiveContainer.Constraints {
    init {
        MethodCollector.i(1420)
    }

    /**
     * Combined with the margin, this gives a 296 dp threshold for using margins on both sides.
     */
    private val breakpoint = dpToPx(280).roundToInt()
    private val margin = dpToPx(16).roundToInt()
    private val maxWidth = dpToPx(360).roundToInt()
    private val heightRatio = 0.8f
    private val maxHeight = dpToPx(480).roundToInt()

    init {
        MethodCollector.o(1420)
    }

    override fun measure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
        tuxAdaptiveContainer: TuxAdaptiveContainer,
        superMeasure: (Int, Int) -> Unit
    ) {
        MethodCollector.i(1508)
        superMeasure(widthMeasureSpec, heightMeasureSpec)
        val childView = tuxAdaptiveContainer.getChildAt(0)
        val childWidth = when {
            // Example at density 1: a 400 px container gives 368, which is capped to 360. A 296 px
            // container gives 280, and a 297 px container gives 265.
            tuxAdaptiveContainer.measuredWidth > breakpoint + margin -> tuxAdaptiveContainer.measuredWidth - 2 * margin
            else -> tuxAdaptiveContainer.measuredWidth - margin
        }.coerceAtMost(maxWidth)
        // Example at density 1: a 500 px tall container gives 400, which stays under the 480 cap.
        val childHeight = min((tuxAdaptiveContainer.measuredHeight * heightRatio).toInt(), maxHeight)
        childView.measure(
            makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
            makeMeasureSpec(childHeight, MeasureSpec.AT_MOST)
        )
        MethodCollector.o(1508)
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
        MethodCollector.i(1559)
        val childView = tuxAdaptiveContainer.getChildAt(0)
        // Centering alone positions the child, since `superLayout` is unused.
        TuxAdaptiveContainer.Constraints.CenterHelper.centerChild(this, childView, left, top, right, bottom)
        MethodCollector.o(1559)
    }
}
