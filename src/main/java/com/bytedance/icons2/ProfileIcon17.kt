/*
 * Draws a three-layer icon: a translucent base shape, a solid shape over it in the same color, and
 * a top layer filled with a second color. The first two layers come from the same IconPathDrawer
 * calls and paint settings used in PinIcon10 and SunIcon11, and only secondPath differs.
 * secondPath holds several contours, each opened with moveTo, and they are filled together under
 * WINDING. Everything is built once in init, and drawContent replays it from bottom to top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ProfileIcon17 : PathDrawable() {
    private val firstPath = PathBuilder()
    private val secondPath = PathBuilder()
    private val firstPaint: Paint = Paint()
    private val secondPaint: Paint = Paint()

    init {
        IconPathDrawer.drawBodyOutline(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        paint.apply {
            style = Paint.Style.FILL
            color = -119723
            // alpha must follow color, because setting color resets the alpha to the color's own
            // value. 96 of 255 is about 38% opacity.
            alpha = 96
        }
        IconPathDrawer.traceIconPath34(firstPath)
        firstPath.fillType = Path.FillType.WINDING
        firstPaint.apply {
            style = Paint.Style.FILL
            color = -119723
        }
        paints.add(firstPaint)
        IconPathDrawer.drawGlyph484(secondPath)
        // Starts a new contour at (13.5, 34.3), separate from the one drawGlyph484 began.
        secondPath.moveTo(13.5f, 34.3f)
        IconPathDrawer.drawPath63(secondPath)
        IconPathDrawer.drawSmallArc7(secondPath)
        IconPathDrawer.drawLineTo14(secondPath)
        IconPathDrawer.drawTinyCurve4(secondPath)
        IconPathDrawer.drawIcon73(secondPath)
        // These inline offsets sum to 0 in x and -3.4 in y. close() then draws the final edge back
        // to this contour's starting point.
        secondPath.relativeCubicTo(-6.28f, 0.0f, -11.2f, -5.38f, -11.2f, -11.8f)
        secondPath.relativeCubicTo(0.0f, -2.72f, 0.88f, -5.24f, 2.37f, -7.25f)
        secondPath.relativeArcTo(0.94f, 0.94f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.38f, -0.11f)
        secondPath.relativeLineTo(1.05f, 0.92f)
        secondPath.relativeCubicTo(0.41f, 0.37f, 0.44f, 1.0f, 0.13f, 1.45f)
        secondPath.relativeArcTo(8.77f, 8.77f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.53f, 5.0f)
        secondPath.relativeCubicTo(0.0f, 4.73f, 3.59f, 8.39f, 7.8f, 8.39f)
        secondPath.close()
        // Opens the last contour of secondPath at (32.39, 39.0).
        secondPath.moveTo(32.39f, 39.0f)
        IconPathDrawer.drawGlyph434(secondPath)
        // verticalTo is absolute. From y = 28.36, the next three steps move the point to y =
        // 31.78, then 28.56, then 26.31.
        secondPath.verticalTo(28.36f)
        secondPath.relativeLineTo(-3.17f, 3.42f)
        secondPath.relativeVerticalTo(-3.22f)
        secondPath.relativeLineTo(2.05f, -2.25f)
        IconPathDrawer.drawLine3_8(secondPath)
        IconPathDrawer.drawDiagonalThirtyNine(secondPath)
        secondPath.fillType = Path.FillType.WINDING
        secondPaint.apply {
            style = Paint.Style.FILL
            color = -1
        }
        paints.add(secondPaint)
    }

    /**
     * Layers are drawn bottom to top, so secondPath covers the other two where they overlap.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(firstPath.path, firstPaint)
        canvas.drawPath(secondPath.path, secondPaint)
    }
}
