/*
 * Fills one path with a single solid color. init draws three curved bands inline into the base
 * class's pathBuilder, appends the contour from IconPathDrawer.drawCircleIcon, and sets a WINDING
 * fill and color on paint. drawContent draws that path after drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class SingleFillIcon : PathDrawable() {
    init {
        // MethodCollector.i/o with the same id 3331 bracket init; keep them paired.
        MethodCollector.i(3331)
        // The band offsets cancel: (37.01, 21.5) → (11.46, 18.96) → (10.26, 15.02) → (39.11,
        // 17.96) → back to (37.01, 21.5), so close() adds no extra edge.
        pathBuilder.moveTo(37.01f, 21.5f)
        pathBuilder.relativeCubicTo(-7.09f, -4.2f, -18.79f, -4.6f, -25.55f, -2.54f)
        pathBuilder.relativeArcTo(2.06f, 2.06f, 0.0f, true, true, -1.2f, -3.94f)
        pathBuilder.relativeCubicTo(7.77f, -2.36f, 20.69f, -1.9f, 28.85f, 2.94f)
        pathBuilder.relativeArcTo(2.06f, 2.06f, 0.0f, false, true, -2.1f, 3.54f)
        pathBuilder.close()
        // Each later band starts lower, relative to the pen after close(). The leftward spans
        // shrink from 25.55 to 21.92 to 19.32.
        pathBuilder.relativeMoveTo(-0.23f, 6.24f)
        pathBuilder.relativeCubicTo(-0.5f, 0.8f, -1.55f, 1.06f, -2.36f, 0.57f)
        pathBuilder.relativeCubicTo(-5.91f, -3.64f, -14.93f, -4.7f, -21.92f, -2.57f)
        pathBuilder.relativeArcTo(1.72f, 1.72f, 0.0f, false, true, -1.0f, -3.28f)
        pathBuilder.relativeCubicTo(8.0f, -2.42f, 17.93f, -1.25f, 24.72f, 2.92f)
        pathBuilder.relativeCubicTo(0.8f, 0.5f, 1.06f, 1.56f, 0.56f, 2.36f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-2.69f, 6.0f)
        pathBuilder.relativeCubicTo(-0.4f, 0.64f, -1.24f, 0.84f, -1.89f, 0.45f)
        pathBuilder.relativeCubicTo(-5.16f, -3.16f, -11.66f, -3.87f, -19.32f, -2.12f)
        pathBuilder.relativeArcTo(1.37f, 1.37f, 0.0f, true, true, -0.61f, -2.68f)
        pathBuilder.relativeCubicTo(8.38f, -1.91f, 15.57f, -1.09f, 21.36f, 2.46f)
        pathBuilder.relativeCubicTo(0.65f, 0.4f, 0.85f, 1.24f, 0.46f, 1.88f)
        pathBuilder.close()
        IconPathDrawer.drawCircleIcon(pathBuilder)
        // Under WINDING, whether the drawCircleIcon contour cuts the bands out or fills around
        // them depends on the direction of each contour.
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        paint.color = -0xe128a0
        MethodCollector.o(3331)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3447)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3447)
    }
}
