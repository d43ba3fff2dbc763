/*
 * Builds one filled path with two closed contours at construction and draws it with the inherited
 * paint on each drawContent call. The init block runs when the object is created, so pathBuilder
 * is complete before any draw even though drawContent is declared first. The first contour starts
 * at (24.34, 18.38), and the second starts at the absolute point (37.94, 2.58). Both contours are
 * filled under the WINDING rule.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShieldIcon11: PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2016)
        // drawScaled runs with 48f before drawPath, so its change to the canvas applies to the
        // draw; every absolute coordinate in this path is below 48.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2016)
    }
    init {
        MethodCollector.i(1906)
        // Relative steps chain from wherever the previous call or PathSegments helper left the
        // current point, so changing one call can move everything after it.
        pathBuilder.moveTo(24.34f, 18.38f)
        pathBuilder.relativeCubicTo(0.33f, 0f, 0.64f, 0.1f, 0.88f, 0.28f)
        pathBuilder.relativeLineTo(0.37f, 0.32f)
        PathSegments.drawCurveTail(pathBuilder)
        pathBuilder.relativeLineTo(0.34f, 0.06f)
        pathBuilder.relativeLineTo(0.36f, 0.04f)
        PathSegments.drawIconShape532(pathBuilder)
        pathBuilder.relativeArcTo(8.39f, 8.39f, 0f, false, false, 2.63f, -0.52f)
        pathBuilder.relativeLineTo(0.28f, -0.13f)
        PathSegments.drawRoundCap(pathBuilder)
        PathSegments.drawCornerJoin(pathBuilder)
        pathBuilder.relativeCubicTo(-0.7f, 0f, -1.27f, -0.57f, -1.27f, -1.28f)
        // verticalTo fixes y at an absolute 31.62. The 2.54-radius curve and arc then round the
        // two upper corners of a notch, and the 11.11 vertical run goes down its far side.
        pathBuilder.verticalTo(31.62f)
        pathBuilder.relativeCubicTo(0f, -1.4f, -1.13f, -2.54f, -2.54f, -2.54f)
        PathSegments.drawIconPath93(pathBuilder)
        pathBuilder.relativeArcTo(2.54f, 2.54f, 0f, false, false, -2.54f, 2.54f)
        pathBuilder.relativeVerticalTo(11.11f)
        pathBuilder.relativeCubicTo(0f, 0.7f, -0.57f, 1.27f, -1.27f, 1.27f)
        // After the 1.27-radius corner, the outline runs straight 9.03 units to the left.
        pathBuilder.relativeHorizontalTo(-9.03f)
        PathSegments.drawIcon192(pathBuilder)
        pathBuilder.relativeArcTo(0.72f, 0.72f, 0f, false, true, 0.91f, -0.69f)
        pathBuilder.relativeLineTo(0.09f, 0.03f)
        pathBuilder.relativeCubicTo(0.58f, 0.25f, 0.84f, 0.4f, 1.68f, 0.48f)
        PathSegments.drawTinyCurveRun(pathBuilder)
        pathBuilder.relativeCubicTo(0.99f, -0.22f, 1.9f, -0.7f, 2.64f, -1.4f)
        pathBuilder.relativeCubicTo(0.24f, -0.23f, 0.59f, -0.37f, 0.96f, -0.37f)
        pathBuilder.relativeCubicTo(0.31f, 0f, 0.6f, 0.1f, 0.83f, 0.27f)
        PathSegments.drawReturnCurve(pathBuilder)
        pathBuilder.relativeCubicTo(0.24f, -0.17f, 0.55f, -0.28f, 0.87f, -0.28f)
        // close joins the end point back to (24.34, 18.38) with a straight line.
        pathBuilder.close()
        // The second contour uses an absolute move, so it does not depend on where the first
        // contour ended.
        pathBuilder.moveTo(37.94f, 2.58f)
        pathBuilder.relativeCubicTo(0.84f, 0f, 1.66f, 0.22f, 2.38f, 0.64f)
        pathBuilder.relativeLineTo(0.28f, 0.18f)
        pathBuilder.relativeArcTo(5.41f, 5.41f, 0f, false, true, 1.73f, 2.3f)
        PathSegments.drawDiagonalLine5(pathBuilder)
        pathBuilder.relativeCubicTo(0.42f, 1.08f, 0.47f, 2.28f, 0.14f, 3.4f)
        pathBuilder.relativeArcTo(4.53f, 4.53f, 0f, false, true, -1.85f, 2.7f)
        // This absolute arcTo pins the point at (38.45, 17), whatever the relative steps before it
        // added up to.
        pathBuilder.arcTo(6.43f, 6.43f, 0f, false, true, 38.45f, 17f)
        pathBuilder.relativeLineTo(-0.36f, -0.04f)
        pathBuilder.relativeArcTo(5.64f, 5.64f, 0f, false, true, -2.97f, -1.45f)
        pathBuilder.relativeArcTo(1.42f, 1.42f, 0f, false, false, -1.8f, -0.1f)
        pathBuilder.relativeLineTo(-0.16f, 0.12f)
        PathSegments.drawOffsetArc(pathBuilder)
        pathBuilder.relativeCubicTo(-0.25f, -0.23f, -0.6f, -0.38f, -0.99f, -0.38f)
        pathBuilder.relativeCubicTo(-0.32f, 0f, -0.63f, 0.1f, -0.87f, 0.29f)
        pathBuilder.relativeLineTo(-0.14f, 0.11f)
        PathSegments.drawShape394(pathBuilder)
        PathSegments.drawNudge(pathBuilder)
        PathSegments.drawCurveLeft(pathBuilder)
        pathBuilder.relativeArcTo(5.63f, 5.630f, 0f, false, true, -2.64f, 1.39f)
        pathBuilder.relativeLineTo(-0.37f, 0.07f)
        PathSegments.drawFadeCurve(pathBuilder)
        pathBuilder.relativeArcTo(6.06f, 6.06f, 0f, false, true, -3.16f, -1.03f)
        pathBuilder.relativeCubicTo(-1f, -0.8f, -1.46f, -1.91f, -1.72f, -2.81f)
        pathBuilder.relativeCubicTo(-0.26f, -0.9f, -0.17f, -2.55f, 0.19f, -3.45f)
        pathBuilder.relativeLineTo(1.67f, -4.03f)
        pathBuilder.relativeArcTo(4.9f, 4.9f, 0f, false, true, 1.5f, -2.15f)
        PathSegments.appendSmallSlant(pathBuilder)
        pathBuilder.relativeArcTo(4.7f, 4.7f, 0f, false, true, 2.64f, -0.81f)
        pathBuilder.relativeHorizontalTo(27.01f)
        // After the final 27.01 run, close draws a straight line back to (37.94, 2.58) if the end
        // point is not already there.
        pathBuilder.close()
        // Both contours live in pathBuilder, so this one fill type covers both of them.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1906)
    }
}
