/*
 * Geometry for SLIDING events: root view screen origin, raw pointer, and offsets from the down
 * point.
 */
package com.fenleza.business.home.detailv2.cell.view.gesture

data class SlideExitParams(
    val sourceX: Int? = null,
    val sourceY: Int? = null,
    val centerX: Float? = null,
    val centerY: Float? = null,
    val dx: Float? = null,
    val dy: Float? = null
)
