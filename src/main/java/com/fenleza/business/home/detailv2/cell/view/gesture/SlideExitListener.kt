/*
 * Start, progress and end callbacks; onSliding does nothing unless it is overridden.
 */
package com.fenleza.business.home.detailv2.cell.view.gesture

interface SlideExitListener {
    fun onSlideStart()
    fun onSliding(direction: SlideDirection, dx: Float, dy: Float) {}
    fun onSlideEnd(isExit: Boolean)
}
