/*
 * Draws two separately painted paths. The inherited pathBuilder and paint hold a helper contour
 * plus a small oval. A second builder with its own Paint holds a closed outline with slanted
 * sides. drawContent calls drawScaled(48), then draws the first path before the second, so the
 * second path paints over any overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedIconFour : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        val s = 48f
        canvas.drawScaled(s)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondPathBuilder.path, secondPaint)
    }

    /**
     * Both fields are declared above init. Kotlin runs property initializers and init blocks in
     * source order, so both fields already exist when init builds into them.
     */
    private val secondPaint = Paint()
    private val secondPathBuilder = PathBuilder()
    init {
        pathBuilder.moveTo(21.8f, 24.22f)
        // The oval that starts at (30.6, 24.22) is centred on (28.4, 24.22), with half-width 2.2
        // and half-height 2.25. Its four offsets visit the bottom, left and top points and then
        // return to the start.
        IconPathDrawer.drawCrossLoop(pathBuilder)
            .moveTo(30.6f, 24.22f)
            .relativeCubicTo(0f, 1.24f, -0.98f, 2.25f, -2.2f, 2.25f)
            .relativeCubicTo(-1.21f, 0f, -2.2f, -1.01f, -2.2f, -2.25f)
            .relativeSmoothCubicTo(0.99f, -2.25f, 2.2f, -2.25f, true)
            .relativeCubicTo(1.22f, 0f, 2.2f, 1.0f, 2.2f, 2.25f)
            .close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        // After the relative move, the outline is a trapezoid with corners of radius 0.73 to 0.74.
        // It is 21.48 across the top and 18.1 across the bottom, and its sides drop 14.97 while
        // stepping in about 1.7.
        IconPathDrawer.sealedCurve(secondPathBuilder)
            .relativeMoveTo(13.93f, 8.1f)
            .relativeCubicTo(0.44f, 0f, 0.78f, 0.38f, 0.73f, 0.83f)
            .relativeLineTo(-1.7f, 14.97f)
            .relativeArcTo(0.74f, 0.74f, 0f, false, true, -0.72f, 0.67f)
            .relativeHorizontalTo(-18.1f)
            .relativeArcTo(0.74f, 0.74f, 0f, false, true, -0.73f, -0.67f)
            .relativeLineTo(-1.69f, -14.97f)
            .relativeArcTo(0.74f, 0.74f, 0f, false, true, 0.73f, -0.84f)
            .relativeHorizontalTo(21.48f)
            .close()
        secondPathBuilder.setFillType(Path.FillType.EVEN_ODD)
        // Adds secondPaint to the inherited paints collection, so whatever the base class does
        // across paints also reaches it.
        paints.add(secondPaint)
    }
}
