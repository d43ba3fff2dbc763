/*
 * Draws a 48-unit icon as a single path filled with the inherited paint. The constructor appends
 * several closed subpaths to the inherited pathBuilder: an outline started by a shared helper, a
 * digit-like shape, an oval with an inner counter, a dot, a cross-like glyph and a rounded
 * pointer. Because everything sits in one path under WINDING, holes come only from subpaths that
 * wind opposite to an enclosing one. drawContent reads the finished builder and draws it once.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconPathSingle : PathDrawable() {

    init {
        MethodCollector.i(3793)
        // The helper opens the first subpath. The relative steps after it are measured from
        // wherever it leaves the pen.
        SharedPathSegments.startDialOutline(pathBuilder)
        pathBuilder.relativeHorizontalTo(-8.77f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, false, -2.98f, -2.65f)
        SharedPathSegments.appendEdgeLine(pathBuilder)
        pathBuilder.arcTo(3.0f, 3.0f, 0.0f, false, false, 18.91f, 31.0f)
        SharedPathSegments.dialOutlineArcEnd(pathBuilder)
        pathBuilder.relativeCubicTo(-1.71f, -1.94f, -4.1f, -3.0f, -6.87f, -3.0f)
        pathBuilder.relativeCubicTo(-1.3f, 0.0f, -2.53f, 0.24f, -3.64f, 0.7f)
        // This final arc leads back toward the subpath's start before close. If it does not land
        // exactly there, close adds the remaining straight edge.
        pathBuilder.relativeArcTo(21.78f, 21.78f, 0.0f, false, true, -0.75f, -5.7f)
        pathBuilder.close()

        // The offset is measured from the pen position after the previous close, so reordering
        // subpaths would move this digit.
        pathBuilder.relativeMoveTo(24.97f, 21.82f)
        pathBuilder.relativeCubicTo(-0.62f, 0.0f, -1.17f, -0.14f, -1.62f, -0.43f)
        pathBuilder.relativeCubicTo(-0.17f, -0.1f, -0.31f, -0.24f, -0.45f, -0.39f)
        pathBuilder.relativeArcTo(2.64f, 2.64f, 0.0f, false, true, -0.55f, -1.12f)
        pathBuilder.relativeLineTo(-3.63f, 1.08f)
        SharedPathSegments.digitThreeLowerCurveStart(pathBuilder)
        pathBuilder.relativeArcTo(5.64f, 5.64f, 0.0f, false, false, 0.2f, 0.57f)
        pathBuilder.relativeCubicTo(0.92f, 2.19f, 3.18f, 3.43f, 5.94f, 3.43f)
        pathBuilder.relativeCubicTo(4.26f, 0.0f, 6.39f, -2.35f, 6.39f, -5.44f)
        pathBuilder.relativeCubicTo(0.0f, -2.86f, -1.74f, -4.62f, -4.56f, -4.82f)
        pathBuilder.relativeVerticalTo(-0.17f)
        pathBuilder.relativeLineTo(3.54f, -2.79f)
        pathBuilder.relativeVerticalTo(-3.43f)
        SharedPathSegments.appendEdgeLine(pathBuilder)
        SharedPathSegments.digitTopEdge(pathBuilder)
        pathBuilder.relativeHorizontalTo(6.46f)
        SharedPathSegments.digitThreeTopRight(pathBuilder)
        pathBuilder.relativeLineTo(-3.82f, 2.97f)
        SharedPathSegments.digitThreeMiddleJoin(pathBuilder)
        SharedPathSegments.digitThreeMiddleCurve(pathBuilder)
        pathBuilder.relativeCubicTo(1.88f, 0.0f, 2.72f, 0.95f, 2.72f, 2.26f)
        pathBuilder.relativeCubicTo(0.0f, 1.34f, -0.93f, 2.22f, -2.33f, 2.22f)
        pathBuilder.close()

        // This outer oval is traced top, left, bottom, right. It goes from (7.64, 31.0) to (1.0,
        // 39.49), then (7.64, 48.0), then (14.27, 39.49), then back to (7.64, 31.0), which is
        // counterclockwise on screen.
        pathBuilder.moveTo(7.64f, 31.0f)
        pathBuilder.cubicTo(3.44f, 31.0f, 1.0f, 34.37f, 1.0f, 39.49f)
        pathBuilder.smoothCubicTo(3.44f, 48.0f, 7.64f, 48.0f, true)
        pathBuilder.relativeCubicTo(4.22f, 0.0f, 6.63f, -3.4f, 6.63f, -8.51f)
        pathBuilder.relativeCubicTo(0.0f, -5.12f, -2.41f, -8.49f, -6.63f, -8.49f)
        pathBuilder.close()

        // The inner oval is 4.92 wide and 10.63 tall. It is traced left, top, right, bottom, which
        // is clockwise on screen. Under WINDING, a point inside both ovals scores 1 - 1 = 0 and
        // stays unfilled, so together they form a ring.
        pathBuilder.relativeMoveTo(-2.46f, 8.49f)
        pathBuilder.relativeCubicTo(0.0f, -3.5f, 0.94f, -5.3f, 2.46f, -5.3f)
        pathBuilder.relativeCubicTo(1.53f, 0.0f, 2.46f, 1.8f, 2.46f, 5.3f)
        pathBuilder.relativeSmoothCubicTo(-0.93f, 5.33f, -2.46f, 5.33f, true)
        pathBuilder.relativeCubicTo(-1.52f, 0.0f, -2.46f, -1.83f, -2.46f, -5.33f)
        pathBuilder.close()

        // This dot is about 4.36 wide and 4.38 tall. It is a separate closed subpath placed
        // relative to the previous close.
        pathBuilder.relativeMoveTo(11.98f, 8.23f)
        pathBuilder.relativeCubicTo(1.28f, 0.0f, 2.16f, -0.99f, 2.16f, -2.21f)
        pathBuilder.relativeCubicTo(0.0f, -1.2f, -0.88f, -2.17f, -2.16f, -2.17f)
        pathBuilder.relativeCubicTo(-1.31f, 0.0f, -2.2f, 0.97f, -2.2f, 2.17f)
        pathBuilder.relativeCubicTo(0.0f, 1.22f, 0.89f, 2.21f, 2.2f, 2.21f)
        pathBuilder.close()

        // Inline relative lines alternate with crossGlyph helpers. Each relative step after a
        // helper depends on the pen position that helper leaves.
        pathBuilder.relativeMoveTo(26.33f, -0.11f)
        SharedPathSegments.crossGlyphStart(pathBuilder)
        pathBuilder.relativeLineTo(-3.86f, -6.5f)
        pathBuilder.relativeLineTo(3.45f, -5.94f)
        pathBuilder.relativeHorizontalTo(-4.51f)
        SharedPathSegments.crossGlyphTopGap(pathBuilder)
        pathBuilder.relativeLineTo(-1.62f, -3.83f)
        SharedPathSegments.crossGlyphTopNotch(pathBuilder)
        pathBuilder.relativeLineTo(3.49f, 6.03f)
        pathBuilder.relativeLineTo(-3.84f, 6.4f)
        SharedPathSegments.crossGlyphBottomEdge(pathBuilder)
        pathBuilder.relativeLineTo(2.14f, -4.42f)
        SharedPathSegments.crossGlyphBottomNotch(pathBuilder)
        pathBuilder.relativeLineTo(2.0f, 4.43f)
        pathBuilder.close()

        // The absolute move anchors the pointer shape. Its two ends are rounded by the 2.94-radius
        // arc and the short cubics around (7.06, 21.5).
        pathBuilder.moveTo(7.06f, 21.5f)
        pathBuilder.relativeCubicTo(-0.04f, 0.47f, 0.42f, 0.98f, 0.91f, 1.1f)
        pathBuilder.relativeCubicTo(0.09f, 0.01f, 0.47f, 0.11f, 1.04f, 0.27f)
        pathBuilder.relativeCubicTo(2.76f, 0.74f, 10.1f, 2.7f, 11.74f, 2.85f)
        pathBuilder.relativeCubicTo(2.0f, 0.17f, 3.13f, -1.34f, 3.25f, -2.73f)
        pathBuilder.relativeArcTo(2.94f, 2.94f, 0.0f, false, false, -2.73f, -3.25f)
        pathBuilder.relativeCubicTo(-1.65f, -0.14f, -9.2f, 0.52f, -12.05f, 0.77f)
        pathBuilder.relativeLineTo(-1.07f, 0.09f)
        pathBuilder.relativeCubicTo(-0.5f, 0.03f, -1.05f, 0.45f, -1.09f, 0.9f)
        pathBuilder.close()

        // The fill type is set once for the whole builder and applies to every subpath above.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(3793)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3794)
        // Only one draw happens here, so every subpath shares the inherited paint.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.buildPath(), paint)
        MethodCollector.o(3794)
    }

}
