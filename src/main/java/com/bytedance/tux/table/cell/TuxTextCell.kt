/*
 * A horizontal row whose texts column takes the free width and whose accessory, when set, is added
 * after it at the end. A click on the row is passed to the accessory's view.
 */
package com.bytedance.tux.table.cell

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

/**
 * A table cell: a title with an optional subtitle, and an accessory at its end. Tapping the cell
 * taps the accessory.
 */
class TuxTextCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val titleView = TuxTextView(context).apply { setTextStyle(41) }
    private val subtitleView = TuxTextView(context).apply {
        setTextStyle(61)
        visibility = View.GONE
    }
    private val texts = LinearLayout(context).apply {
        orientation = VERTICAL
        addView(titleView)
        addView(subtitleView)
    }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    var subtitle: CharSequence?
        get() = subtitleView.text
        set(value) {
            subtitleView.text = value
            // Null or empty text hides the subtitle, so it takes no space under the title.
            subtitleView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    var accessory: TuxCellAccessory? = null
        set(value) {
            // The old accessory's view is removed first, so the row holds at most one.
            field?.let { removeView(it.view) }
            field = value
            value?.let { addView(it.view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = 16.dpToPx().roundToInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        minimumHeight = 56.dpToPx().roundToInt()
        // Zero width with weight 1 gives the texts all the leftover width, which pushes the
        // accessory to the end.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // With no accessory, a click does nothing.
        setOnClickListener { accessory?.view?.performClick() }
    }
}
