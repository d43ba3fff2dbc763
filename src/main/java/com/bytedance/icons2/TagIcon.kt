/*
 * Builds one filled path of several closed contours at construction and draws it with the
 * inherited paint on each drawContent call. The outer contour runs from (10.79, 3) and has
 * 4.2-radius lower corners. The remaining contours are placed by relative moves, except the last,
 * which starts with an absolute move to (10.8, 6.6). That last contour is a band whose lower edge
 * is three large arcs joined by short curves. All contours share pathBuilder and its WINDING fill
 * type, so where they overlap, the net winding of each region decides whether it is filled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class TagIcon : PathDrawable() {
    init {
        MethodCollector.i(1900)
        // Top edge: starting from x = 10.79, the 26.28 run ends at x = 37.07 with y = 3.
        pathBuilder.moveTo(10.79f, 3f)
        pathBuilder.relativeHorizontalTo(26.28f)
        pathBuilder.relativeCubicTo(0.97f, 0f, 1.93f, 0.3f, 2.73f, 0.84f)
        PathSegments.drawTinyDot(pathBuilder)
        pathBuilder.relativeArcTo(4.72f, 4.72f, 0f, false, true, 1.8f, 2.38f)
        pathBuilder.relativeLineTo(3.02f, 7.87f)
        pathBuilder.relativeArcTo(5.4f, 5.4f, 0f, false, true, -1.76f, 6.3f)
        // The straight side is 20.4 long, and the 4.2-radius arcs after it turn the two lower
        // corners.
        pathBuilder.relativeVerticalTo(20.4f)
        pathBuilder.relativeArcTo(4.2f, 4.2f, 0f, false, true, -4.2f, 4.2f)
        PathSegments.drawIconPath564(pathBuilder)
        pathBuilder.relativeArcTo(4.2f, 4.2f, 0f, false, true, -4.2f, -4.2f)
        // The absolute verticalTo and arcTo set y to 20.38 and then land on (3.4, 14), so the
        // steps after them do not carry drift from the relative steps above.
        pathBuilder.verticalTo(20.38f)
        pathBuilder.arcTo(5.4f, 5.4f, 0f, false, true, 3.4f, 14f)
        pathBuilder.relativeLineTo(2.85f, -7.75f)
        pathBuilder.relativeCubicTo(0.32f, -0.98f, 0.96f, -1.82f, 1.8f, -2.4f)
        // This ends at (10.8, 3), 0.01 right of the start at (10.79, 3), and close bridges that
        // gap with a straight line.
        pathBuilder.cubicTo(8.87f, 3.28f, 9.83f, 3f, 10.8f, 3f)
        pathBuilder.close()
        // The next contour starts offset by (27.47, 18.47) from the current point.
        pathBuilder.relativeMoveTo(27.47f, 18.47f)
        PathSegments.drawNickMinuteTwo(pathBuilder)
        PathSegments.drawShape436(pathBuilder)
        pathBuilder.relativeArcTo(5.83f, 5.83f, 0f, false, true, -3.06f, -1.5f)
        pathBuilder.relativeArcTo(1.46f, 1.46f, 0f, false, false, -1.0f, -0.39f)
        PathSegments.drawPart46(pathBuilder)
        PathSegments.drawGlyphTailA(pathBuilder)
        PathSegments.drawHalfArc3(pathBuilder)
        PathSegments.drawNickMinute(pathBuilder)
        PathSegments.drawNudgeDotsAlt(pathBuilder)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, -1.02f, -0.4f)
        pathBuilder.relativeCubicTo(-0.4f, 0f, -0.76f, 0.16f, -1.03f, 0.4f)
        PathSegments.drawSmallJoin(pathBuilder)
        PathSegments.drawHalfArc3(pathBuilder)
        pathBuilder.relativeLineTo(-0.01f, -0.01f)
        pathBuilder.relativeLineTo(-0.01f, -0.01f)
        pathBuilder.relativeArcTo(1.46f, 1.46f, 0f, false, false, -1.0f, -0.39f)
        PathSegments.drawPart46(pathBuilder)
        pathBuilder.relativeArcTo(5.83f, 5.83f, 0f, false, true, -3.06f, 1.5f)
        PathSegments.drawNickSmallTwo(pathBuilder)
        pathBuilder.relativeCubicTo(-0.35f, 0.05f, -0.7f, 0.08f, -1.04f, 0.07f)
        PathSegments.weightBar(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.33f, 0.27f, 0.6f, 0.6f, 0.6f)
        PathSegments.drawLineEightSix(pathBuilder)
        PathSegments.drawIconPath773(pathBuilder)
        // Two 4.2-radius arcs form a rounded top, the first rising 4.2 and the second dropping
        // 4.2, the same radius as the outer lower corners.
        pathBuilder.relativeArcTo(4.2f, 4.2f, 0f, false, true, 4.2f, -4.2f)
        PathSegments.drawShortStroke3(pathBuilder)
        pathBuilder.relativeArcTo(4.2f, 4.2f, 0f, false, true, 4.2f, 4.2f)
        PathSegments.drawLongCurve2(pathBuilder)
        PathSegments.drawLineEightSix(pathBuilder)
        pathBuilder.relativeArcTo(0.6f, 0.6f, 0f, false, false, 0.6f, -0.6f)
        pathBuilder.verticalTo(21.53f)
        pathBuilder.relativeCubicTo(-0.34f, 0f, -0.67f, -0.02f, -1.0f, -0.06f)
        pathBuilder.close()
        // This small contour goes out by (-1.24, -1.32) and back by (1.24, 1.31), ending 0.01
        // short of its start, which close then joins.
        pathBuilder.relativeMoveTo(-25.38f, -1.51f)
        pathBuilder.relativeLineTo(-1.24f, -1.32f)
        pathBuilder.relativeLineTo(1.24f, 1.31f)
        pathBuilder.close()
        // This contour has 0.6-radius corners on each side of a straight 3.74-unit run.
        pathBuilder.relativeMoveTo(8.65f, 21.44f)
        PathSegments.drawShortStroke2(pathBuilder)
        PathSegments.drawIconPath773(pathBuilder)
        pathBuilder.relativeArcTo(0.6f, 0.6f, 0f, false, false, -0.6f, -0.6f)
        pathBuilder.relativeHorizontalTo(-3.74f)
        pathBuilder.relativeArcTo(0.6f, 0.6f, 0f, false, false, -0.6f, 0.6f)
        PathSegments.drawLongCurve2(pathBuilder)
        pathBuilder.close()
        // This is an absolute move, so the band contour does not depend on where the previous
        // contour ended.
        pathBuilder.moveTo(10.8f, 6.6f)
        pathBuilder.relativeCubicTo(-0.26f, 0f, -0.5f, 0.08f, -0.7f, 0.21f)
        pathBuilder.relativeCubicTo(-0.22f, 0.15f, -0.37f, 0.36f, -0.44f, 0.57f)
        PathSegments.drawShape494(pathBuilder)
        pathBuilder.relativeLineTo(-2.9f, 7.9f)
        pathBuilder.relativeLineTo(-0.02f, 0.03f)
        pathBuilder.relativeCubicTo(-0.16f, 0.39f, -0.18f, 0.81f, -0.07f, 1.21f)
        pathBuilder.relativeArcTo(1.94f, 1.94f, 0f, false, false, 1.09f, 1.22f)
        pathBuilder.relativeCubicTo(0.48f, 0.15f, 0.99f, 0.19f, 1.5f, 0.12f)
        pathBuilder.relativeCubicTo(0.44f, -0.07f, 0.84f, -0.28f, 1.15f, -0.57f)
        // Arcs of radius 5.05, 5.1 and 5.06 alternate with pairs of 1.62-wide curves, and their x
        // offsets sum to 6.9 + 3.24 + 6.93 + 3.24 + 6.9 = 27.21.
        pathBuilder.relativeArcTo(5.05f, 5.05f, 0f, false, true, 6.9f, -0.01f)
        pathBuilder.relativeCubicTo(0.43f, 0.38f, 1.01f, 0.6f, 1.62f, 0.6f)
        pathBuilder.relativeCubicTo(0.62f, 0f, 1.2f, -0.22f, 1.62f, -0.6f)
        pathBuilder.relativeArcTo(5.1f, 5.1f, 0f, false, true, 6.93f, 0f)
        pathBuilder.relativeCubicTo(0.43f, 0.38f, 1.0f, 0.6f, 1.62f, 0.6f)
        pathBuilder.relativeCubicTo(0.61f, 0f, 1.19f, -0.22f, 1.62f, -0.6f)
        pathBuilder.relativeArcTo(5.06f, 5.06f, 0f, false, true, 6.9f, 0.01f)
        pathBuilder.relativeCubicTo(0.31f, 0.3f, 0.71f, 0.5f, 1.16f, 0.57f)
        pathBuilder.relativeCubicTo(0.5f, 0.07f, 1.02f, 0.03f, 1.5f, -0.12f)
        pathBuilder.relativeLineTo(0.36f, -0.2f)
        pathBuilder.relativeCubicTo(0.34f, -0.26f, 0.57f, -0.61f, 0.69f, -0.99f)
        pathBuilder.relativeCubicTo(0.11f, -0.38f, 0.1f, -0.8f, -0.06f, -1.17f)
        PathSegments.drawTinyDipOne(pathBuilder)
        pathBuilder.relativeLineTo(-3.06f, -7.98f)
        pathBuilder.relativeLineTo(-0.01f, -0.05f)
        pathBuilder.relativeArcTo(1.12f, 1.12f, 0f, false, false, -0.43f, -0.57f)
        pathBuilder.relativeCubicTo(-0.2f, -0.13f, -0.45f, -0.2f, -0.7f, -0.21f)
        // horizontalTo sets x back to 10.8, and close then joins the contour to (10.8, 6.6).
        pathBuilder.horizontalTo(10.8f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1900)
    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2010)
        // drawScaled runs with 48f before drawPath, so its change to the canvas applies to the
        // draw; every absolute coordinate in this path is below 48.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2010)
    }
}
