/*
 * Builds two filled outlines once, when the object is constructed, and draws them on every
 * drawContent call. The init block fills the inherited pathBuilder with one contour and a closed
 * loop. The contour is made of radius-8.8 arcs broken by short stepped notches with 0.95-radius
 * corners, and the loop is made of two radius-6 arcs. It then creates its own PathBuilder and
 * Paint for a second outline, which has an outer contour and a scalloped inner contour.
 * drawContent draws the inherited path with the inherited paint first, then the second path with
 * builderPaint on top of it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Extends PathDrawable and uses its pathBuilder, paint, paints and drawScaled members, which this
 * class only calls and never declares.
 */
class BrushIcon3: PathDrawable() {
    /**
     * Paint for the second outline; it is created in init, no setter is called on it in this
     * class, and it is added to the inherited paints collection once the outline is complete.
     */
    private val builderPaint: Paint
    /**
     * Kept apart from the inherited pathBuilder so the second outline can be drawn with
     * builderPaint rather than the inherited paint; it is assigned in init, before its first use.
     */
    private val builder: PathBuilder

    init {
        // MethodCollector.i here and the matching o at the end of init share the number 1909 and
        // bracket all path construction.
        MethodCollector.i(1909)
        // The first contour starts at absolute (32.24, 43.58). Every later relative command
        // measures from wherever the previous command or PathSegments helper left the current
        // point, so reordering or removing any call can shift the rest of the outline.
        pathBuilder.moveTo(32.24f, 43.58f)
        pathBuilder.relativeCubicTo(0f, 0.53f, 0.43f, 0.95f, 0.95f, 0.95f)
        PathSegments.drawLongTick3(pathBuilder)
        PathSegments.drawIconPath237(pathBuilder)
        pathBuilder.relativeVerticalTo(-0.89f)
        // Radius-8.8 arcs alternate with 0.63 steps and 0.95-radius corners, and the pattern
        // recurs with mirrored signs around the contour: this arc moves by (3, -1.24) and a later
        // one by (-3, 1.24).
        pathBuilder.relativeArcTo(8.8f, 8.8f, 0f, false, false, 3f, -1.24f)
        pathBuilder.relativeLineTo(0.63f, 0.63f)
        pathBuilder.relativeCubicTo(0.37f, 0.37f, 0.97f, 0.37f, 1.35f, 0f)
        pathBuilder.relativeLineTo(1.24f, -1.25f)
        pathBuilder.relativeArcTo(0.95f, 0.95f, 0f, false, false, 0f, -1.34f)
        pathBuilder.relativeLineTo(-0.63f, -0.63f)
        pathBuilder.relativeArcTo(8.8f, 8.8f, 0f, false, false, 1.24f, -3f)
        pathBuilder.relativeHorizontalTo(0.89f)
        PathSegments.drawIconPath237(pathBuilder)
        PathSegments.drawIconPath117(pathBuilder)
        pathBuilder.relativeArcTo(0.95f, 0.95f, 0f, false, false, -0.95f, -0.95f)
        pathBuilder.relativeHorizontalTo(-0.89f)
        pathBuilder.relativeArcTo(8.8f, 8.8f, 0f, false, false, -1.24f, -3f)
        pathBuilder.relativeLineTo(0.63f, -0.62f)
        pathBuilder.relativeArcTo(0.95f, 0.95f, 0f, false, false, 0f, -1.35f)
        pathBuilder.relativeLineTo(-1.24f, -1.24f)
        PathSegments.drawShape643(pathBuilder)
        pathBuilder.relativeLineTo(-0.63f, 0.62f)
        pathBuilder.relativeArcTo(8.8f, 8.8f, 0f, false, false, -3f, -1.24f)
        PathSegments.drawNotchSmall2(pathBuilder)
        pathBuilder.relativeArcTo(0.95f, 0.95f, 0f, false, false, -0.95f, -0.96f)
        // This is the contour's only absolute step: x is set to 33.2 whatever the relative steps
        // before it added up to, and y is kept.
        pathBuilder.horizontalTo(33.2f)
        pathBuilder.relativeArcTo(0.95f, 0.95f, 0f, false, false, -0.95f, 0.96f)
        PathSegments.drawIconPart52(pathBuilder)
        pathBuilder.relativeArcTo(8.8f, 8.8f, 0f, false, false, -3f, 1.24f)
        pathBuilder.relativeLineTo(-0.62f, -0.62f)
        PathSegments.drawShape643(pathBuilder)
        pathBuilder.relativeLineTo(-1.24f, 1.24f)
        pathBuilder.relativeArcTo(0.95f, 0.95f, 0f, false, false, 0f, 1.35f)
        pathBuilder.relativeLineTo(0.62f, 0.63f)
        pathBuilder.relativeArcTo(8.8f, 8.8f, 0f, false, false, -1.24f, 2.99f)
        pathBuilder.relativeHorizontalTo(-0.88f)
        pathBuilder.relativeArcTo(0.95f, 0.95f, 0f, false, false, -0.96f, 0.95f)
        pathBuilder.relativeVerticalTo(1.76f)
        pathBuilder.relativeCubicTo(0f, 0.53f, 0.43f, 0.95f, 0.96f, 0.95f)
        pathBuilder.relativeHorizontalTo(0.88f)
        pathBuilder.relativeArcTo(8.8f, 8.8f, 0f, false, false, 1.24f, 3f)
        pathBuilder.relativeLineTo(-0.62f, 0.63f)
        pathBuilder.relativeArcTo(0.95f, 0.95f, 0f, false, false, 0f, 1.34f)
        pathBuilder.relativeLineTo(1.24f, 1.25f)
        pathBuilder.relativeCubicTo(0.37f, 0.37f, 0.98f, 0.37f, 1.35f, 0f)
        pathBuilder.relativeLineTo(0.63f, -0.63f)
        pathBuilder.relativeArcTo(8.8f, 8.8f, 0f, false, false, 2.99f, 1.24f)
        pathBuilder.relativeVerticalTo(0.89f)
        // close joins the end point to the contour's start with a straight line, so any small gap
        // left by the relative steps is bridged.
        pathBuilder.close()
        // Starts a separate subpath offset by (7.84, -9.55) from the current point.
        pathBuilder.relativeMoveTo(7.84f, -9.55f)
        // Each of the two radius-6 arcs spans a 12.02 chord, the first going left with the
        // large-arc flag and the second going back right without it. Both have sweep set, so
        // together they trace one closed loop about 12 units across.
        pathBuilder.relativeArcTo(6f, 6f, 0f, true, true, -12.02f, 0f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, false, true, 12.02f, 0f)
        pathBuilder.close()
        // Under the WINDING (non-zero) rule, regions whose net winding is zero stay unfilled, so
        // whether the loop shows as a hole depends on its direction relative to the surrounding
        // contour.
        pathBuilder.setFillType(Path.FillType.WINDING)

        // Second outline, drawn with its own paint
        builderPaint = Paint()
        // Must be assigned before the first builder call below.
        builder = PathBuilder()
        // The outer contour starts at (10.63, 3), and the horizontal run ends at x = 10.63 + 25.75
        // = 36.38.
        builder.moveTo(10.63f, 3f)
        builder.relativeHorizontalTo(25.75f)
        builder.relativeCubicTo(0.95f, 0f, 1.89f, 0.29f, 2.67f, 0.83f)
        PathSegments.drawCornerBend(builder)
        builder.relativeArcTo(4.62f, 4.62f, 0f, false, true, 1.76f, 2.33f)
        builder.relativeLineTo(2.96f, 7.72f)
        // The radius-5.29 arcs here and further down form the lower corners on the two sides of
        // the outline.
        builder.relativeArcTo(5.29f, 5.29f, 0f, false, true, -1.72f, 6.16f)
        builder.relativeVerticalTo(2.08f)
        builder.relativeCubicTo(0f, 0.52f, -0.42f, 0.94f, -0.94f, 0.94f)
        PathSegments.drawIconShape042(builder)
        builder.relativeArcTo(0.94f, 0.94f, 0f, false, true, -0.93f, -0.94f)
        builder.relativeVerticalTo(-0.99f)
        builder.relativeArcTo(7f, 7f, 0f, false, true, -0.5f, -0.05f)
        PathSegments.drawNickLeft(builder)
        builder.relativeArcTo(5.7f, 5.7f, 0f, false, true, -3f, -1.48f)
        PathSegments.drawFlatSwoosh(builder)
        builder.relativeSmoothCubicTo(-0.73f, 0.15f, -0.98f, 0.38f, true)
        PathSegments.drawGlyphTailA(builder)
        PathSegments.drawNickMinute(builder)
        PathSegments.drawArcRight(builder)
        PathSegments.drawShape292(builder)
        builder.relativeArcTo(1.48f, 1.48f, 0f, false, false, -1.01f, -0.39f)
        builder.relativeCubicTo(-0.4f, 0f, -0.75f, 0.15f, -1f, 0.39f)
        PathSegments.drawNickMinuteTwo(builder)
        builder.relativeLineTo(-0.01f, 0.02f)
        PathSegments.drawArcRight(builder)
        builder.relativeLineTo(-0.02f, -0.01f)
        builder.relativeLineTo(-0.01f, -0.02f)
        PathSegments.drawFlatSwoosh(builder)
        builder.relativeSmoothCubicTo(-0.74f, 0.15f, -0.99f, 0.38f, true)
        builder.relativeArcTo(5.7f, 5.7f, 0f, false, true, -3f, 1.47f)
        PathSegments.drawNickMinuteTwo(builder)
        PathSegments.drawLowerJoin(builder)
        builder.relativeArcTo(7f, 7f, 0f, false, true, -0.75f, 0.06f)
        // Going down 18.9 and then right 13.25 makes the straight lower run before the 0.94-radius
        // rounded step.
        builder.relativeVerticalTo(18.9f)
        builder.relativeHorizontalTo(13.25f)
        builder.relativeCubicTo(0.52f, 0f, 0.94f, 0.42f, 0.94f, 0.94f)
        PathSegments.drawTipStep(builder)
        builder.relativeCubicTo(0f, 0.51f, -0.42f, 0.93f, -0.94f, 0.93f)
        PathSegments.drawGlyph8Point61(builder)
        builder.relativeArcTo(3.75f, 3.75f, 0f, false, true, -3.76f, -3.75f)
        // verticalTo sets an absolute y of 19.83 and keeps x.
        builder.verticalTo(19.83f)
        builder.relativeArcTo(5.29f, 5.29f, 0f, false, true, -1.45f, -6.05f)
        builder.relativeLineTo(2.78f, -7.6f)
        builder.relativeCubicTo(0.32f, -0.96f, 0.94f, -1.78f, 1.77f, -2.35f)
        // This absolute arcTo ends exactly at the start point (10.63, 3), so the close that
        // follows adds no visible segment.
        builder.arcTo(4.75f, 4.75f, 0f, false, true, 10.63f, 3f)
        builder.close()
        // The inner contour begins 3.51 below the current point.
        builder.relativeMoveTo(0f, 3.51f)
        builder.relativeCubicTo(-0.25f, 0f, -0.5f, 0.08f, -0.69f, 0.21f)
        builder.relativeArcTo(1.1f, 1.1f, 0f, false, false, -0.42f, 0.57f)
        builder.relativeLineTo(-0.02f, 0.03f)
        builder.relativeLineTo(-2.83f, 7.74f)
        builder.relativeLineTo(-0.02f, 0.03f)
        builder.relativeCubicTo(-0.16f, 0.38f, -0.18f, 0.8f, -0.07f, 1.2f)
        builder.relativeArcTo(1.91f, 1.91f, 0f, false, false, 1.07f, 1.2f)
        builder.relativeCubicTo(0.47f, 0.14f, 0.98f, 0.18f, 1.47f, 0.11f)
        builder.relativeArcTo(2.2f, 2.2f, 0f, false, false, 1.14f, -0.55f)
        // Large arcs of radius 4.95, 4.99 and 4.95 alternate with 2.4-radius arcs to form the
        // scalloped lower edge. Their x offsets sum to 6.76 + 3.18 + 6.78 + 3.18 + 6.76 = 26.66.
        builder.relativeArcTo(4.95f, 4.95f, 0f, false, true, 6.76f, -0.02f)
        builder.relativeArcTo(2.4f, 2.4f, 0f, false, false, 3.18f, 0f)
        builder.relativeArcTo(4.99f, 4.99f, 0f, false, true, 6.78f, 0f)
        builder.relativeArcTo(2.4f, 2.4f, 0f, false, false, 3.18f, 0f)
        builder.relativeArcTo(4.95f, 4.95f, 0f, false, true, 6.76f, 0.01f)
        builder.relativeCubicTo(0.3f, 0.3f, 0.7f, 0.49f, 1.13f, 0.56f)
        builder.relativeCubicTo( 0.5f, 0.07f, 1f, 0.03f, 1.47f, -0.12f)
        builder.relativeCubicTo(0.13f, -0.06f, 0.25f, -0.12f, 0.36f, -0.2f)
        builder.relativeCubicTo(0.34f, -0.25f, 0.57f, -0.6f, 0.68f, -0.96f)
        builder.relativeCubicTo(0.11f, -0.39f, 0.1f, -0.79f, -0.05f, -1.16f)
        PathSegments.drawTinyDipOne(builder)
        builder.relativeLineTo(-3f, -7.82f)
        builder.relativeLineTo(-0.02f, -0.04f)
        builder.relativeArcTo(1.1f, 1.1f, 0f, false, false, -0.42f, -0.57f)
        builder.relativeCubicTo(-0.2f, -0.13f, -0.44f, -0.2f, -0.7f, -0.2f)
        // x returns to 10.64, which is 0.01 right of the outer start's 10.63; close then draws a
        // straight line to this inner contour's own start.
        builder.horizontalTo(10.64f)
        builder.close()
        // Each builder keeps its own fill type, so this line has to be repeated for the second
        // path.
        builder.setFillType(Path.FillType.WINDING)
        // Added only after the second outline is fully built.
        paints.add(builderPaint)
        MethodCollector.o(1909)
    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1996)
        // drawScaled runs with 48f before both drawPath calls, so its effect on the canvas is in
        // place for them; every absolute coordinate in both paths is below 48.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // This path is drawn second, so the builderPaint outline covers the first path wherever
        // the two overlap.
        canvas.drawPath(builder.path, builderPaint)
        MethodCollector.o(1996)
    }
}
