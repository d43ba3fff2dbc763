/*
 * Builds three contours in the constructor and fills them with WINDING after drawScaled with 48 in
 * drawContent. The first starts at (8.25, 4.0) and is made only of IconPathDrawer segments. The
 * second is a rounded outline symmetric about x = 24. The third is a star that begins with
 * IconPathDrawer.traceIconPath07.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ToolsIcon : PathDrawable() {
    init {
        MethodCollector.i(2991)
        pathBuilder.moveTo(8.25f, 4.0f)
        IconPathDrawer.drawIconPart272(pathBuilder)
        IconPathDrawer.appendArcTwentyNine(pathBuilder)
        IconPathDrawer.drawSmallArc7(pathBuilder)
        pathBuilder.relativeVerticalTo(2.41f)
        IconPathDrawer.drawTinyCurve4(pathBuilder)
        IconPathDrawer.drawIconPath583(pathBuilder)
        IconPathDrawer.drawArcDown4(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(9.77f, 9.5f)
        // The top edge runs from x = 9.77 to x = 38.23, centred on 24. After the 1.52-unit corner,
        // the right side sits at x = 39.75.
        pathBuilder.relativeHorizontalTo(28.46f)
        pathBuilder.relativeCubicTo(0.84f, 0f, 1.52f, 0.67f, 1.52f, 1.5f)
        pathBuilder.relativeVerticalTo(21.01f)
        pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.34f, 4.5f)
        pathBuilder.relativeLineTo(-10.16f, 7.16f)
        // The bottom chord runs from (27.25, 43.67) to (20.75, 43.67), again centred on 24.
        pathBuilder.relativeArcTo(5.65f, 5.65f, 0f, isMoreThanHalf = false, isPositiveArc = true, -6.5f, 0f)
        pathBuilder.lineTo(10.6f, 36.5f)
        pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.34f, -4.49f)
        IconPathDrawer.drawShape213(pathBuilder)
        // This closing curve ends 1.52 right of and 1.51 above wherever drawShape213 leaves the
        // point, mirroring the 1.52 by 1.5 corner at the top right.
        pathBuilder.relativeCubicTo(0f, -0.84f, 0.68f, -1.51f, 1.52f, -1.51f)
        pathBuilder.close()
        // close returns the current point to (9.77, 9.5), so the star starts at (23.82, 27.2).
        pathBuilder.relativeMoveTo(14.05f, 17.7f)
        IconPathDrawer.traceIconPath07(pathBuilder)
        // The star then moves right and up its right side, opposite to the second contour, so
        // WINDING leaves it unfilled.
        pathBuilder.relativeLineTo(3.99f, 1.96f)
        pathBuilder.relativeCubicTo(0.57f, 0.28f, 1.23f, -0.19f, 1.14f, -0.81f)
        pathBuilder.relativeLineTo(-0.68f, -4.68f)
        pathBuilder.relativeArcTo(0.39f, 0.39f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.12f, -0.33f)
        pathBuilder.relativeLineTo(2.9f, -2.85f)
        pathBuilder.relativeArcTo(0.78f, 0.78f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.45f, -1.32f)
        pathBuilder.relativeLineTo(-4.23f, -0.64f)
        IconPathDrawer.drawSmallLoop(pathBuilder)
        // This is the star's top point: a rise of 4.16 over 1.95, a 0.8-radius cap 1.44 wide, then
        // the same drop.
        pathBuilder.relativeLineTo(-1.95f, -4.16f)
        pathBuilder.relativeArcTo(0.8f, 0.8f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.44f, 0f)
        pathBuilder.relativeLineTo(-1.95f, 4.16f)
        IconPathDrawer.drawSmallSwoop2(pathBuilder)
        pathBuilder.relativeLineTo(-4.23f, 0.64f)
        pathBuilder.relativeCubicTo(-0.64f, 0.1f, -0.9f, 0.87f, -0.44f, 1.32f)
        pathBuilder.relativeLineTo(2.9f, 2.85f)
        pathBuilder.relativeCubicTo(0.08f, 0.09f, 0.12f, 0.21f, 0.1f, 0.33f)
        pathBuilder.relativeLineTo(-0.67f, 4.68f)
        pathBuilder.relativeCubicTo(-0.1f, 0.62f, 0.57f, 1.09f, 1.14f, 0.8f)
        pathBuilder.relativeLineTo(4f, -1.96f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2991)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3007)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3007)
    }
}
