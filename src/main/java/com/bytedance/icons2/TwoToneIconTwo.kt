/*
 * Builds and paints a two-layer icon made of outlines with rounded corners. The init block traces
 * one outline into the inherited pathBuilder for the inherited paint and another into path for
 * fillPaint, both under WINDING. drawContent then draws them in that order on every call. The 48
 * passed to drawScaled matches the range of the absolute coordinates, all of which lie between 0
 * and 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class TwoToneIconTwo : PathDrawable() {
    private val fillPaint = Paint()
    private val path = PathBuilder()

    init {
        MethodCollector.i(3549)
        pathBuilder.moveTo(38.0f, 7.1f)
        // Each corner is a run of relative curves and 4.74-radius arcs. From (38, 7.1), the three
        // curves reach (43.27, 7.58), (45.45, 9.49) and (46, 14.11), and the later corners repeat
        // these offsets with their signs flipped.
        pathBuilder.relativeCubicTo(2.8f, 0.0f, 4.2f, 0.0f, 5.27f, 0.48f)
        pathBuilder.relativeCubicTo(0.94f, 0.42f, 1.7f, 1.09f, 2.18f, 1.91f)
        pathBuilder.relativeCubicTo(0.55f, 0.94f, 0.55f, 2.17f, 0.55f, 4.62f)
        IconPathDrawer.drawRowFifteen(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 2.45f, 0.0f, 3.68f, -0.55f, 4.62f)
        pathBuilder.relativeArcTo(4.74f, 4.74f, 0.0f, false, true, -2.18f, 1.91f)
        IconPathDrawer.drawCurveWide(pathBuilder)
        IconPathDrawer.drawCurveHook(pathBuilder)
        pathBuilder.relativeArcTo(4.74f, 4.74f, 0.0f, false, true, -2.19f, -1.91f)
        // An absolute point on x = 2, the left edge of this outline, so the left side does not
        // depend on where the preceding helper calls leave the current point.
        pathBuilder.cubicTo(2.0f, 18.67f, 2.0f, 17.44f, 2.0f, 14.99f)
        IconPathDrawer.drawNotchSmall2(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -2.45f, 0.0f, -3.68f, 0.54f, -4.62f)
        pathBuilder.relativeArcTo(4.74f, 4.74f, 0.0f, false, true, 2.19f, -1.91f)
        pathBuilder.cubicTo(5.8f, 7.1f, 7.2f, 7.1f, 10.0f, 7.1f)
        IconPathDrawer.drawGlyph274(pathBuilder)
        // WINDING here, unlike the EVEN_ODD used for the first layer of the other two icons, so
        // overlapping subpaths in this outline stay filled unless they run in opposite directions.
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        paint.color = -49299
        path.moveTo(23.7f, 26.0f)
        path.relativeCubicTo(2.8f, 0.0f, 4.2f, 0.0f, 5.27f, 0.48f)
        path.relativeCubicTo(0.94f, 0.42f, 1.7f, 1.1f, 2.19f, 1.93f)
        path.relativeCubicTo(0.54f, 0.94f, 0.54f, 2.18f, 0.54f, 4.65f)
        IconPathDrawer.drawIconPart52(path)
        path.relativeCubicTo(0.0f, 2.47f, 0.0f, 3.7f, -0.54f, 4.65f)
        path.relativeArcTo(4.75f, 4.75f, 0.0f, false, true, -2.19f, 1.93f)
        path.cubicTo(27.9f, 41.0f, 26.5f, 41.0f, 23.7f, 41.0f)
        IconPathDrawer.drawBaseCurve(path)
        path.relativeArcTo(4.75f, 4.75f, 0.0f, false, true, -2.19f, -1.93f)
        path.cubicTo(2.0f, 37.65f, 2.0f, 36.41f, 2.0f, 33.94f)
        // The same helper is appended in both outlines, each time after a point at x = 2, so
        // editing it changes both layers.
        IconPathDrawer.drawNotchSmall2(path)
        path.relativeCubicTo(0.0f, -2.47f, 0.0f, -3.7f, 0.54f, -4.65f)
        path.relativeArcTo(4.75f, 4.75f, 0.0f, false, true, 2.19f, -1.93f)
        IconPathDrawer.drawShape462(path)
        path.relativeHorizontalTo(13.7f)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = -16595489
        paints.add(fillPaint)
        MethodCollector.o(3549)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3657)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), fillPaint)
        MethodCollector.o(3657)
    }
}
