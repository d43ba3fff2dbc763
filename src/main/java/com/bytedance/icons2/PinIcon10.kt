/*
 * Draws a three-layer icon in one color family: a translucent base shape, a solid shape over it in
 * the same color, and a top outline filled with another color. The first two layers are built by
 * the same IconPathDrawer calls and paint settings that ProfileIcon17 and SunIcon11 use, so only
 * secondPath sets this class apart. All geometry is built once in init, and drawContent paints the
 * three layers from bottom to top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PinIcon10 : PathDrawable() {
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
            // Paint.setColor also replaces the alpha with the color's own alpha. So alpha = 96 (of
            // 255, about 38% opacity) only takes effect because it is set after color.
            alpha = 96
        }
        // Same color as the base but fully opaque, and drawn on top of the translucent base.
        IconPathDrawer.traceIconPath34(firstPath)
        firstPath.fillType = Path.FillType.WINDING
        firstPaint.apply {
            style = Paint.Style.FILL
            color = -119723
        }
        paints.add(firstPaint)
        IconPathDrawer.drawGlyph484(secondPath)
        // moveTo opens a new contour after the one started by drawGlyph484, so the two contours
        // are not joined by an edge.
        secondPath.moveTo(27.0f, 37.7f)
        IconPathDrawer.drawMinusIcon(secondPath)
        secondPath.relativeCubicTo(0.0f, 0.33f, 0.38f, 0.52f, 0.64f, 0.32f)
        IconPathDrawer.drawCapSegment(secondPath)
        secondPath.relativeArcTo(0.4f, 0.4f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, -0.64f)
        IconPathDrawer.shiftDiagonalFar(secondPath)
        IconPathDrawer.drawStemSegment(secondPath)
        IconPathDrawer.drawMinusIcon(secondPath)
        IconPathDrawer.drawStemTop(secondPath)
        secondPath.relativeCubicTo(-4.21f, 0.0f, -7.8f, -3.66f, -7.8f, -8.4f)
        secondPath.relativeCubicTo(0.0f, -1.87f, 0.57f, -3.6f, 1.53f, -4.99f)
        secondPath.relativeCubicTo(0.31f, -0.45f, 0.28f, -1.08f, -0.13f, -1.45f)
        secondPath.relativeLineTo(-1.05f, -0.92f)
        // A small turn of radius 0.94 whose end lies 1.38 left and 0.11 down, a chord of about
        // 1.38.
        secondPath.relativeArcTo(0.94f, 0.94f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.38f, 0.11f)
        secondPath.relativeCubicTo(-1.49f, 2.0f, -2.37f, 4.53f, -2.37f, 7.26f)
        secondPath.relativeCubicTo(0.0f, 6.41f, 4.92f, 11.79f, 11.2f, 11.79f)
        IconPathDrawer.drawStrokeRight27(secondPath)
        secondPath.fillType = Path.FillType.WINDING
        secondPaint.apply {
            style = Paint.Style.FILL
            color = -1
        }
        paints.add(secondPaint)
    }

    /**
     * Drawing order sets the stacking: translucent base, then solid firstPath, then secondPath on
     * top.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(firstPath.path, firstPaint)
        canvas.drawPath(secondPath.path, secondPaint)
    }
}
