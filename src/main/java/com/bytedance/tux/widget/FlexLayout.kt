/*
 * FrameLayout measures every child first; onMeasure then measures again each visible child whose
 * LayoutParams carry an Expression, at its measured width and the evaluated height, and, unless
 * the height spec is exact, takes its own height from the tallest child with margins, plus
 * padding.
 */
package com.bytedance.tux.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.roundToInt

/**
 * A frame whose children may take their height from an expression over their own measured width,
 * such as "this.width * 0.5".
 */
open class FlexLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    class LayoutParams(width: Int, height: Int) : FrameLayout.LayoutParams(width, height) {
        var heightExpression: Expression? = null
            private set

        fun setHeightExpression(expression: Expression?) {
            heightExpression = expression
        }
    }

    /** A product of the child's width and constant factors. */
    class Expression private constructor(private val factor: Double) {

        /**
         * Width 301 with factor 0.5 gives 150.5, which rounds to 151.
         */
        fun evaluate(width: Int): Int = (width * factor).roundToInt()

        companion object {
            @JvmStatic
            fun parse(context: Context, text: String, attrName: String): Expression {
                val terms = text.split('*').map { it.trim() }
                // Exactly one term must be this.width, in any place; none or two throw, naming the
                // attribute and the text.
                require(terms.count { it == "this.width" } == 1) { "$attrName: $text" }
                // The rest multiply from 1.0, so "this.width * 0.5 * 2" gives 1.0; a term that is
                // not a number throws.
                return Expression(terms.filter { it != "this.width" }.fold(1.0) { acc, term ->
                    acc * (term.toDoubleOrNull() ?: throw IllegalArgumentException("$attrName: $text"))
                })
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Gives each child its measured width, which the expressions read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var contentHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as FrameLayout.LayoutParams
            (lp as? LayoutParams)?.heightExpression?.let {
                // Width stays exact, so only the height changes.
                child.measure(
                    MeasureSpec.makeMeasureSpec(child.measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(it.evaluate(child.measuredWidth), MeasureSpec.EXACTLY)
                )
            }
            contentHeight = maxOf(contentHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        // Under AT_MOST 250, content 300 plus padding 20 resolves to 250; under UNSPECIFIED it
        // resolves to 320.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(measuredWidth, resolveSize(contentHeight + paddingTop + paddingBottom, heightMeasureSpec))
        }
    }
}
