/*
 * Measures text and, when it exceeds a line limit, builds a second, ellipsized layout. Callers set
 * options with the chained setters and then call layoutWithEllipsis with a TextLayoutBuilder. That
 * builder is changed in place and keeps the last settings applied to it.
 */
package com.bytedance.flow.butterfly.richtext

import android.text.Layout
import android.text.TextUtils
import com.bytedance.tux.measure.TextLayoutBuilder

class TruncatedTextLayout(private val text: CharSequence?) {
    private var maxLines = Int.MAX_VALUE
    private var reservedWidth: Float = 0f
    private var maxHeightLimit: Int = Int.MAX_VALUE
    private var ellipsisText: CharSequence? = null

    fun build(builder: TextLayoutBuilder): Layout {
        return builder.setText(text).build()
    }

    fun setReservedWidth(width: Float): TruncatedTextLayout {
        reservedWidth = width.coerceAtLeast(0f)
        return this
    }

    fun setMaxLines(maxLines: Int): TruncatedTextLayout {
        this.maxLines = maxLines
        return this
    }

    fun layoutWithEllipsis(builder: TextLayoutBuilder, originLayout: Layout?): List<Layout> {
        // A passed originLayout is used as the full measurement. Otherwise the text is laid out
        // with no line limit and no ellipsis.
        val textLayout = originLayout ?: builder.apply {
            setText(text)
            setMaxLines(Int.MAX_VALUE)
            setEllipsize(null)
            setEllipsizedWidth(0)
        }.build()

        // 如果初次测量的时候，已经处于不可截断的范围内，则啥也不处理
        if (textLayout.lineCount <= this.maxLines) {
            return listOf(textLayout)
        }

        // For example, a 300px layout with 40 reserved is ellipsized at 260. If the reserved width
        // reaches the layout width, only the full layout is returned.
        val ellipsizeWidth = textLayout.width - reservedWidth
        if (ellipsizeWidth <= 0f) {
            return listOf(textLayout)
        }

        val hasEllipsis = true

        val decLayout = builder.apply {
            setText(ellipsisText ?: text)
            setMaxLines(this@TruncatedTextLayout.maxLines)
            setEllipsize(TextUtils.TruncateAt.END)
            setEllipsizedWidth(ellipsizeWidth.toInt())
            setEllipsizeEnabled(hasEllipsis)
        }.build()

        // Index 0 is always the full layout. Index 1 exists only after truncation and is cut to
        // maxLines with an end ellipsis.
        return listOf(textLayout, decLayout)
    }

    companion object

}
