/*
 * Builds one path from two closed contours in the inherited pathBuilder and draws it with the
 * inherited paint, scaled with 48f. The second contour, from (9.94, 8.05), sits within the first,
 * which starts and ends at (12.32, 4). Under EVEN_ODD, only the band between them is filled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LockIcon21 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3839)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3839)
    }

    init {
        MethodCollector.i(3833)
        with(IconPathSegments) {
            // The outer contour returns to (12.32, 4) through cubicTo before close. In the inner
            // one, relativeVerticalTo(28.29) runs from (8, 12.4) to (8, 40.69), and two short
            // lines reach (11.73, 36.55). Three relative arcs then lift the point to (13.46,
            // 34.9), (15.29, 34.09) and (17.67, 33.9) before horizontalTo(35.6).
            pathBuilder.moveTo(12.32f, 4f).relativeHorizontalTo(23.36f).drawTopRightCorner().relativeVerticalTo(17.26f).drawBoxedCurve().horizontalTo(17.85f).drawLowerSwoop().relativeLineTo(-4.36f, 4.84f).relativeCubicTo(-0.38f, 0.43f, -0.76f, 0.84f, -1.09f, 1.15f).relativeCubicTo(-0.28f, 0.26f, -0.9f, 0.82f, -1.78f, 0.92f).drawPath37().cubicTo(4f, 42.95f, 4f, 42.39f, 4f, 41.8f).drawSplitCurve().cubicTo(10.36f, 4f, 11.27f, 4f, 12.32f, 4f).close().moveTo(9.94f, 8.05f).drawSegment61().arcTo(34f, 34f, 0f, false, false, 8f, 12.4f).relativeVerticalTo(28.29f).relativeLineTo(3.6f, -4f).relativeLineTo(0.13f, -0.14f).relativeArcTo(9.5f, 9.5f, 0f, false, true, 1.73f, -1.65f).relativeArcTo(6f, 6f, 0f, false, true, 1.83f, -0.81f).relativeArcTo(9.5f, 9.5f, 0f, false, true, 2.38f, -0.19f).horizontalTo(35.6f).drawCurveForward().drawShape254().verticalTo(12.4f).relativeCubicTo(0f, -1.15f, 0f, -1.9f, -0.05f, -2.46f).relativeArcTo(2.28f, 2.28f, 0f, false, false, -0.17f, -0.85f).relativeArcTo(2f, 2f, 0f, false, false, -0.87f, -0.87f).drawSlantedCurve().arcTo(34f, 34f, 0f, false, false, 35.6f, 8f).appendMoveTwelve().drawRoundRectOutline().setFillType(Path.FillType.EVEN_ODD)
        }
        MethodCollector.o(3833)
    }
}
