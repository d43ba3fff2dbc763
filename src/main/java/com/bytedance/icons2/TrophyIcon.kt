/*
 * Builds two filled shapes, mostly from explicit coordinates, and draws them on every drawContent
 * call: pathBuilder with paint, then innerPath with fillPaint over it. pathBuilder is one closed
 * outline: arcs near the top, walls and a floor about 2.8 thick, and an outer floor at y 40.9 over
 * an inner one at y 38.09. innerPath is a slanted shape from (31.95, 7.21) with a second contour
 * inside it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class TrophyIcon : PathDrawable(){
    private val fillPaint : Paint
    private val innerPath : PathBuilder
    init{
        MethodCollector.i(4274)
            pathBuilder.apply {
                moveTo(18.41f, 17.6f)
                relativeArcTo(0.5f, 0.5f, 0.0f, false, false, -0.3f, -0.1f)
                relativeHorizontalTo(-1.46f)
                // From (16.65, 17.5) arcs of radius 5.17 and 5.1 reach (21.19, 10.01) and then
                // (25.95, 13.34). The 7.84 arc after them swings back to (13.33, 15.16).
                relativeArcTo(5.17f, 5.17f, 0.0f, false, true, 4.54f, -7.49f)
                relativeArcTo(5.1f, 5.1f, 0.0f, false, true, 4.76f, 3.33f)
                relativeCubicTo(0.07f, 0.2f, 0.34f, 0.24f, 0.47f, 0.07f)
                relativeLineTo(1.42f, -1.91f)
                relativeArcTo(0.48f, 0.48f, 0.0f, false, false, 0.03f, -0.54f)
                relativeArcTo(7.84f, 7.84f, 0.0f, false, false, -14.54f, 4.2f)
                relativeCubicTo(0.0f, 0.82f, 0.12f, 1.6f, 0.34f, 2.34f)
                // horizontalTo is absolute, so the top-left corner stays at (9.34, 17.5) whatever
                // the cubic before it adds.
                horizontalTo(9.34f)
                relativeCubicTo(-1.9f, 0.0f, -3.4f, 1.66f, -3.23f, 3.57f)
                // The outer left wall runs from (6.11, 21.07) to (7.63, 37.92), and the inner one
                // from (8.88, 20.82) to (10.39, 37.67). Both move (1.52, 16.85) or (1.51, 16.85),
                // so the walls are parallel.
                relativeLineTo(1.52f, 16.85f)
                relativeArcTo(3.25f, 3.25f, 0.0f, false, false, 3.22f, 2.98f)
                relativeHorizontalTo(20.67f)
                relativeCubicTo(1.68f, 0.0f, 3.08f, -1.3f, 3.23f, -2.98f)
                relativeLineTo(0.7f, -7.54f)
                relativeArcTo(0.5f, 0.5f, 0.0f, false, false, -0.2f, -0.45f)
                relativeLineTo(-1.98f, -1.45f)
                relativeArcTo(0.25f, 0.25f, 0.0f, false, false, -0.4f, 0.18f)
                // The right wall rises only to y 30.38 outside and y 28.66 inside. The left wall
                // reaches about y 21.
                relativeLineTo(-0.88f, 9.0f)
                relativeArcTo(0.46f, 0.46f, 0.0f, false, true, -0.47f, 0.43f)
                horizontalTo(10.85f)
                relativeArcTo(0.46f, 0.46f, 0.0f, false, true, -0.46f, -0.42f)
                lineTo(8.88f, 20.82f)
                relativeArcTo(0.47f, 0.47f, 0.0f, false, true, 0.46f, -0.51f)
                traceBolt()
                relativeCubicTo(0.24f, 0.0f, 0.34f, -0.3f, 0.15f, -0.45f)
                lineTo(18.4f, 17.6f)
                close()
                setFillType(Path.FillType.WINDING)
            }
        

        fillPaint = Paint().apply {}
    innerPath = PathBuilder()
    innerPath.apply {
moveTo(31.95f, 7.21f)
relativeArcTo(0.63f, 0.63f, 0.0f, false, false, -1.0f, 0.5f)
relativeLineTo(-0.03f, 2.48f)
relativeCubicTo(0.0f, 0.13f, -0.05f, 0.26f, -0.12f, 0.37f)
relativeLineTo(-3.32f, 4.62f)
relativeArcTo(0.63f, 0.63f, 0.0f, false, true, -0.37f, 0.25f)
relativeLineTo(-5.08f, 1.23f)
relativeArcTo(0.64f, 0.64f, 0.0f, false, false, -0.22f, 1.13f)
relativeLineTo(5.53f, 4.07f)
relativeLineTo(-0.02f, 0.04f)
relativeLineTo(-3.99f, 6.48f)
relativeCubicTo(-0.17f, 0.28f, -0.1f, 0.65f, 0.16f, 0.84f)
relativeLineTo(0.07f, 0.06f)
relativeCubicTo(0.27f, 0.2f, 0.64f, 0.15f, 0.85f, -0.1f)
relativeLineTo(4.86f, -5.85f)
relativeArcTo(0.65f, 0.65f, 0.0f, false, false, 0.03f, -0.03f)
relativeLineTo(5.53f, 4.06f)
relativeArcTo(0.63f, 0.63f, 0.0f, false, false, 1.0f, -0.56f)
relativeLineTo(-0.42f, -5.27f)
relativeArcTo(0.64f, 0.64f, 0.0f, false, true, 0.12f, -0.42f)
drawSpark()
relativeCubicTo(0.07f, -0.1f, 0.18f, -0.19f, 0.3f, -0.23f)
relativeLineTo(2.32f, -0.8f)
relativeArcTo(0.64f, 0.64f, 0.0f, false, false, 0.16f, -1.12f)
// This edge (-9.69, -7.12) has a slope of about 0.73, as do (5.53, 4.07), (5.53, 4.06) and the
// inner contour's (4.19, 3.07) and (-6.42, -4.71). All these edges run parallel.
relativeLineTo(-9.69f, -7.12f)
close()
// The second contour starts 0.88 right and 4.84 down from the builder's current point after close.
// Under WINDING fill it cuts a hole only where it runs opposite to the first contour.
relativeMoveTo(0.88f, 4.84f)
relativeCubicTo(0.17f, -0.24f, 0.3f, -0.5f, 0.4f, -0.76f)
relativeLineTo(4.19f, 3.07f)
relativeCubicTo(-0.23f, 0.18f, -0.42f, 0.4f, -0.6f, 0.63f)
relativeLineTo(-3.32f, 4.63f)
relativeArcTo(3.2f, 3.2f, 0.0f, false, false, -0.59f, 2.1f)
relativeLineTo(0.1f, 1.16f)
relativeLineTo(-6.42f, -4.71f)
relativeLineTo(1.11f, -0.27f)
relativeCubicTo(0.73f, -0.18f, 1.37f, -0.61f, 1.8f, -1.22f)
drawSpark()
close()
setFillType(Path.FillType.WINDING)
    }
paints.add(fillPaint)
        MethodCollector.o(4274)
}
override fun drawContent(canvas: Canvas) {
MethodCollector.i(4392)
drawScaled(canvas, 48.0f)
canvas.drawPath(pathBuilder.path, paint)
canvas.drawPath(innerPath.path, fillPaint)
MethodCollector.o(4392)
}}
