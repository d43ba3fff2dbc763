package com.bytedance.tux.tooltip

/**
 * Where a tooltip's bubble goes, in window coordinates: its left and top edges, and the point its
 * arrow points at (the anchor).
 */
class TooltipLocationData {
    private var left = 0
    private var top = 0
    private var anchorX = 0
    private var anchorY = 0

    fun left(): Int = left
    fun top(): Int = top
    fun anchorX(): Int = anchorX
    fun anchorY(): Int = anchorY

    fun setLeft(value: Int) {
        left = value
    }

    fun setTop(value: Int) {
        top = value
    }

    fun setAnchorX(value: Int) {
        anchorX = value
    }

    fun setAnchorY(value: Int) {
        anchorY = value
    }
}
