package com.fenleza.business.home.detailv2.cell.ability

/**
 * Receives scale, position and interaction-disallow changes; it is registered through
 * `setZoomCallback`.
 */
interface ZoomCallback {
    fun onScaleChanged(scale: Float)
    fun onPositionChanged(position: Int)
    fun onInteractionChanged(disallow: Boolean)
}
