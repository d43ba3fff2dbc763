/*
 * Builds two paths once, in the constructor, and draws pathBuilder with paint and then
 * pathBuilder3 with paint18, which is created here and added to paints. Later subpaths start from
 * relative moves, so they depend on where the previous command or helper ends.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PinIcon : PathDrawable() {
    private val paint18: Paint
    private val pathBuilder3: PathBuilder

    init {
        IconPathDrawer.drawGlyph393(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -6.95f, 3.37f, -13.1f, 8.57f, -16.93f)
        pathBuilder.relativeArcTo(17.0f, 17.0f, 0.0f, true, false, 0.0f, 33.86f)
        pathBuilder.arcTo(20.97f, 20.97f, 0.0f, false, true, 10.0f, 24.0f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint18 = Paint()
        pathBuilder3 = PathBuilder()
        pathBuilder3.moveTo(31.0f, 41.0f)
        // (31, 41) to (31, 7) is 34, exactly the diameter, so the two arcs are half circles
        // forming a full circle centred at (31, 24).
        pathBuilder3.relativeArcTo(17.0f, 17.0f, 0.0f, true, false, 0.0f, -34.0f)
        pathBuilder3.relativeArcTo(17.0f, 17.0f, 0.0f, false, false, 0.0f, 34.0f)
        pathBuilder3.close()
        // The circle closes back at (31, 41), so this move lands at (27, 17.5).
        pathBuilder3.relativeMoveTo(-4.0f, -23.5f)
        IconPathDrawer.drawPinMark(pathBuilder3)
        IconPathDrawer.drawIcon592(pathBuilder3)
        pathBuilder3.relativeMoveTo(8.0f, 1.0f)
        IconPathDrawer.drawStarBurst(pathBuilder3)
        pathBuilder3.setFillType(Path.FillType.WINDING)
        paints.add(paint18)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(pathBuilder3.path, paint18)
    }
}
