/*
 * Builds a three-layer filled icon once, in the initializer, and paints it on every draw. The
 * bottom layer is the inherited pathBuilder with paint, the middle is firstPath with firstPaint,
 * and the top is secondPath with secondPaint. drawContent draws them in that order, so later
 * layers cover earlier ones where they overlap. Each outline mixes shared IconPathDrawer segments
 * with inline commands that continue from the builder's current point, so the call order inside
 * init decides the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class EditIcon14 : PathDrawable() {
    private val firstPath = PathBuilder()
    private val secondPath = PathBuilder()
    private val firstPaint: Paint = Paint()
    private val secondPaint: Paint = Paint()

    init {
        IconPathDrawer.drawIconPath273(pathBuilder)
        IconPathDrawer.drawWaveOutlineLeft(pathBuilder)
        IconPathDrawer.drawOutlineSegment(pathBuilder)
        pathBuilder.relativeVerticalTo(24.26f)
        // The arc's end lies 1.5 left and 0.86 down from the current point, a chord of about 1.73,
        // which is shorter than the 2-unit diameter.
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -1.5f, 0.86f)
        pathBuilder.lineTo(34.0f, 31.14f)
        IconPathDrawer.drawBottomBar2(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        paint.apply {
            style = Paint.Style.FILL
            color = -79405
        }
        firstPath.moveTo(4.0f, 14.0f)
        IconPathDrawer.drawDiagonalTie(firstPath)
        IconPathDrawer.drawGlyph065(firstPath)
        IconPathDrawer.drawDiagonalArc5(firstPath)
        firstPath.relativeVerticalTo(31.09f)
        firstPath.relativeCubicTo(0.0f, 0.84f, -0.92f, 1.36f, -1.64f, 0.93f)
        firstPath.lineTo(19.0f, 35.0f)
        firstPath.lineTo(5.51f, 43.1f)
        firstPath.arcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 4.0f, 42.22f)
        IconPathDrawer.drawIconShape08(firstPath)
        firstPath.fillType = Path.FillType.WINDING
        firstPaint.apply {
            style = Paint.Style.FILL
            color = -119723
        }
        // firstPaint and secondPaint are appended to the inherited paints list, but the base paint
        // is only configured here and is not added.
        paints.add(firstPaint)
        // Following the offsets from the current point: (14, 16.15) → (15.76, 15.17) → (25.44,
        // 21.02) → (25.44, 22.98) → (15.76, 28.83) → (14, 27.85). relativeVerticalTo(-11.7) then
        // lands back on (14, 16.15), so close() adds no extra edge.
        secondPath.moveTo(14.0f, 16.15f)
        secondPath.relativeCubicTo(0.0f, -0.9f, 0.99f, -1.45f, 1.76f, -0.98f)
        secondPath.relativeLineTo(9.68f, 5.85f)
        secondPath.relativeCubicTo(0.75f, 0.44f, 0.75f, 1.52f, 0.0f, 1.96f)
        secondPath.relativeLineTo(-9.68f, 5.85f)
        secondPath.relativeArcTo(1.16f, 1.16f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -1.76f, -0.98f)
        secondPath.relativeVerticalTo(-11.7f)
        secondPath.close()
        // The contour is a single loop that never crosses itself, so EVEN_ODD fills it the same as
        // WINDING would.
        secondPath.fillType = Path.FillType.EVEN_ODD
        secondPaint.apply {
            style = Paint.Style.FILL
            color = -1
        }
        paints.add(secondPaint)
    }

    override fun drawContent(canvas: Canvas) {
        // drawScaled runs before any drawPath, so whatever it applies to the canvas affects all
        // three layers.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(firstPath.path, firstPaint)
        canvas.drawPath(secondPath.path, secondPaint)
    }
}
