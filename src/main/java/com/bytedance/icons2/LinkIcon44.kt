/*
 * Fills a rounded square through the inherited pathBuilder and paint, then draws one white
 * EVEN_ODD path on top. That path has an outer contour with notches in its left and right edges,
 * plus a second contour inside it. The inner contour stays unfilled, so the rounded square shows
 * through it. Unlike the other icons here, drawContent sets no clip.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class LinkIcon44 : PathDrawable() {
    private val linkPaint: Paint
    private val linkPath: PathBuilder

    init {
        MethodCollector.i(4142)
        // Covers the full 0–48 square with 5-unit corner radii, in an opaque color.
        pathBuilder.addRoundRect(RectF(0.0f, 0.0f, 48.0f, 48.0f), 5.0f, 5.0f, Path.Direction.CW)
        paint.style = Paint.Style.FILL
        paint.color = 0xFFFE2C55.toInt()

        linkPaint = Paint()
        linkPath = PathBuilder().apply {
            // The outer contour starts at (6.54, 12.7) and ends exactly there. Along the bottom, x
            // runs 6 + 0.54 + 2.14 + 5.17 = 13.85, then +20.3 = 34.15, then +5.17 + 2.14 + 0.54 =
            // 42. The top repeats the steps in reverse from 34.15 back to 6.54, while y goes 10 +
            // 0.54 + 2.16 = 12.7.
            moveTo(6.54f, 12.7f)
            cubicTo(6.0f, 13.75f, 6.0f, 15.14f, 6.0f, 17.9f)

            IconPathDrawer.drawSegment75(this)
            // Two 3.7-radius arcs cut a notch into the left edge: the first reaches in to x 9.68
            // at y 24, and the second returns to the edge at (6, 27.7).
            arcTo(3.7f, 3.7f, 0.0f, false, true, 9.68f, 24.0f)
            arcTo(3.7f, 3.7f, 0.0f, false, true, 6.0f, 27.7f)

            IconPathDrawer.drawSegment75(this)
            relativeCubicTo(0.0f, 2.76f, 0.0f, 4.15f, 0.54f, 5.2f)
            relativeArcTo(4.93f, 4.93f, 0.0f, false, false, 2.14f, 2.16f)
            relativeCubicTo(1.05f, 0.54f, 2.43f, 0.54f, 5.17f, 0.54f)

            relativeHorizontalTo(20.3f)
            relativeCubicTo(2.74f, 0.0f, 4.12f, 0.0f, 5.17f, -0.54f)
            relativeArcTo(4.92f, 4.92f, 0.0f, false, false, 2.14f, -2.16f)
            relativeCubicTo(0.54f, -1.05f, 0.54f, -2.44f, 0.54f, -5.2f)

            IconPathDrawer.drawGlyph326(this)

            // Mirrors the left notch: it reaches 3.68 in from x 42, then returns to the edge at
            // (42, 20.3).
            relativeArcTo(3.7f, 3.7f, 0.0f, false, true, -3.68f, -3.7f)
            arcTo(3.7f, 3.7f, 0.0f, false, true, 42.0f, 20.3f)

            IconPathDrawer.drawGlyph326(this)
            relativeCubicTo(0.0f, -2.76f, 0.0f, -4.15f, -0.54f, -5.2f)
            relativeArcTo(4.92f, 4.92f, 0.0f, false, false, -2.14f, -2.16f)
            cubicTo(38.27f, 10.0f, 36.89f, 10.0f, 34.15f, 10.0f)
            relativeHorizontalTo(-20.3f)
            relativeCubicTo(-2.74f, 0.0f, -4.12f, 0.0f, -5.17f, 0.54f)
            relativeArcTo(4.93f, 4.93f, 0.0f, false, false, -2.14f, 2.16f)

            close()

            // The contour start and its last point are both (6.54, 12.7), so this move lands at
            // (23.26, 15.45) either way. That point is inside the outer contour, where EVEN_ODD
            // leaves the new contour as a hole.
            relativeMoveTo(16.72f, 2.75f)

            relativeArcTo(0.82f, 0.82f, 0.0f, false, true, 1.56f, 0.0f)

            IconPathDrawer.drawIconPath153(this)

            relativeCubicTo(0.1f, 0.27f, 0.34f, 0.46f, 0.63f, 0.46f)

            IconPathDrawer.drawShape89(this)

            relativeCubicTo(0.79f, 0.0f, 1.12f, 1.02f, 0.48f, 1.49f)

            relativeLineTo(-4.13f, 3.0f)
            relativeArcTo(0.66f, 0.66f, 0.0f, false, false, -0.23f, 0.74f)

            IconPathDrawer.drawIconPath153(this)

            relativeCubicTo(0.25f, 0.76f, -0.62f, 1.39f, -1.26f, 0.92f)

            relativeLineTo(-4.12f, -3.02f)
            relativeArcTo(0.65f, 0.65f, 0.0f, false, false, -0.77f, 0.0f)
            relativeLineTo(-4.13f, 3.02f)
            relativeCubicTo(-0.64f, 0.47f, -1.5f, -0.16f, -1.26f, -0.92f)
            relativeLineTo(1.58f, -4.88f)
            relativeArcTo(0.66f, 0.66f, 0.0f, false, false, -0.24f, -0.73f)
            relativeLineTo(-4.12f, -3.01f)
            relativeCubicTo(-0.65f, -0.47f, -0.32f, -1.5f, 0.48f, -1.5f)
            IconPathDrawer.drawShape89(this)
            relativeCubicTo(0.28f, 0.0f, 0.53f, -0.18f, 0.62f, -0.45f)
            relativeLineTo(1.57f, -4.88f)

            close()
            fillType = Path.FillType.EVEN_ODD
        }
        linkPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        paints.add(linkPaint)
        MethodCollector.o(4142)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4255)
        drawScaled(canvas, 48.0f)
        // The inherited fill goes first so the white path lands over it.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(linkPath.path, linkPaint)
        MethodCollector.o(4255)
    }
}
