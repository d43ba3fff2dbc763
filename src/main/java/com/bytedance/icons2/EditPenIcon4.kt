/*
 * Builds two independent closed paths when constructed and draws them one over the other.
 * pathBuilder, inherited from PathDrawable, is traced almost entirely with relative commands, so
 * every offset depends on the pen position left by the previous call, including the shared
 * IconPathParts.Segments helper calls. pathBuilder22 holds a symmetric second shape built from
 * lines and two large-arc loops. drawContent calls drawScaled with 48 first, then paints
 * pathBuilder with paint and pathBuilder22 with strokePaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class EditPenIcon4 : PathDrawable() {
    /**
     * Default Paint that this class never configures. It is handed to the inherited paints list
     * after both paths are built.
     */
    private val strokePaint: Paint = Paint()
    /**
     * Second path, drawn separately so it can use strokePaint.
     */
    private val pathBuilder22 = PathBuilder()
    init {
        MethodCollector.i(2476)
        pathBuilder.relativeMoveTo(36.2f, 5.64f)
        pathBuilder.relativeLineTo(-21f, 3.2f)
        // Taking the start as (36.2, 5.64), the line ends at (15.2, 8.84) and this arc at (13.6,
        // 10.8). relativeVerticalTo(19.9) then reaches (13.6, 30.7).
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -1.6f, 1.96f)
        pathBuilder.relativeVerticalTo(19.9f)
        pathBuilder.relativeCubicTo(0f, 0.14f, -1.72f, 0.74f, -2.6f, 1.05f)
        pathBuilder.relativeLineTo(-0.5f, 0.18f)
        pathBuilder.relativeCubicTo(-1.4f, 0.47f, -3.9f, 1.73f, -3.9f, 4.95f)
        pathBuilder.relativeArcTo(4.15f, 4.15f, 0f, false, false, 3.9f, 4.28f)
        pathBuilder.relativeCubicTo(3.6f, 0.22f, 7.1f, -2.28f, 7.1f, -5.78f)
        pathBuilder.relativeVerticalTo(-19.6f)
        // Any change to an earlier relative step moves this segment and everything after it, since
        // no absolute coordinate re-anchors the path.
        pathBuilder.relativeLineTo(17f, -2.74f)
        IconPathParts.Segments.drawShape092(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.32f, 0.3f, 0.56f, 0.62f, 0.48f)
        pathBuilder.relativeLineTo(2.62f, -0.65f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.76f, -0.97f)
        IconPathParts.Segments.drawLineJoin(pathBuilder)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -2.4f, -1.96f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        pathBuilder22.relativeMoveTo(29.25f, 35.89f)
        pathBuilder22.relativeLineTo(1.92f, -2.46f)
        pathBuilder22.relativeLineTo(-2.55f, -3.27f)
        pathBuilder22.relativeCubicTo(-0.58f, -0.78f, -0.37f, -2.67f, 0.77f, -3.7f)
        pathBuilder22.relativeCubicTo(0.23f, -0.21f, 0.65f, -0.35f, 0.77f, -0.2f)
        // The two diagonal pairs mirror each other: up 4.24 by 3.29 on one side and 3.3 on the
        // other. This keeps the shape nearly symmetric about its center line.
        pathBuilder22.relativeLineTo(3.29f, 4.24f)
        pathBuilder22.relativeLineTo(3.3f, -4.23f)
        pathBuilder22.relativeCubicTo(0.11f, -0.16f, 0.53f, -0.02f, 0.76f, 0.19f)
        pathBuilder22.relativeCubicTo(1.14f, 1.03f, 1.35f, 2.92f, 0.77f, 3.7f)
        pathBuilder22.relativeLineTo(-2.55f, 3.27f)
        pathBuilder22.relativeLineTo(1.92f, 2.46f)
        // Both the large-arc and sweep flags are true, so each of these arcs takes the long way
        // round its radius of about 3.27. This makes two near-circular lobes at the bottom.
        pathBuilder22.relativeArcTo(3.27f, 3.27f, 0f, true, true, -2.69f, 2.4f)
        pathBuilder22.relativeLineTo(-1.51f, -1.93f)
        pathBuilder22.relativeLineTo(-1.5f, 1.94f)
        pathBuilder22.relativeArcTo(3.28f, 3.28f, 0f, true, true, -2.7f, -2.41f)
        pathBuilder22.close()
        pathBuilder22.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
        MethodCollector.o(2476)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2529)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        // Drawn second, on top of the first path.
        canvas.drawPath(pathBuilder22.getPath(), strokePaint)
        MethodCollector.o(2529)
    }
}
