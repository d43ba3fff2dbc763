/*
 * Builds one filled icon shape once, in the constructor, by issuing move, line, curve and arc
 * commands on the inherited pathBuilder, with one IconPathDrawer call in the middle. drawContent
 * then calls drawScaled with 48, which matches the 48-unit box the coordinates are written in, and
 * fills the finished path with paint. The init block and drawContent are each bracketed by
 * MethodCollector.i and .o calls with the same number, so an early return added between them would
 * leave a pair unmatched.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class AirplaneIcon: PathDrawable() {
    init {
        MethodCollector.i(2390)
        // The first contour starts at (37.4, 5) and the relative steps lead back to it, for
        // example (39.05, 6.25), then (41.27, 16.76), then (40.06, 18.63). lineTo(37.4, 5) returns
        // to the start before close.
        pathBuilder.moveTo(37.4f, 5f)
        pathBuilder.relativeCubicTo(0.78f, -0.05f, 1.48f, 0.48f, 1.65f, 1.25f)
        pathBuilder.relativeLineTo(2.22f, 10.51f)
        pathBuilder.relativeCubicTo(0.18f, 0.85f, -0.36f, 1.7f, -1.21f, 1.87f)
        pathBuilder.relativeLineTo(-1.58f, 0.34f)
        pathBuilder.relativeArcTo(1.58f, 1.58f, 0f, false, true, -1.87f, -1.22f)
        pathBuilder.relativeLineTo(-0.98f, -4.63f)
        pathBuilder.relativeLineTo(-12.79f, 16.56f)
        pathBuilder.relativeCubicTo(-0.53f, 0.7f, -1.52f, 0.82f, -2.2f, 0.29f)
        pathBuilder.relativeLineTo(-1.29f, -0.99f)
        pathBuilder.relativeArcTo(1.58f, 1.58f, 0f, false, true, -0.28f, -2.21f)
        pathBuilder.lineTo(31.9f, 10.15f)
        pathBuilder.relativeLineTo(-5.42f, 0.36f)
        pathBuilder.relativeCubicTo(-0.87f, 0.05f, -1.62f, -0.6f, -1.68f, -1.47f)
        pathBuilder.relativeLineTo(-0.1f, -1.62f)
        pathBuilder.relativeCubicTo(-0.06f, -0.87f, 0.6f, -1.62f, 1.46f, -1.68f)
        pathBuilder.lineTo(37.4f, 5f)
        pathBuilder.close()
        pathBuilder.moveTo(20.1f, 10.47f)
        pathBuilder.relativeCubicTo(0.9f, -0.12f, 1.65f, 0.57f, 1.71f, 1.43f)
        pathBuilder.relativeLineTo(0.11f, 1.6f)
        pathBuilder.relativeCubicTo(0.06f, 0.89f, -0.6f, 1.6f, -1.41f, 1.73f)
        IconPathDrawer.drawTinyDot3(pathBuilder)
        pathBuilder.relativeArcTo(11.57f, 11.57f, 0f, true, false, 13.27f, 9.52f)
        pathBuilder.relativeArcTo(1.66f, 1.66f, 0f, false, true, 1.19f, -1.89f)
        pathBuilder.relativeLineTo(1.56f, -0.4f)
        pathBuilder.relativeCubicTo(0.84f, -0.22f, 1.73f, 0.28f, 1.9f, 1.17f)
        pathBuilder.relativeArcTo(16.44f, 16.44f, 0f, false, true, 0.27f, 3.02f)
        // This arc has both the large-arc and sweep flags set, and it ends exactly on the
        // contour's start (20.1, 10.47), so close adds no extra edge.
        pathBuilder.arcTo(16.33f, 16.33f, 0f, true, true, 20.1f, 10.47f)
        pathBuilder.close()
        // With WINDING, an area covered by both contours stays filled unless the contours wind in
        // opposite directions.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2390)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2495)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2495)
    }
}
