/*
 * Draws a teardrop with a round hole, built inline in init after one helper call, and draws it
 * with the inherited paint after drawScaled(48).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class PlayListIcon : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        val s = 48f
        canvas.drawScaled(s)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        // The outer arcs have radius 13.5, use the sweep flag true, and close at the top, (24, 8).
        // The relative move (0, 17.18) gives (24, 25.18), the bottom of a radius-5 circle centred
        // near (24, 20.17). That circle runs right, top, left and back to the start with the sweep
        // flag false.
        IconPathDrawer.drawIcon36(pathBuilder)
            .relativeArcTo(13.5f, 13.5f, 0f, false, true, 13.5f, 13.49f)
            .relativeCubicTo(0f, 6.98f, -6.84f, 14.3f, -12.52f, 17.7f)
            .relativeCubicTo(-0.3f, 0.18f, -0.62f, 0.31f, -0.98f, 0.31f)
            .relativeCubicTo(-0.35f, 0f, -0.68f, -0.13f, -0.98f, -0.31f)
            .relativeCubicTo(-5.36f, -3.2f, -12.52f, -10.87f, -12.52f, -17.7f)
            .arcTo(13.5f, 13.5f, 0f, false, true, 24f, 8.0f)
            .close()
            .relativeMoveTo(0f, 17.18f)
            .relativeArcTo(5f, 5f, 0f, false, false, 4.97f, -5f)
            .arcTo(5f, 5f, 0f, false, false, 24f, 15.15f)
            .relativeArcTo(5f, 5f, 0f, false, false, -4.97f, 5.01f)
            .arcTo(5f, 5f, 0f, false, false, 24f, 25.18f)
            .close()
        // The circle turns the opposite way to the outer contour, so under WINDING its area has a
        // net winding of zero and stays a hole; reversing the circle would fill it.
        pathBuilder.setFillType(Path.FillType.WINDING)
    }
}
