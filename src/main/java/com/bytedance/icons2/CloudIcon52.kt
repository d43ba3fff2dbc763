/*
 * Builds a path of five closed contours and draws it in one layer with the inherited paint. The
 * init block fills the inherited pathBuilder once, mixing numeric path calls with named segments
 * from IconPathSegments. drawContent then calls drawScaled and draws that finished path. All
 * coordinates lie well inside 0 to 48, the figure passed to drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon52 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        // Opens a trace bracket that the o call with the same id closes; a return added between
        // the two would leave the bracket open.
        MethodCollector.i(3937)
        // drawScaled runs before drawPath, so whatever it does to the canvas applies to the path.
        // 48f matches the span the coordinates below were laid out in.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3937)
    }

    init {
        MethodCollector.i(3827)
        // with makes IconPathSegments the receiver, so named segment calls such as drawJointCurve
        // resolve only inside this block.
        with(IconPathSegments) {
            // Five contours are closed in turn. First the outer one from (41.47, 19.2), then an
            // inner one at 41.47 − 5.2, 19.2 − 0.2 = (36.27, 19.0). Then two near-circles of
            // radius about 3.5 centred on (9.9, 28) and (38.1, 28), and a fifth with rounded
            // corners starting at 41.63 − 24.01, 28 − 1.68 = (17.62, 26.32). Relative calls take
            // their last pair as an offset from the current point, so the first arc ends at
            // (44.44, 21.39). EVEN_ODD makes a contour lying inside another cut a hole regardless
            // of direction. Under WINDING the result would depend on each contour's direction.
            pathBuilder.moveTo(41.47f, 19.2f).relativeArcTo(5.02f, 5.02f, 0f, false, true, 2.97f, 2.19f).relativeCubicTo(0.58f, 0.95f, 0.73f, 2.21f, 1f, 4.73f).relativeLineTo(0.23f, 2f).relativeCubicTo(0.35f, 3.07f, 0.52f, 4.6f, 0.02f, 5.8f).relativeArcTo(5.01f, 5.01f, 0f, false, true, -2.22f, 2.46f).relativeCubicTo(-0.25f, 0.14f, -0.53f, 0.24f, -0.83f, 0.33f).appendSlantLeft().drawJointCurve().relativeCubicTo(-0.44f, 0.22f, -1f, 0.22f, -2.13f, 0.22f).drawNegativeStep().relativeCubicTo(-1.14f, 0f, -1.7f, 0f, -2.13f, -0.22f).drawPathStep60().drawGlyph584().drawTrimBar().drawLineTo18().drawJointCurve().relativeCubicTo(-0.43f, 0.22f, -1f, 0.22f, -2.12f, 0.22f).horizontalTo(8.59f).relativeCubicTo(-1.13f, 0f, -1.7f, 0f, -2.13f, -0.22f).drawPathStep60().drawGlyph635().relativeCubicTo(-0.3f, -0.08f, -0.58f, -0.18f, -0.83f, -0.32f).relativeArcTo(5.01f, 5.01f, 0f, false, true, -2.22f, -2.46f).relativeCubicTo(-0.5f, -1.2f, -0.33f, -2.73f, 0.02f, -5.8f).relativeLineTo(0.22f, -2f).relativeCubicTo(0.28f, -2.52f, 0.43f, -3.78f, 1.01f, -4.73f).relativeArcTo(5.02f, 5.02f, 0f, false, true, 2.97f, -2.19f).relativeLineTo(0.98f, -4.38f).relativeCubicTo(0.18f, -0.8f, 0.36f, -1.62f, 0.58f, -2.34f).relativeArcTo(9f, 9f, 0f, false, true, 1.3f, -2.74f).relativeArcTo(9.05f, 9.05f, 0f, false, true, 3.79f, -3f).relativeArcTo(9.15f, 9.15f, 0f, false, true, 2.98f, -0.69f).cubicTo(16.9f, 6f, 17.76f, 6f, 18.57f, 6f).relativeHorizontalTo(10.86f).relativeCubicTo(0.81f, 0f, 1.67f, 0f, 2.41f, 0.05f).relativeCubicTo(0.85f, 0.07f, 1.89f, 0.21f, 2.98f, 0.68f).relativeArcTo(9.05f, 9.05f, 0f, false, true, 3.78f, 3.01f).relativeArcTo(9f, 9f, 0f, false, true, 1.31f, 2.74f).relativeCubicTo(0.22f, 0.72f, 0.4f, 1.55f, 0.58f, 2.33f).relativeLineTo(0.98f, 4.4f).close().relativeMoveTo(-5.2f, -0.2f).drawTrailLine().relativeLineTo(0.66f, -2.98f).relativeCubicTo(0.4f, -1.8f, 0.6f, -2.69f, 1.09f, -3.36f).relativeCubicTo(0.42f, -0.59f, 1f, -1.05f, 1.68f, -1.34f).relativeCubicTo(0.76f, -0.32f, 1.68f, -0.32f, 3.53f, -0.32f).relativeHorizontalTo(10.6f).relativeCubicTo(1.85f, 0f, 2.77f, 0f, 3.53f, 0.32f).relativeCubicTo(0.68f, 0.3f, 1.26f, 0.75f, 1.68f, 1.34f).relativeCubicTo(0.49f, 0.67f, 0.69f, 1.57f, 1.09f, 3.36f).relativeLineTo(0.66f, 2.98f).close().moveTo(9.9f, 31.5f).relativeArcTo(3.51f, 3.51f, 0f, false, false, 3.52f, -3.5f).relativeCubicTo(0f, -1.93f, -1.58f, -3.5f, -3.52f, -3.5f).arcTo(3.51f, 3.51f, 0f, false, false, 6.37f, 28f).relativeCubicTo(0f, 1.93f, 1.58f, 3.5f, 3.53f, 3.5f).close().moveTo(41.63f, 28f).relativeCubicTo(0f, 1.93f, -1.58f, 3.5f, -3.53f, 3.5f).relativeArcTo(3.51f, 3.51f, 0f, false, true, -3.52f, -3.5f).relativeCubicTo(0f, -1.93f, 1.58f, -3.5f, 3.52f, -3.5f).relativeArcTo(3.51f, 3.51f, 0f, false, true, 3.53f, 3.5f).close().relativeMoveTo(-24.01f, -1.68f).relativeCubicTo(-0.17f, 0.32f, -0.17f, 0.74f, -0.17f, 1.58f).drawPart58().relativeCubicTo(0f, 0.84f, 0f, 1.26f, 0.17f, 1.58f).relativeCubicTo(0.14f, 0.28f, 0.37f, 0.51f, 0.66f, 0.66f).relativeCubicTo(0.32f, 0.16f, 0.74f, 0.16f, 1.59f, 0.16f).drawGlyph812().relativeCubicTo(0.85f, 0f, 1.27f, 0f, 1.6f, -0.16f).relativeCubicTo(0.28f, -0.15f, 0.5f, -0.38f, 0.65f, -0.66f).relativeCubicTo(0.17f, -0.32f, 0.17f, -0.74f, 0.17f, -1.58f).drawLineFlat().relativeCubicTo(0f, -0.84f, 0f, -1.26f, -0.17f, -1.58f).drawIconPath393().relativeCubicTo(-0.32f, -0.16f, -0.74f, -0.16f, -1.59f, -0.16f).relativeHorizontalTo(-8.26f).relativeCubicTo(-0.85f, 0f, -1.27f, 0f, -1.6f, 0.16f).relativeArcTo(1.5f, 1.5f, 0f, false, false, -0.65f, 0.66f).close().setFillType(Path.FillType.EVEN_ODD)
        }
        MethodCollector.o(3827)
    }
}
