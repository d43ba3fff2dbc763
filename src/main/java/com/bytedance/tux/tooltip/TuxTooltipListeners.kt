package com.bytedance.tux.tooltip

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.tux.tooltip.popup.TuxTooltipPopupWindow

/**
 * Builds a tooltip: `TuxTooltipListeners(context).setAnchor(view).setPosition(TOP)...build()`
 * gives the popup window that shows it; its listeners are the nested interfaces.
 */
class TuxTooltipListeners(private val context: Context) {

    interface ShowListener {
        fun onShow()
    }

    interface DismissListener {
        fun onDismiss()
    }

    /** Told where the bubble goes just before it shows. */
    interface LocationListener {
        fun onLocationResolved(locationData: TooltipLocationData)
    }

    private val bundle = TuxTooltipBundle()
    private var touchable = false
    private var outsideTouchable = true

    fun setAnchor(anchor: View) = apply { bundle.anchorView = anchor }

    /** Points at a spot of the window instead of a view. */
    fun setTargetPosition(x: Int, y: Int) = apply {
        bundle.anchorX = x
        bundle.anchorY = y
    }

    fun setPosition(position: TuxTooltipPosition) = apply { bundle.position = position }

    fun setContent(content: View) = apply { bundle.contentView = content }

    fun setCustomView(view: View) = apply { bundle.customView = view }

    fun setBackgroundColor(color: Int) = apply { bundle.color = color }

    fun setArrowVisible(visible: Boolean) = apply { bundle.hasIcon = visible }

    /** How long it stays, in ms; -1001 until dismissed. */
    fun setDismissDelay(delay: Long) = apply { bundle.timeout = delay }

    fun setDuration(duration: Long) = apply { bundle.timeout = duration }

    fun setOutsideTouchable(outsideTouchable: Boolean) = apply { this.outsideTouchable = outsideTouchable }

    fun setClickListener(touchable: Boolean, listener: (View?) -> Unit) = apply {
        this.touchable = touchable
        bundle.clickListener = View.OnClickListener { listener(it) }
    }

    private var width: Int? = null

    /** The tooltip window's width in px, or a layout constant (-1 fills the parent). */
    fun setMaxWidth(width: Int) = apply { this.width = width }

    /** Moves the tooltip down by [offset] px (up when negative) from where its position puts it. */
    fun setOffset(offset: Int) = apply { bundle.offsetY = offset }

    /** The view whose window the tooltip shows over, when it has no anchor of its own there. */
    fun attachTo(parent: ViewGroup) = apply { bundle.parentView = parent }

    fun build(): TuxTooltipHost = TuxTooltipPopupWindow(context, bundle).also {
        width?.let { w -> it.width = w }
        it.applyOutsideTouchable(outsideTouchable)
        it.setTouchableWithClick(touchable, bundle.clickListener)
    }
}
