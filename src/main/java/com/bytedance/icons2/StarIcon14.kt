/*
 * Draws a 48-unit icon as one filled path with the inherited paint. The path holds a row of four
 * slanted bars, then a body made partly by shared helpers, then a small triangle with rounded
 * corners. All segments are appended in the constructor.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class StarIcon14 : PathDrawable() {
    init {
        MethodCollector.i(3622)
        // The first bar's steps sum back to its start. The moves (4.53,-0.63), a 0.5 corner,
        // (-0.35,-2.48), a radius-5 corner, (-5.03,0.71) and (6.07,7.23) total (0,0.01).
        pathBuilder.relativeMoveTo(38.09f, 11.2f); pathBuilder.relativeLineTo(4.53f, -0.63f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.43f, -0.56f); pathBuilder.relativeLineTo(-0.35f, -2.48f)
        pathBuilder.relativeArcTo(5f, 5f, 0f, false, false, -5.65f, -4.26f); pathBuilder.relativeLineTo(-5.03f, 0.71f)
        pathBuilder.relativeLineTo(6.07f, 7.23f); pathBuilder.close(); pathBuilder.moveTo(27.35f, 4.64f)
        pathBuilder.relativeLineTo(-5.23f, 0.73f); pathBuilder.relativeLineTo(6.06f, 7.23f); pathBuilder.relativeLineTo(5.24f, -0.74f)
        pathBuilder.relativeLineTo(-6.07f, -7.22f); pathBuilder.close(); pathBuilder.moveTo(12.22f, 6.76f)
        pathBuilder.relativeLineTo(5.23f, -0.73f); pathBuilder.relativeLineTo(6.06f, 7.23f); pathBuilder.relativeLineTo(-5.23f, 0.73f)
        pathBuilder.relativeLineTo(-6.06f, -7.23f); pathBuilder.close(); pathBuilder.moveTo(7.55f, 7.43f)
        pathBuilder.relativeArcTo(5f, 5f, 0f, false, false, -3.97f, 5.6f); pathBuilder.relativeLineTo(0.35f, 2.47f)
        pathBuilder.relativeCubicTo(0.04f, 0.28f, 0.3f, 0.47f, 0.56f, 0.43f); pathBuilder.relativeLineTo(9.12f, -1.28f)
        pathBuilder.relativeLineTo(-6.06f, -7.22f); pathBuilder.close(); pathBuilder.moveTo(4.5f, 17f)
        IconPathDrawer.drawArcAndDrop(pathBuilder); IconPathDrawer.drawSquareFrame2(pathBuilder)
        IconPathDrawer.drawTopLine175(pathBuilder); IconPathDrawer.appendArcHalfDiagonal(pathBuilder)
        // A 39-unit edge back to the left closes the body. The following move is then offset from
        // (4.5,17), the subpath start, placing the triangle at (29.83,30.9).
        pathBuilder.relativeHorizontalTo(-39f); pathBuilder.close(); pathBuilder.relativeMoveTo(25.33f, 13.9f)
        pathBuilder.relativeLineTo(-7.68f, 5.08f); IconPathDrawer.drawPathPart59(pathBuilder)
        IconPathDrawer.drawRowTwentyFive(pathBuilder); pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 1.55f, -0.83f)
        // The 1.67 vertical chord with radius 1 rounds the tip before close returns to
        // (29.83,30.9).
        pathBuilder.relativeLineTo(7.68f, 5.07f); pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0f, 1.67f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3622)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3715)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3715)
    }
}
