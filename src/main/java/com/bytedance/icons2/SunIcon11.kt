/*
 * Draws a three-layer icon: a translucent base shape, a solid shape over it in the same color, and
 * a top shape in a second color. The first two layers use the same IconPathDrawer calls and paint
 * settings as PinIcon10 and ProfileIcon17. The top layer is one contour that starts and ends at
 * height 9.8, and many of its steps come in mirrored pairs. All geometry is built in init, and
 * drawContent only draws it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SunIcon11 : PathDrawable() {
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
            // The alpha is applied after color, because setColor overwrites the alpha. 96 of 255
            // leaves the base about 38% opaque.
            alpha = 96
        }
        IconPathDrawer.traceIconPath34(firstPath)
        firstPath.fillType = Path.FillType.WINDING
        firstPaint.apply {
            style = Paint.Style.FILL
            color = -119723
        }
        paints.add(firstPaint)
        // The contour starts at (40.0, 9.8). verticalTo(9.8) near the end brings it back to that
        // height before close().
        secondPath.moveTo(40.0f, 9.8f)
        IconPathDrawer.drawHexagonOutline(secondPath)
        secondPath.relativeCubicTo(-3.57f, 0.0f, -6.11f, 1.01f, -8.14f, 2.5f)
        // The two arcs of radius 22.18 have end offsets (-4.55, 4.8) and (4.55, 4.8). Their x
        // shifts cancel, so the point ends 9.6 lower at the same x.
        secondPath.relativeArcTo(22.18f, 22.18f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -4.55f, 4.8f)
        secondPath.relativeArcTo(22.18f, 22.18f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 4.55f, 4.8f)
        secondPath.relativeArcTo(13.16f, 13.16f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 8.14f, 2.5f)
        IconPathDrawer.drawGlyph40(secondPath)
        IconPathDrawer.drawNotchHalf(secondPath)
        IconPathDrawer.drawHexagonOutline(secondPath)
        // The end offsets here, (-10.14, -3.15), (-4.63, -4.67) and (-12.23, 7.82), reappear later
        // with the x sign flipped: (12.23, 7.82), (4.63, -4.67) and (10.14, -3.15).
        secondPath.relativeCubicTo(-4.3f, 0.0f, -7.54f, -1.25f, -10.14f, -3.15f)
        secondPath.relativeCubicTo(-1.85f, -1.35f, -3.33f, -3.0f, -4.63f, -4.67f)
        secondPath.relativeCubicTo(-2.77f, 3.85f, -6.09f, 7.85f, -12.23f, 7.82f)
        IconPathDrawer.drawHandle(secondPath)
        IconPathDrawer.drawLoopSegment(secondPath)
        // The end offsets (10.1, -7.3) and then (-10.1, -7.3) cancel in x and together move the
        // point 14.6 up.
        secondPath.relativeCubicTo(4.73f, 0.02f, 7.05f, -3.06f, 10.1f, -7.3f)
        secondPath.relativeCubicTo(-3.05f, -4.24f, -5.37f, -7.32f, -10.1f, -7.3f)
        IconPathDrawer.drawHandle(secondPath)
        secondPath.relativeHorizontalTo(7.25f)
        secondPath.relativeCubicTo(6.14f, -0.03f, 9.46f, 3.97f, 12.23f, 7.82f)
        secondPath.relativeArcTo(23.66f, 23.66f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 4.63f, -4.67f)
        secondPath.relativeCubicTo(2.6f, -1.9f, 5.84f, -3.15f, 10.14f, -3.15f)
        IconPathDrawer.drawGlyph40(secondPath)
        // Absolute: returns to the starting height 9.8 so that close() joins the contour to its
        // start.
        secondPath.verticalTo(9.8f)
        secondPath.close()
        secondPath.fillType = Path.FillType.WINDING
        secondPaint.apply {
            style = Paint.Style.FILL
            color = -1
        }
        paints.add(secondPaint)
    }

    /**
     * The translucent base is drawn first, then the solid layer, then the top shape over both.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(firstPath.path, firstPaint)
        canvas.drawPath(secondPath.path, secondPaint)
    }
}
