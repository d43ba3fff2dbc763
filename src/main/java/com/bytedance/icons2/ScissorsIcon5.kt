/*
 * Draws a 48-unit icon as one filled path with the inherited paint. The path holds a row of four
 * slanted bars, then a box with nearly square top corners and rounded bottom ones, then a triangle
 * inside the box. Everything is built in the constructor.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class ScissorsIcon5 : PathDrawable() {
    init {
        MethodCollector.i(3719)
        // The bars share one slope. The first runs (-4.06,0.57), (-5.43,-6.47), (4.5,-0.64) around
        // its top, and the final 0.45 arc ends back on its start point, (40.68,11.97).
        pathBuilder.relativeMoveTo(40.68f, 11.97f); pathBuilder.relativeLineTo(-4.06f, 0.57f)
        pathBuilder.relativeLineTo(-5.43f, -6.47f); pathBuilder.relativeLineTo(4.5f, -0.64f)
        pathBuilder.relativeArcTo(4.48f, 4.48f, 0f, false, true, 5.06f, 3.82f); pathBuilder.relativeLineTo(0.31f, 2.21f)
        pathBuilder.relativeArcTo(0.45f, 0.45f, 0f, false, true, -0.38f, 0.51f); pathBuilder.close()
        pathBuilder.moveTo(22.32f, 7.31f); pathBuilder.lineTo(27f, 6.66f); pathBuilder.relativeLineTo(5.43f, 6.47f)
        pathBuilder.relativeLineTo(-4.68f, 0.66f); pathBuilder.relativeLineTo(-5.43f, -6.48f); pathBuilder.close()
        pathBuilder.moveTo(18.13f, 7.9f); pathBuilder.relativeLineTo(-4.69f, 0.66f); pathBuilder.relativeLineTo(5.44f, 6.48f)
        pathBuilder.relativeLineTo(4.68f, -0.66f); pathBuilder.relativeLineTo(-5.43f, -6.48f); pathBuilder.close()
        pathBuilder.moveTo(5.7f, 14.17f); pathBuilder.relativeArcTo(4.48f, 4.48f, 0f, false, true, 3.57f, -5.01f)
        pathBuilder.relativeLineTo(5.42f, 6.46f); pathBuilder.relativeLineTo(-8.16f, 1.15f); pathBuilder.relativeArcTo(0.45f, 0.45f, 0f, false, true, -0.5f, -0.38f)
        pathBuilder.relativeLineTo(-0.32f, -2.22f); pathBuilder.close(); pathBuilder.moveTo(6.08f, 18.18f)
        // The 0.45 cubics round the top corners. The box spans 6.08 to 41.92 across and 17.73 to
        // 41.92 down, and its bottom corners have radius 5.38.
        pathBuilder.relativeCubicTo(0f, -0.25f, 0.2f, -0.45f, 0.45f, -0.45f); pathBuilder.relativeHorizontalTo(34.94f)
        pathBuilder.relativeCubicTo(0.25f, 0f, 0.45f, 0.2f, 0.45f, 0.45f); pathBuilder.relativeVerticalTo(18.36f)
        pathBuilder.relativeCubicTo(0f, 2.97f, -2.41f, 5.38f, -5.38f, 5.38f); pathBuilder.horizontalTo(11.46f)
        pathBuilder.relativeArcTo(5.38f, 5.38f, 0f, false, true, -5.38f, -5.38f); pathBuilder.verticalTo(18.18f)
        // After close, the move is taken from the box start (6.08,18.18), placing the triangle tip
        // at (29.23,28.69). Its shown corners go round in the opposite direction to the box
        // outline, which is what lets WINDING fill leave the triangle open.
        pathBuilder.close(); pathBuilder.relativeMoveTo(23.15f, 10.51f); pathBuilder.relativeLineTo(-6.89f, -4.54f)
        pathBuilder.relativeArcTo(0.9f, 0.9f, 0f, false, false, -1.39f, 0.75f); IconPathDrawer.drawLongLeftCurve(pathBuilder)
        pathBuilder.relativeArcTo(0.9f, 0.9f, 0f, false, false, 1.4f, 0.75f); pathBuilder.relativeLineTo(6.88f, -4.54f)
        pathBuilder.relativeArcTo(0.9f, 0.9f, 0f, false, false, 0f, -1.5f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3719)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3834)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3834)
    }
}
