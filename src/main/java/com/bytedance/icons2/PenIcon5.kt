/*
 * Builds one multi-contour shape in the constructor and draws it with the inherited paint. The
 * path opens with shared steps rather than a moveTo, so where it begins depends on drawGlyphSmallH
 * and drawLineLong50. Later contours begin with explicit moveTo calls and interleave literal
 * commands with PathSteps.Shared steps on the same builder.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PenIcon5 : PathDrawable() {

    init {
        MethodCollector.i(2752)
        PathSteps.Shared.drawGlyphSmallH(pathBuilder)
        PathSteps.Shared.drawLineLong50(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 0.25f, 0.1f, 0.48f, 0.25f, 0.66f)
        pathBuilder.relativeLineTo(23.3f, -22.86f)
        pathBuilder.relativeArcTo(3.5f, 3.5f, 0.0f, false, true, 4.9f, 0.0f)
        pathBuilder.relativeLineTo(5.6f, 5.5f)
        pathBuilder.relativeLineTo(15.41f, -15.84f)
        pathBuilder.relativeArcTo(3.5f, 3.5f, 0.0f, false, true, 5.07f, 0.05f)
        pathBuilder.lineTo(68.0f, 38.66f)
        PathSteps.Shared.drawBarWithSquareArc(pathBuilder)
        PathSteps.Shared.drawShape710(pathBuilder)
        pathBuilder.moveTo(51.1f, 52.0f)
        pathBuilder.horizontalTo(67.0f)
        PathSteps.Shared.drawShape2(pathBuilder)
        pathBuilder.verticalTo(43.06f)
        pathBuilder.relativeLineTo(-11.66f, -12.5f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0.0f, false, false, -0.73f, -0.01f)
        pathBuilder.lineTo(40.2f, 46.4f)
        pathBuilder.lineTo(56.1f, 62.0f)
        pathBuilder.close()
        pathBuilder.moveTo(67.0f, 65.0f)
        pathBuilder.horizontalTo(4.98f)
        // The endpoint (1, 61) is about 4 left of and 4 above (4.98, 65), a quarter turn of the
        // radius-4 arc, which rounds the lower-left corner.
        pathBuilder.arcTo(4.0f, 4.0f, 0.0f, false, true, 1.0f, 61.0f)
        PathSteps.Shared.drawNickSmallTwo(pathBuilder)
        PathSteps.Shared.drawSquareArc(pathBuilder)
        pathBuilder.relativeHorizontalTo(62.0f)
        PathSteps.Shared.drawRoundKnob(pathBuilder)
        pathBuilder.relativeVerticalTo(30.87f)
        // These two 0.1 steps form a tiny notch and return to the same x, so verticalTo(61)
        // continues along the line it left.
        pathBuilder.relativeLineTo(0.1f, 0.1f)
        pathBuilder.relativeLineTo(-0.1f, 0.1f)
        pathBuilder.verticalTo(61.0f)
        PathSteps.Shared.drawCornerArc3(pathBuilder)
        pathBuilder.moveTo(30.35f, 40.94f)
        PathSteps.Shared.drawGlyphQuarter(pathBuilder)
        // The base runs from x = 8.18 to x = 51.82 (8.18 + 43.64), so it is centered on x = 30,
        // just left of the apex at 30.35. The lineTo after it returns to the apex before close().
        pathBuilder.lineTo(8.18f, 62.0f)
        pathBuilder.relativeHorizontalTo(43.64f)
        pathBuilder.lineTo(30.35f, 40.94f)
        pathBuilder.close()
        // This separate contour starts at (19.5, 30); its shape comes entirely from the shared
        // drawDoubleArcRing step.
        pathBuilder.moveTo(19.5f, 30.0f)
        PathSteps.Shared.drawDoubleArcRing(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2752)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2857)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2857)
    }
}
