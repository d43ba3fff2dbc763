package com.bytedance.photodraweeview

/**
 * The double tap's zoom over a [ZoomableController]'s limits: an image at its smallest scale zooms
 * to the largest; a zoomed one goes back to the smallest.
 */
class ZoomableScaleCalculator(private val controller: ZoomableController) : ScaleCalculator {

    override fun calculateScale(current: Float): Float =
        if (current > controller.minScaleFactor + 0.01f) controller.minScaleFactor else controller.maxScaleFactor
}
