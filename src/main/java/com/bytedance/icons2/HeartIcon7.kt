/*
 * Builds a single closed contour in the constructor and draws it with the inherited paint. The
 * contour is an outer arc of radius about 30 and an inner arc of about 27, joined at one end by a
 * pointed head.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class HeartIcon7 : PathDrawable() {

    init {
        MethodCollector.i(2765)
        pathBuilder.moveTo(31.85f, 23.37f)
        pathBuilder.relativeCubicTo(0.3f, 0.37f, 0.74f, 0.56f, 1.19f, 0.56f)
        pathBuilder.relativeCubicTo(0.34f, 0.0f, 0.68f, -0.11f, 0.97f, -0.35f)
        // From (34.01, 23.58), the head runs to (44.6, 14.9) and rounds its tip to (45.1, 12.5).
        // It then goes back to (36.05, 1.58) and rounds again to (33.7, 3.53).
        pathBuilder.lineTo(44.6f, 14.9f)
        pathBuilder.relativeArcTo(1.53f, 1.53f, 0.0f, false, false, 0.5f, -2.4f)
        pathBuilder.lineTo(36.05f, 1.58f)
        pathBuilder.relativeArcTo(1.53f, 1.53f, 0.0f, false, false, -2.35f, 1.95f)
        pathBuilder.lineTo(40.0f, 11.14f)
        pathBuilder.relativeArcTo(29.8f, 29.8f, 0.0f, false, false, -18.46f, 3.6f)
        pathBuilder.arcTo(29.8f, 29.8f, 0.0f, false, false, 7.32f, 32.77f)
        pathBuilder.arcTo(29.82f, 29.82f, 0.0f, false, false, 10.0f, 55.6f)
        pathBuilder.relativeArcTo(30.06f, 30.06f, 0.0f, false, false, 26.2f, 15.37f)
        // This arc ends at (66.24, 40.14). The small radius-1.53 turn that follows rounds off that
        // end of the band before the inner edge starts back.
        pathBuilder.relativeArcTo(30.1f, 30.1f, 0.0f, false, false, 30.04f, -30.83f)
        pathBuilder.relativeArcTo(1.53f, 1.53f, 0.0f, false, false, -1.53f, -1.49f)
        PathSteps.Shared.drawSmallNotch(pathBuilder)
        pathBuilder.relativeCubicTo(-0.85f, 0.03f, -1.5f, 0.73f, -1.49f, 1.58f)
        pathBuilder.arcTo(27.0f, 27.0f, 0.0f, false, true, 28.9f, 66.9f)
        pathBuilder.relativeArcTo(26.8f, 26.8f, 0.0f, false, true, -16.2f, -12.8f)
        pathBuilder.relativeArcTo(26.78f, 26.78f, 0.0f, false, true, -2.43f, -20.5f)
        pathBuilder.relativeArcTo(26.8f, 26.8f, 0.0f, false, true, 12.79f, -16.2f)
        pathBuilder.relativeCubicTo(5.37f, -3.01f, 11.46f, -4.08f, 17.45f, -3.1f)
        // Traced from (28.9, 66.9), the inner arcs reach (23.06, 17.4), and the cubic above
        // reaches (40.51, 14.3). This line and the last cubic land on (31.86, 23.36), within 0.01
        // of the start, so close() adds almost nothing.
        pathBuilder.relativeLineTo(-8.43f, 6.9f)
        pathBuilder.relativeCubicTo(-0.65f, 0.54f, -0.75f, 1.5f, -0.22f, 2.16f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2765)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2809)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2809)
    }
}
