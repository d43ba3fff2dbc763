package com.bytedance.tux.tooltip.a.a

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bytedance.tux.tooltip.TuxTooltipBundle
import com.bytedance.tux.tooltip.TuxTooltipHost
import com.bytedance.tux.tooltip.TuxTooltipPosition
import com.bytedance.tux.tooltip.popup.TuxTooltipPopupWindow

/**
 * The tooltip builder (its shrunk name): an anchor, a side, a text and its colour, a bubble colour
 * and how long it stays; build() builds the tooltip popup and show() then shows it.
 */
class TuxTooltipBuilder(private val context: Context) {

    private val bundle = TuxTooltipBundle()
    private val text = TextView(context)
    private var tooltip: TuxTooltipHost? = null

    /** The view the tooltip points at. */
    fun anchor(anchor: View): TuxTooltipBuilder = apply { bundle.anchorView = anchor }

    fun position(position: TuxTooltipPosition): TuxTooltipBuilder = apply { bundle.position = position }

    fun message(message: String): TuxTooltipBuilder = apply { text.text = message }

    /** The text's colour. */
    fun textColor(color: Int): TuxTooltipBuilder = apply { text.setTextColor(color) }

    /** How long it stays, in ms. */
    fun timeout(timeout: Long): TuxTooltipBuilder = apply { bundle.timeout = timeout }

    /** The bubble's colour. */
    fun bubbleColor(color: Int): TuxTooltipBuilder = apply { bundle.color = color }

    fun build(): TuxTooltipBuilder = apply {
        bundle.footerView = text
        tooltip = TuxTooltipPopupWindow(context, bundle)
    }

    fun show() {
        tooltip?.updateAndShow()
    }
}
