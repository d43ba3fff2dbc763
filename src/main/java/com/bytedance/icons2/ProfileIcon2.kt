/*
 * Builds one filled outline at construction, holding three contours. The first is a four-pointed
 * star centred at (19.5, 19.5) with tips 10.5 units out, and the second a smaller one centred at
 * (32, 32) with tips 7 units out. The third starts at (16.8, 4.0) and is made mostly from shared
 * IconPathDrawer steps. drawContent draws the outline with the inherited paint after
 * drawScaled(canvas, 48.0f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ProfileIcon2 : PathDrawable() {
    init {
        MethodCollector.i(3125)
        pathBuilder.apply {
            moveTo(19.5f, 9.0f)
            relativeCubicTo(1.78f, 0.0f, 0.61f, 5.38f, 2.86f, 7.64f)
            cubicTo(24.62f, 18.89f, 30.0f, 17.69f, 30.0f, 19.5f)
            relativeCubicTo(0.0f, 1.81f, -5.38f, 0.61f, -7.64f, 2.86f)
            cubicTo(20.11f, 24.62f, 21.22f, 30.0f, 19.5f, 30.0f)
            // Smooth curve: its first control point mirrors the previous curve's second one,
            // (21.22, 30), about the end point (19.5, 30), giving (17.78, 30); the curve ends at
            // (16.64, 22.36).
            relativeSmoothCubicTo(-0.61f, -5.38f, -2.86f, -7.64f, true)
            cubicTo(14.38f, 20.11f, 9.0f, 21.27f, 9.0f, 19.5f)
            relativeCubicTo(0.0f, -1.77f, 5.38f, -0.61f, 7.64f, -2.86f)
            cubicTo(18.89f, 14.38f, 17.72f, 9.0f, 19.5f, 9.0f)
            close()
            // This move is absolute, so this contour does not depend on where the star closed.
            moveTo(32.0f, 25.0f)
            IconPathDrawer.swoopStroke(this)
            cubicTo(35.69f, 31.31f, 39.0f, 30.89f, 39.0f, 32.0f)
            IconPathDrawer.drawCurveHookB(this)
            cubicTo(32.69f, 35.69f, 33.12f, 39.0f, 32.0f, 39.0f)
            IconPathDrawer.drawHookLeft2(this)
            cubicTo(28.31f, 32.69f, 25.0f, 33.12f, 25.0f, 32.0f)
            IconPathDrawer.drawShapeKF(this)
            cubicTo(31.31f, 28.31f, 30.89f, 25.0f, 32.0f, 25.0f)
            close()
            moveTo(16.8f, 4.0f)
            IconPathDrawer.drawLeftSwoop(this)
            IconPathDrawer.drawLoopTail3(this)
            relativeCubicTo(1.71f, 0.87f, 3.95f, 0.87f, 8.43f, 0.87f)
            IconPathDrawer.drawBowlFill(this)
            IconPathDrawer.drawPathPart46(this)
            IconPathDrawer.drawSwoop(this)
            cubicTo(37.92f, 4.0f, 35.68f, 4.0f, 31.2f, 4.0f)
            IconPathDrawer.drawShortStroke(this)
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(3125)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3241)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3241)
    }
}
