/*
 * Draws two filled layers: the inherited pathBuilder with the inherited paint, then a second path
 * with paint70 on top of it. The first layer is built entirely from moveTo calls plus PathSegments
 * pieces. The second is one closed outline made of an outer contour and an inner contour. Both
 * layers are built once in init and read on each onDraw after drawScaled(canvas, 72f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CloudIcon17 : PathDrawable() {
    private val paint70: Paint
    private val path: PathBuilder

    init {
        pathBuilder.moveTo(49.2f, 29.0f)
        PathSegments.drawLeftButton(pathBuilder)
        pathBuilder.moveTo(53.7f, 23.5f)
        PathSegments.drawRightButton(pathBuilder)
        pathBuilder.moveTo(18.5f, 21.5f)
        PathSegments.drawCrossUpperLeft(pathBuilder)
        PathSegments.drawCrossTop(pathBuilder)
        PathSegments.drawCrossUpperRight(pathBuilder)
        PathSegments.drawCrossRightTop(pathBuilder)
        PathSegments.drawCrossRight(pathBuilder)
        PathSegments.drawCrossRightBottom(pathBuilder)
        PathSegments.drawCrossLowerRight(pathBuilder)
        PathSegments.drawCrossBottom(pathBuilder)
        PathSegments.drawCrossLowerLeft(pathBuilder)
        PathSegments.drawCrossLeftBottom(pathBuilder)
        PathSegments.drawCrossLeft(pathBuilder)
        PathSegments.drawCrossClose(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

        paint70 = Paint()
        path = PathBuilder()
        // The outer contour starts here and the inner one starts at (4.5, 20.9) and (17.55, 8.0).
        // Along the top and left, the two contours sit 3 units apart (5 vs 8, and 1.5 vs 4.5). The
        // outer contour heads left from its top while the inner one heads right along its top, so
        // with WINDING the inner area stays unfilled.
        path.moveTo(17.55f, 5.0f)
        path.arcTo(15.97f, 15.97f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.5f, 20.9f)
        PathSegments.drawGripSide(path)
        path.relativeCubicTo(0.0f, 6.4f, 5.24f, 11.61f, 11.72f, 11.61f)
        path.relativeCubicTo(4.49f, 0.0f, 8.58f, -2.54f, 10.54f, -6.54f)
        path.relativeLineTo(4.8f, -9.81f)
        path.cubicTo(29.0f, 50.35f, 29.92f, 50.0f, 30.9f, 50.0f)
        PathSegments.drawBridgeCurve(path)
        path.relativeCubicTo(1.0f, 0.0f, 1.9f, 0.36f, 2.33f, 1.25f)
        path.relativeLineTo(4.8f, 9.8f)
        path.relativeCubicTo(1.97f, 4.0f, 6.06f, 6.55f, 10.55f, 6.55f)
        path.relativeCubicTo(6.48f, 0.0f, 12.08f, -5.2f, 12.08f, -11.61f)
        PathSegments.drawGripBottom(path)
        path.cubicTo(70.5f, 12.12f, 62.96f, 5.0f, 54.1f, 5.0f)
        // This ends at 17.54, 0.01 short of the start x of 17.55, and close() draws that last tiny
        // gap.
        path.horizontalTo(17.54f)
        path.close()
        path.moveTo(4.5f, 20.9f)
        path.cubicTo(4.5f, 14.0f, 10.7f, 8.0f, 17.55f, 8.0f)
        // 17.55 + 36.54 = 54.09, which lines up with the 54.1 the outer contour reaches at its
        // top.
        path.relativeHorizontalTo(36.54f)
        path.relativeCubicTo(7.28f, 0.0f, 13.41f, 5.68f, 13.41f, 12.9f)
        PathSegments.drawGripSide(path)
        path.relativeCubicTo(0.0f, 4.86f, -4.1f, 8.7f, -9.0f, 8.7f)
        path.relativeArcTo(8.92f, 8.92f, 0f, isMoreThanHalf = false, isPositiveArc = true, -8.05f, -4.86f)
        // From here the inner contour arcs up to (40.74, 46.96), runs left to x = 30.9, and arcs
        // back down to (26.0, 50.0), following the bridge on the outer contour.
        path.lineTo(45.65f, 50.0f)
        path.relativeArcTo(5.45f, 5.45f, 0f, isMoreThanHalf = false, isPositiveArc = false, -4.91f, -3.04f)
        path.horizontalTo(30.9f)
        path.relativeArcTo(5.45f, 5.45f, 0f, isMoreThanHalf = false, isPositiveArc = false, -4.9f, 3.04f)
        path.relativeLineTo(-4.81f, 9.82f)
        path.relativeCubicTo(-1.48f, 3.03f, -4.58f, 4.67f, -7.97f, 4.67f)
        path.relativeCubicTo(-4.9f, 0.0f, -8.72f, -3.65f, -8.72f, -8.51f)
        PathSegments.drawGripBottom(path)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        paints.add(paint70)
    }

    override fun onDraw(canvas: Canvas) {
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint70)
    }
}
