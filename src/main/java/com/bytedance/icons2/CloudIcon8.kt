/*
 * Builds two contours in the constructor and fills them with WINDING after drawScaled with 48 in
 * drawContent. The first is written out in full. The second starts in IconPathDrawer.drawShape832
 * and uses nearly the same offsets as CloudCheckIcon's outline.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon8 : PathDrawable() {
    init {
        MethodCollector.i(2998)
        pathBuilder.moveTo(9f, 9.31f)
        pathBuilder.relativeVerticalTo(17.75f)
        pathBuilder.relativeCubicTo(5.27f, -1.73f, 11.45f, -2.05f, 16.16f, 1.31f)
        pathBuilder.relativeCubicTo(4.03f, 2.88f, 9.52f, 2.01f, 13.84f, 0.32f)
        // This is an absolute y. The contour has gone down the left side at x = 9 and across to x
        // = 9+16.16+13.84 = 39, so this step runs back up the right side to y = 10.94.
        pathBuilder.verticalTo(10.94f)
        pathBuilder.relativeCubicTo(-5.27f, 1.73f, -11.45f, 2.05f, -16.16f, -1.31f)
        pathBuilder.relativeCubicTo(-4.0f, -2.86f, -9.53f, -2.01f, -13.84f, -0.32f)
        // The last curve ends at (39-16.16-13.84, 10.94-1.31-0.32) = (9.0, 9.31), exactly the
        // start, so close adds no visible segment. Under WINDING, the area this contour shares
        // with the second one stays unfilled only if the two wind in opposite directions.
        pathBuilder.close()
        IconPathDrawer.drawShape832(pathBuilder)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0f, false, true, -1.1f, 1.79f)
        pathBuilder.relativeCubicTo(-5.83f, 2.9f, -13.5f, 3.82f, -19.06f, -0.16f)
        pathBuilder.cubicTo(18.8f, 28.75f, 13.32f, 29.6f, 9.0f, 31.3f)
        IconPathDrawer.drawPoleEdge(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -0.75f, 0.44f, -1.45f, 1.1f, -1.79f)
        pathBuilder.relativeCubicTo(5.75f, -2.87f, 13.62f, -3.73f, 19.06f, 0.16f)
        pathBuilder.relativeCubicTo(4.37f, 3.13f, 10.43f, 2.04f, 14.95f, -0.16f)
        pathBuilder.cubicTo(41.4f, 5.56f, 43.0f, 6.54f, 43.0f, 8.0f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2998)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3104)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3104)
    }
}
