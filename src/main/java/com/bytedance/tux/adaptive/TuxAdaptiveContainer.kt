/*
 * Provides a FrameLayout whose measure and layout passes are handed to a swappable Constraints
 * strategy. Each strategy gets the container plus a callback into FrameLayout's own pass, so it
 * can reuse that logic, change the specs, or place children itself. The default strategy just
 * forwards, leaving a plain FrameLayout. CenterHelper is a shared routine for placing a measured
 * child in the middle of given bounds.
 */
package com.bytedance.tux.adaptive

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class TuxAdaptiveContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * measure has to call superMeasure in some form, because outside code cannot set the
     * container's measured size and Android throws if onMeasure leaves it unset.
     */
    interface Constraints {
        fun measure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
            container: TuxAdaptiveContainer,
            superMeasure: (widthMeasureSpec: Int, heightMeasureSpec: Int) -> Unit
        )

        fun layout(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            container: TuxAdaptiveContainer,
            superLayout: (
                changed: Boolean,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int
            ) -> Unit
        )

        object CenterHelper {
            // Lays out the child centered within the given bounds.
            @JvmStatic
            fun centerChild(
                constraints: Constraints,
                child: View,
                containerLeft: Int,
                containerTop: Int,
                containerRight: Int,
                containerBottom: Int
            ) {
                // Reads the size from the last measure pass, so this must run after the child has
                // been measured.
                val childMeasuredWidth = child.measuredWidth
                val childMeasuredHeight = child.measuredHeight

                // Example: bounds 0..100 and a 40 px child give left 30, right 70. For bounds
                // 0..101, integer division gives 61/2 = 30, so the spare pixel goes to the right.
                // A 120 px child in 0..100 gets left -10, overflowing both sides equally.
                val left = containerLeft + (containerRight - containerLeft - childMeasuredWidth) / 2
                val top = containerTop + (containerBottom - containerTop - childMeasuredHeight) / 2
                val right = left + childMeasuredWidth
                val bottom = top + childMeasuredHeight

                child.layout(left, top, right, bottom)
            }
        }
    }

    private class DefaultConstraints : TuxAdaptiveContainer.Constraints {
        override fun measure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
            container: TuxAdaptiveContainer,
            superMeasure: (widthMeasureSpec: Int, heightMeasureSpec: Int) -> Unit
        ) {
            superMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        override fun layout(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            container: TuxAdaptiveContainer,
            superLayout: (
                changed: Boolean,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int
            ) -> Unit
        ) {
            superLayout(changed, left, top, right, bottom)
        }
    }

    @JvmField
    val childViews = mutableMapOf<Int, View>()

    /**
     * requestLayout schedules both a measure and a layout pass, so the new strategy is used for
     * both.
     */
    var constraints: Constraints = DefaultConstraints()
        set(value) {
            field = value
            requestLayout()
        }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The lambda wraps super.onLayout so the strategy can reach FrameLayout's implementation,
        // which code outside this class cannot call directly.
        constraints.layout(changed, left, top, right, bottom, this) {
                changed, left, top, right, bottom ->
            super.onLayout(changed, left, top, right, bottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Same bridge for measuring: the strategy decides whether and with which specs
        // FrameLayout's own onMeasure runs.
        constraints.measure(widthMeasureSpec, heightMeasureSpec, this) {
            widthMeasureSpec, heightMeasureSpec ->
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
