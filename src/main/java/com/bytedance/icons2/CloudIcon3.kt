/*
 * Draws two outlines, both built once at construction: the inherited pathBuilder, extended in
 * init, and the private path. drawContent calls drawScaled, draws pathBuilder with the inherited
 * paint and then draws path with paint9, so path covers pathBuilder wherever they overlap. The
 * init contour begins with traceIconPath12 and ends with drawGlyph69, the same helpers
 * BookmarkIcon places around its own contour, so edits to them change both classes.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CloudIcon3 : PathDrawable() {

    /**
     * This is a single closed contour of mostly relative cubics and arcs. The moveTo is the only
     * absolute point written here, so every later step hangs on the ones before it.
     */
    private val path = PathBuilder().apply {
        moveTo(40.82f, 29.77f)
        relativeArcTo(6.97f, 6.97f, 0f, false, false, -4.29f, -1.27f)
        PathSegments.arcBezierTo(this)
        relativeArcTo(6.63f, 6.63f, 0f, false, false, -4.62f, 1.9f)
        relativeArcTo(4.6f, 4.6f, 0f, false, false, -1.19f, 2.6f)
        relativeCubicTo(-0.01f, 0.13f, 0.03f, 0.24f, 0.1f, 0.33f)
        relativeCubicTo(0.1f, 0.1f, 0.23f, 0.17f, 0.38f, 0.17f)
        PathSegments.traceVerticalTo16(this)
        relativeCubicTo(0.27f, 0f, 0.48f, -0.22f, 0.57f, -0.48f)
        relativeCubicTo(0.22f, -0.65f, 0.87f, -1.1f, 1.73f, -1.17f)
        PathSegments.traceQuarterArc2(this)
        relativeCubicTo(0.64f, 0f, 1.17f, 0.22f, 1.49f, 0.6f)
        relativeArcTo(1.43f, 1.43f, 0f, false, true, 0.35f, 0.99f)
        relativeCubicTo(0.02f, 0.7f, -0.47f, 1.27f, -1.24f, 1.52f)
        relativeArcTo(2.96f, 2.96f, 0f, false, true, -0.94f, 0.13f)
        PathSegments.traceSmallLeftLine(this)
        PathSegments.traceShape552(this)
        relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.5f, 0.5f)
        PathSegments.traceShortCurve3(this)
        relativeArcTo(3.87f, 3.87f, 0f, false, true, 0.87f, 0.1f)
        relativeCubicTo(0.92f, 0.23f, 1.51f, 0.8f, 1.5f, 1.56f)
        relativeCubicTo(0.02f, 1f, -0.83f, 1.69f, -2.03f, 1.69f)
        relativeCubicTo(-0.88f, 0f, -1.58f, -0.33f, -1.92f, -0.85f)
        relativeCubicTo(-0.06f, -0.08f, -0.1f, -0.17f, -0.14f, -0.27f)
        relativeCubicTo(-0.1f, -0.25f, -0.31f, -0.48f, -0.59f, -0.48f)
        PathSegments.traceHorizontalCubic305(this)
        relativeArcTo(0.49f, 0.49f, 0f, false, false, -0.33f, 0.13f)
        relativeCubicTo(-0.1f, 0.1f, -0.16f, 0.23f, -0.14f, 0.38f)
        relativeArcTo(4.53f, 4.53f, 0f, false, false, 1.04f, 2.42f)
        relativeCubicTo(1.13f, 1.35f, 3.07f, 2.17f, 5.43f, 2.17f)
        relativeCubicTo(3.91f, 0f, 6.67f, -2f, 6.66f, -4.81f)
        relativeCubicTo(0.01f, -1.97f, -1.3f, -3.35f, -3.88f, -3.63f)
        PathSegments.traceTinyDip(this)
        relativeCubicTo(1.9f, -0.2f, 3.3f, -1.43f, 3.28f, -3.22f)
        relativeCubicTo(0.01f, -1.38f, -0.63f, -2.56f, -1.74f, -3.39f)
        close()
        fillType = Path.FillType.WINDING
    }

    private val paint9 = Paint()

    init {
        pathBuilder.apply {
            PathSegments.traceIconPath12(this)
            // Traced from (36.53, 25.3): the cubic reaches (40.96, 26.2) and the arc goes to
            // (27.9, 43.86). The three relative arcs then reach (26.85, 40.69), (30.25, 36.65) and
            // (27.16, 32.65), and the last cubic's (9.37, -7.35) lands back on (36.53, 25.3).
            // Because of that, close adds no visible segment, and changing any of these steps
            // opens a gap.
            moveTo(36.53f, 25.3f)
            relativeCubicTo(1.51f, 0f, 3.05f, 0.3f, 4.43f, 0.9f)
            // The chord from (40.96, 26.2) to (27.9, 43.86) is about 22, under the 34 diameter, so
            // with the large-arc flag set the arc takes the longer way round.
            arcTo(17f, 17f, 0f, true, false, 27.9f, 43.86f)
            relativeArcTo(7.69f, 7.69f, 0f, false, true, -1.05f, -3.17f)
            relativeArcTo(3.66f, 3.66f, 0f, false, true, 3.4f, -4.04f)
            relativeArcTo(3.64f, 3.64f, 0f, false, true, -3.09f, -4f)
            relativeCubicTo(0.53f, -4.82f, 4.93f, -7.35f, 9.37f, -7.35f)
            close()
            PathSegments.drawGlyph69(this)
            fillType = Path.FillType.WINDING
        }
        // paint9 is the only paint this class adds to paints.
        paints.add(paint9)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint9)
    }
}
