/*
 * Builds a five-pointed star outline in init and draws it with the inherited paint after
 * drawScaled with 48. The first contour is the inner star, traced counterclockwise on screen from
 * its lower-left point. The second is the outer star, traced clockwise. WINDING fill therefore
 * leaves the inner region unpainted, and only the band between the two contours shows.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShareIcon10 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2043)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2043)
    }

    init {
        MethodCollector.i(1973)
        // As the first command, this relative move, taken from the origin, starts at (13.74,
        // 39.27). The contour's last step returns exactly there, and the relativeMoveTo after
        // close is measured from that point.
        pathBuilder.relativeMoveTo(13.74f, 39.27f)
        pathBuilder.relativeLineTo(8.47f, -4.22f)
        pathBuilder.relativeArcTo(4.01f, 4.01f, 0f, false, true, 3.58f, 0f)
        pathBuilder.relativeLineTo(8.47f, 4.22f)
        // The absolute points here and at (24, 7.35) pin two vertices of the inner star. Rounding
        // in the relative steps before them does not carry past these points.
        pathBuilder.lineTo(32.8f, 29.1f)
        pathBuilder.relativeArcTo(4f, 4f, 0f, false, true, 1.14f, -3.4f)
        pathBuilder.relativeLineTo(5.96f, -5.95f)
        pathBuilder.relativeLineTo(-8.8f, -1.35f)
        pathBuilder.relativeArcTo(4.01f, 4.01f, 0f, false, true, -3.03f, -2.28f)
        pathBuilder.lineTo(24f, 7.35f)
        pathBuilder.relativeLineTo(-4.07f, 8.78f)
        pathBuilder.relativeArcTo(4.01f, 4.01f, 0f, false, true, -3.03f, 2.28f)
        pathBuilder.relativeLineTo(-8.8f, 1.35f)
        pathBuilder.relativeLineTo(5.96f, 5.94f)
        pathBuilder.relativeArcTo(4f, 4f, 0f, false, true, 1.14f, 3.4f)
        pathBuilder.relativeLineTo(-1.46f, 10.17f)
        pathBuilder.close()
        // The outer contour starts at (23.54, 37.73), the bottom notch between the two lower
        // points, and heads to the lower-left point first, the opposite turn to the inner contour.
        pathBuilder.relativeMoveTo(9.8f, -1.54f)
        pathBuilder.relativeLineTo(-10.13f, 5.05f)
        pathBuilder.relativeArcTo(2.02f, 2.02f, 0f, false, true, -2.9f, -2.08f)
        pathBuilder.relativeLineTo(1.72f, -12.02f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.28f, -0.85f)
        // This absolute point fixes the outer left tip at (4.59, 20.5). The remaining relative
        // steps then mirror the left half about x ≈ 24.
        pathBuilder.lineTo(4.59f, 20.5f)
        pathBuilder.relativeArcTo(2.01f, 2.01f, 0f, false, true, 1.13f, -3.41f)
        pathBuilder.relativeLineTo(10.73f, -1.65f)
        pathBuilder.relativeCubicTo(0.33f, -0.05f, 0.62f, -0.26f, 0.76f, -0.57f)
        pathBuilder.relativeLineTo(4.96f, -10.7f)
        pathBuilder.relativeArcTo(2.02f, 2.02f, 0f, false, true, 3.66f, 0f)
        pathBuilder.relativeLineTo(4.96f, 10.7f)
        pathBuilder.relativeCubicTo(0.14f, 0.3f, 0.43f, 0.52f, 0.76f, 0.57f)
        pathBuilder.relativeLineTo(10.73f, 1.65f)
        pathBuilder.relativeArcTo(2.01f, 2.01f, 0f, false, true, 1.13f, 3.41f)
        pathBuilder.relativeLineTo(-7.36f, 7.33f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.28f, 0.85f)
        pathBuilder.relativeLineTo(1.72f, 12.02f)
        pathBuilder.relativeArcTo(2.02f, 2.02f, 0f, false, true, -2.9f, 2.08f)
        pathBuilder.relativeLineTo(-10.14f, -5.05f)
        pathBuilder.relativeArcTo(1.01f, 1.01f, 0f, false, false, -0.9f, 0f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1973)
    }
}
