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
 * and how long it stays; b() builds the tooltip popup and a() then shows it.
 */
class a_2(private val context: Context) {

    private val bundle = TuxTooltipBundle()
    private val text = TextView(context)
    private var tooltip: TuxTooltipHost? = null

    /** The view the tooltip points at. */
    fun b(anchor: View): a_2 = apply { bundle.anchorView = anchor }

    fun a(position: TuxTooltipPosition): a_2 = apply { bundle.position = position }

    fun a(message: String): a_2 = apply { text.text = message }

    /** The text's colour. */
    fun c(color: Int): a_2 = apply { text.setTextColor(color) }

    /** How long it stays, in ms. */
    fun a(timeout: Long): a_2 = apply { bundle.timeout = timeout }

    /** The bubble's colour. */
    fun a(color: Int): a_2 = apply { bundle.color = color }

    fun b(): a_2 = apply {
        bundle.footerView = text
        tooltip = TuxTooltipPopupWindow(context, bundle)
    }

    fun a() {
        tooltip?.updateAndShow()
    }
}
