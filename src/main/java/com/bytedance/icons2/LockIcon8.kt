/*
 * Builds a one-layer drawable from two closed contours that both start on x 36.2 and leave in
 * opposite directions, one down and to the right and the other down and to the left. The path is
 * drawn with the inherited paint after drawScaled is called with 72f.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LockIcon8 : PathDrawable() {
    init {
        MethodCollector.i(2887)
        // If the builder has no earlier point, this relative move is counted from (0, 0) and
        // equals an absolute move to (36.2, 48.79).
        pathBuilder.relativeMoveTo(36.2f, 48.79f)
        pathBuilder.relativeLineTo(24.9f, 18.36f)
        IconPathDrawer.drawMeasureTick(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -1.31f, -0.4f, -2.16f, -0.89f, -2.65f)
        pathBuilder.relativeCubicTo(-0.46f, -0.48f, -1.25f, -0.9f, -2.56f, -0.9f)
        pathBuilder.horizontalTo(14.76f)
        pathBuilder.relativeCubicTo(-1.31f, 0f, -2.1f, 0.42f, -2.56f, 0.9f)
        pathBuilder.relativeCubicTo(-0.48f, 0.5f, -0.89f, 1.34f, -0.89f, 2.65f)
        pathBuilder.relativeVerticalTo(59.48f)
        pathBuilder.relativeLineTo(24.9f, -18.36f)
        pathBuilder.close()

        // Close returns to (36.2, 48.79), so this move lands at (36.2, 52.62), the point the
        // lineTo at the end of this contour returns to before it closes.
        pathBuilder.relativeMoveTo(0f, 3.83f)
        pathBuilder.relativeLineTo(-24.26f, 17.9f)
        pathBuilder.relativeArcTo(2.33f, 2.33f, 0f, false, true, -3.71f, -1.88f)
        IconPathDrawer.drawMeasureTick(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -3.93f, 2.48f, -6.64f, 6.53f, -6.64f)
        pathBuilder.relativeHorizontalTo(42.89f)
        pathBuilder.relativeCubicTo(4.05f, 0f, 6.53f, 2.71f, 6.53f, 6.64f)
        pathBuilder.relativeVerticalTo(60.97f)
        pathBuilder.relativeArcTo(2.33f, 2.33f, 0f, false, true, -3.71f, 1.88f)
        pathBuilder.lineTo(36.2f, 52.62f)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2887)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2896)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2896)
    }
}
