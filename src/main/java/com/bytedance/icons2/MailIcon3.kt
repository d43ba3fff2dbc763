/*
 * Fills a single closed contour built from an absolute start, radius-2 arcs at the corners,
 * relative lines and a run of tiny cubics, using the WINDING rule. drawContent calls
 * drawScaled(canvas, 48f) and then draws the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class MailIcon3 : PathDrawable() {
    init {
        // The contour ends back on this point: lineTo(45.73, 9) followed by the relative arc of
        // (0, -2) lands on (45.73, 7), so close() has nothing to add.
        pathBuilder.moveTo(
            45.73f, 7f
        )
        // Every arc in this contour has radius 2 and isPositiveArc = false, so each corner bends
        // the same way. Flipping one flag would move that corner to the other side of its chord.
        pathBuilder.arcTo(
            2f, 2f, 0f,
            isMoreThanHalf = false, isPositiveArc = false,
            x1 = 44.00f, y1 = 6.00f
        )
        IconPathDrawer.drawGlyph024(pathBuilder)
        pathBuilder.relativeArcTo(
            2f, 2f, 0f,
            isMoreThanHalf = false, isPositiveArc = false,
            dx1 = -1.48f, dy1 = 3.35f
        )
        pathBuilder.relativeLineTo(
            10.44f, 11.47f
        )
        pathBuilder.relativeArcTo(
            2f, 2f, 0f,
            isMoreThanHalf = false, isPositiveArc = false,
            dx1 = 2.2f, dy1 = 0.52f
        )
        pathBuilder.relativeLineTo(
            14.49f, -5.5f
        )
        // Four tiny curves follow one another here, adding up to an offset of (0.40, 0.67). The
        // -11.9, 10.1 line that comes next starts from wherever they end.
        pathBuilder.relativeCubicTo(
            0.17f, -0.07f,
            0.25f, -0.04f,
            0.28f, -0.03f
        )
        pathBuilder.relativeCubicTo(
            0.06f, 0.02f,
            0.14f, 0.08f,
            0.2f, 0.2f
        )
        pathBuilder.relativeCubicTo(
            0.07f, 0.1f,
            0.08f, 0.2f,
            0.08f, 0.27f
        )
        pathBuilder.relativeCubicTo(
            0f, 0.04f,
            -0.02f, 0.12f,
            -0.16f, 0.23f
        )

        pathBuilder.relativeLineTo(
            -11.9f, 10.1f
        )
        pathBuilder.relativeArcTo(
            2f, 2f, 0f,
            isMoreThanHalf = false, isPositiveArc = false,
            dx1 = -0.62f, dy1 = 2.12f
        )
        pathBuilder.relativeLineTo(
            4.56f, 14.51f
        )
        pathBuilder.relativeArcTo(
            2f, 2f, 0f,
            isMoreThanHalf = false, isPositiveArc = false,
            dx1 = 3.64f, dy1 = 0.4f
        )
        pathBuilder.lineTo(
            45.73f, 9f
        )
        pathBuilder.relativeArcTo(
            2f, 2f, 0f,
            isMoreThanHalf = false, isPositiveArc = false,
            dx1 = 0f, dy1 = -2f
        )
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
