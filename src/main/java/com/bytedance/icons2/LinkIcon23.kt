/*
 * Fills two separate paths on each draw: the inherited pathBuilder, produced entirely by
 * drawDoubleLoop5 and filled with the inherited paint, and pathBuilder32 with paint116.
 * pathBuilder32 holds a closed arch-shaped band followed by two circles forming a ring. Both paths
 * are built once in init, and drawContent fills them in order after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon23 : PathDrawable() {

    /**
     * A default Paint for pathBuilder32, also registered in the inherited paints list.
     */
    private val paint116: Paint

    private val pathBuilder32: PathBuilder

    init {
        MethodCollector.i(2314)
        IconPathDrawer.drawDoubleLoop5(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        paint116 = Paint()
        pathBuilder32 = PathBuilder()
        // The outer arch spans 11.01 + 11.03 = 22.04 across and the inner return spans 8.3 + 8.28
        // = 16.58, joined at each end by short 2.73-unit shoulders.
        pathBuilder32.moveTo(15.71f, 36.5f)
        pathBuilder32.relativeCubicTo(-1.0f, -0.66f, -1.92f, -1.44f, -2.73f, -2.33f)
        pathBuilder32.relativeCubicTo(2.47f, -3.02f, 6.24f, -4.81f, 11.01f, -4.81f)
        pathBuilder32.relativeCubicTo(4.78f, 0.0f, 8.56f, 1.79f, 11.03f, 4.81f)
        pathBuilder32.relativeCubicTo(-0.81f, 0.88f, -1.73f, 1.67f, -2.73f, 2.33f)
        pathBuilder32.relativeCubicTo(-1.81f, -2.24f, -4.62f, -3.53f, -8.3f, -3.53f)
        pathBuilder32.relativeCubicTo(-3.67f, 0.0f, -6.47f, 1.29f, -8.28f, 3.53f)
        pathBuilder32.close()
        pathBuilder32.moveTo(32.47f, 18.67f)

        // Two arcs of radius 8.47 over a chord of about 16.95 are half circles, closing a circle
        // from x 32.47 to about 15.52, centred near x 24.
        pathBuilder32.relativeArcTo(8.47f, 8.47f, 0.0f, true, false, -16.95f, -0.01f)
        pathBuilder32.relativeArcTo(8.47f, 8.47f, 0.0f, false, false, 16.94f, 0.0f)
        pathBuilder32.close()

        // If close returns the pen to (32.47, 18.67) as in SVG path data, this move lands at x
        // 19.13 and the 9.74-wide circle reaches 28.87, so both circles centre near x 24.
        pathBuilder32.relativeMoveTo(-13.34f, 0.0f)

        // This sweep flag is true where the outer circle's is false, so the circle runs the other
        // way and WINDING fill leaves it as a hole.
        pathBuilder32.relativeArcTo(4.87f, 4.87f, 0.0f, true, true, 9.74f, 0.0f)
        pathBuilder32.relativeArcTo(4.87f, 4.87f, 0.0f, false, true, -9.74f, 0.0f)
        pathBuilder32.close()

        pathBuilder32.fillType = Path.FillType.WINDING
        paints.add(paint116)
        MethodCollector.o(2314)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2418)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)

        canvas.drawPath(pathBuilder32.path, paint116)
        MethodCollector.o(2418)
    }
}
