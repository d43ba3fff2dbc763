/*
 * Sizes and places the container's first child in three cases. Tablets get a 540 dp width and a
 * height clamped to 200–640 dp. Phones get the container width minus an inset, capped at 360 dp.
 * In phone landscape the child is also bottom-aligned 34 dp above the bottom edge, while every
 * other case is centered. All heights start from the child's `measuredHeight` as it stands after
 * `superMeasure` and are then forced with EXACTLY.
 */
package com.bytedance.tux.adaptive.strategy

import android.view.View.MeasureSpec
import android.view.View.MeasureSpec.makeMeasureSpec
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.adaptive.TuxAdaptiveContainer
import com.bytedance.tux.util.dpToPx
import com.bytedance.tux.util.isLandscape
import com.bytedance.tux.util.isTablet
import kotlin.math.roundToInt

class TabletStrategy : TuxAdaptiveContainer.Constraints {
    init {
        MethodCollector.i(1421)
    }

    private val wideWidth = dpToPx(540).roundToInt()
    /**
     * Containers wider than 296 dp subtract the 32 dp side inset, while narrower ones subtract
     * only 16 dp.
     */
    private val breakpoint = dpToPx(296).roundToInt()
    private val sideInset = dpToPx(32).roundToInt()
    private val margin = dpToPx(16).roundToInt()
    private val maxWidth = dpToPx(360).roundToInt()
    private val minHeight = dpToPx(166).roundToInt()
    private val maxHeight = dpToPx(480).roundToInt()
    /**
     * Phone landscape keeps the child at least this far below the container's full height.
     */
    private val bottomInset: Int = dpToPx(68).roundToInt()
    private val tabletMinHeight = dpToPx(200).roundToInt()
    private val tabletMaxHeight = dpToPx(640).roundToInt()
    /**
     * Gap between the child's bottom and the container's bottom in phone landscape.
     */
    private val bottomPadding = dpToPx(34).roundToInt()

    init {
        MethodCollector.o(1421)
    }

    override fun measure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
        tuxAdaptiveContainer: TuxAdaptiveContainer,
        superMeasure: (Int, Int) -> Unit
    ) {
        MethodCollector.i(1510)
        // The container's size, and the child's measured height read below, come from this pass.
        superMeasure(widthMeasureSpec, heightMeasureSpec)
        val childView = tuxAdaptiveContainer.getChildAt(0)
        val childWidth: Int
        val childHeight: Int
        val context = tuxAdaptiveContainer.context

        if (context.isTablet()) {
            // ipad场景宽度540，高度根据实际内容调整
            childWidth = wideWidth
            // Example at density 1: content measured at 150 px grows to 200, and content at 900 px
            // shrinks to 640.
            childHeight = childView.measuredHeight.coerceIn(tabletMinHeight, tabletMaxHeight)
        } else {
            childWidth = when {
                // Example at density 1: a 500 px container gives 468, which is capped to 360. A
                // 290 px container gives 274.
                tuxAdaptiveContainer.measuredWidth > breakpoint -> tuxAdaptiveContainer.measuredWidth - sideInset
                else -> tuxAdaptiveContainer.measuredWidth - margin
            }.coerceAtMost(maxWidth)
            // `maxOf` keeps the upper bound at or above `minHeight`, because `coerceIn` throws
            // when its minimum exceeds its maximum. That would happen for containers shorter than
            // 234 dp.
            childHeight = when {
                // In phone landscape the ceiling is the container height minus 68dp, but never below
                // 166dp. At density 1, a 400px container allows at most 332px.
                context.isLandscape() -> childView.measuredHeight.coerceIn(minHeight, maxOf(minHeight, tuxAdaptiveContainer.measuredHeight - bottomInset))
                else -> childView.measuredHeight.coerceIn(minHeight, maxHeight)
            }
        }
        childView.measure(
            makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
            makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
        )
        MethodCollector.o(1510)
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
        MethodCollector.i(1619)
        val childView = tuxAdaptiveContainer.getChildAt(0)
        val context = tuxAdaptiveContainer.context
        when {
            // Only phones in landscape take this branch. Tablets in landscape fall through to
            // centering.
            context.isTablet().not() && context.isLandscape() -> {
                // 横屏模式使用底部对齐布局
                val childWidth = childView.measuredWidth
                val childBottom = bottom - bottomPadding
                val childTop = childBottom - childView.measuredHeight
                // Example: with `left` 0, `right` 800 and a 360 px child, `childLeft` is 220.
                val childLeft = left + (right - left - childWidth) / 2
                childView.layout(childLeft, childTop, childLeft + childWidth, childBottom)
            }
            else -> TuxAdaptiveContainer.Constraints.CenterHelper.centerChild(this, childView, left, top, right, bottom)
        }
        MethodCollector.o(1619)
    }
}
