/*
 * Builds a rounded body with a tapered section on its right, plus a small rounded triangle, once
 * at construction. It draws the result with the inherited paint after drawScaled(48). Inline
 * commands and IconPathDrawer helpers write into the same pathBuilder, so their statement order is
 * the trace order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class OutlineIconThree : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        val s = 48f
        canvas.drawScaled(s)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        // The left corners are rounded. From (4, 16.73), the vertical run of 14.54 reaches y
        // 31.27. The curve to (9.92, 37) then covers 5.92 across and 5.73 down, close to the 5.83
        // arc radius used at the top.
        pathBuilder.moveTo(9.92f, 11f)
            .arcTo(5.83f, 5.83f, 0f, false, false, 4f, 16.73f)
            .relativeVerticalTo(14.54f)
            .cubicTo(4.0f, 34.48f, 6.7f, 37.0f, 9.92f, 37.0f)
        IconPathDrawer.drawRightRun2(pathBuilder)
            .relativeArcTo(5.83f, 5.83f, 0f, false, false, 5.91f, -5.73f)
        // The offset (4.24, 3.1), the arcs of radius 3.3 and 3.47, and lineTo(34.33, 18) form the
        // slanted right section. Its edge at x 44 runs from y 30.46 up to y 17.54.
        IconPathDrawer.drawGlyph485(pathBuilder)
            .relativeLineTo(4.24f, 3.1f)
            .relativeCubicTo(1.02f, 0.75f, 2.38f, 0.87f, 3.52f, 0.32f)
            .arcTo(3.3f, 3.3f, 0f, false, false, 44f, 30.46f)
            .verticalTo(17.54f)
            .relativeArcTo(3.3f, 3.3f, 0f, false, false, -1.9f, -2.97f)
            .relativeArcTo(3.47f, 3.47f, 0.0f, false, false, -3.53f, 0.32f)
            .lineTo(34.33f, 18f)
        // close ends the body. The new contour at (23.6, 24.96) is a triangle whose right tip is a
        // curve down to (23.6, 23.04), centred on y 24. Its edges run (-6.14, -3.82) and, after
        // drawShape56, (6.14, -3.82).
        IconPathDrawer.drawLineTinyA(pathBuilder)
            .relativeCubicTo(0f, -3.21f, -2.7f, -5.73f, -5.92f, -5.73f)
            .horizontalTo(9.91f).close()
            .moveTo(23.6f, 24.96f)
            .relativeCubicTo(0.7f, -0.45f, 0.7f, -1.47f, 0f, -1.92f)
            .relativeLineTo(-6.14f, -3.82f)
            .relativeArcTo(1.14f, 1.14f, 0f, false, false, -1.76f, 0.95f)
        IconPathDrawer.drawShape56(pathBuilder)
            .relativeCubicTo(0f, 0.89f, 1f, 1.43f, 1.76f, 0.95f)
            .relativeLineTo(6.14f, -3.82f).close()
        // EVEN_ODD turns the triangle, which lies inside the body, into an unfilled cutout however
        // either contour is oriented.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }
}
