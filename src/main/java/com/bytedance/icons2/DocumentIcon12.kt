/*
 * Draws two stacked layers: the inherited pathBuilder with the inherited paint, then shapePath
 * with its own fillPaint on top. Both paths are built once in init. fillPaint is created before
 * shapePath and added to paints. drawContent reads both fields only after construction has
 * assigned them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DocumentIcon12 : PathDrawable() {
    private val shapePath: PathBuilder
    private val fillPaint: Paint
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3942)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn after the base path, so where the two overlap, fillPaint's result is what shows.
        canvas.drawPath(shapePath.path, fillPaint)
        MethodCollector.o(3942)
    }

    init {
        MethodCollector.i(3831)
        with(IconPathSegments) {
            pathBuilder.moveTo(35f, 3f).drawIconPath255().drawGlyph284().setFillType(Path.FillType.WINDING)
        }
        // These vals have no initializer, so init must assign each exactly once; Kotlin rejects a
        // read placed before this line.
        fillPaint = Paint()
        shapePath = with(IconPathSegments) {
            // After arcTo reaches (7, 12.4), relativeVerticalTo(28.39) goes to (7, 40.79) and
            // relativeLineTo(3.73, -4.14) to (10.73, 36.65). The absolute arcTo then ends at
            // (12.46, 35), and the next two relative arcs continue to (14.29, 34.19) and (16.67,
            // 34.0).
            PathBuilder().moveTo(24.9f, 4.55f).drawIconPath654().drawRiseTwelve().drawCurvedTail().arcTo(34f, 34f, 0f, false, false, 7f, 12.4f).relativeVerticalTo(28.39f).relativeLineTo(3.73f, -4.14f).arcTo(9.5f, 9.5f, 0f, false, true, 12.46f, 35f).relativeArcTo(6f, 6f, 0f, false, true, 1.83f, -0.81f).relativeArcTo(9.5f, 9.5f, 0f, false, true, 2.38f, -0.19f).drawWideStub().relativeCubicTo(1.15f, 0f, 1.9f, 0f, 2.46f, -0.05f).relativeCubicTo(0.55f, -0.04f, 0.75f, -0.12f, 0.85f, -0.17f).drawCurvedHook2().drawNegativeStroke().drawWavyBase().relativeVerticalTo(5.08f).drawBoxedCurve().horizontalTo(16.85f).drawLowerSwoop().lineTo(9.23f, 44.3f).relativeCubicTo(-0.4f, 0.43f, -0.77f, 0.84f, -1.1f, 1.15f).relativeCubicTo(-0.28f, 0.26f, -0.9f, 0.82f, -1.78f, 0.92f).drawPath37().cubicTo(3f, 43.05f, 3f, 42.49f, 3f, 41.9f).drawSplitCurve().cubicTo(9.36f, 4f, 10.27f, 4f, 11.32f, 4f).drawIcon46().drawGlyph312().setFillType(Path.FillType.WINDING)
        }
        // Each extra Paint goes into the inherited paints collection once, right after its path is
        // set up; a new layer should follow the same step.
        paints.add(fillPaint)
        MethodCollector.o(3831)
    }
}
