/*
 * Builds a fixed outline once in the constructor by appending every subpath to the inherited
 * pathBuilder. drawContent then replays that same path on each draw. The outline holds a ring, two
 * arched bands below it and a full circle on the right. Some of these pieces come from
 * PathSegments helpers that continue from the current point. Even-odd fill turns each loop nested
 * inside another into a hole.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Account Circle
 */
class AccountCircleIcon : PathDrawable() {
    init {
        // Inner loop: from (18, 12.5) the four curves pass (13.58, 17.03), (18, 21.57) and (22.42,
        // 17.03) and come back, about 4.4 units around (18, 17.03).
        pathBuilder.moveTo(18f, 12.5f)
        pathBuilder.relativeCubicTo(-2.41f, 0f, -4.42f, 2f, -4.42f, 4.53f)
        pathBuilder.relativeCubicTo(0f, 2.54f, 2.01f, 4.54f, 4.42f, 4.54f)
        pathBuilder.relativeSmoothCubicTo(4.42f, -2f, 4.42f, -4.54f, true)
        pathBuilder.relativeCubicTo(0f, -2.53f, -2.01f, -4.53f, -4.42f, -4.53f)
        pathBuilder.close()

        // After close the current point is back at (18, 12.5), so this starts at (10.58, 17.03).
        // The outer loop then passes (18, 9.5), (25.42, 17.03) and (18, 24.57), about 7.5 units
        // around the same center, and even-odd fill leaves only the band between the two loops.
        pathBuilder.relativeMoveTo(-7.42f, 4.53f)
        pathBuilder.relativeCubicTo(0f, -4.13f, 3.3f, -7.53f, 7.42f, -7.53f)
        pathBuilder.relativeSmoothCubicTo(7.42f, 3.4f, 7.42f, 7.53f, true)
        pathBuilder.relativeCubicTo(0f, 4.14f, -3.3f, 7.54f, -7.42f, 7.54f)
        pathBuilder.relativeArcTo(7.48f, 7.48f, 0f, false, true, -7.42f, -7.54f)
        pathBuilder.close()

        pathBuilder.moveTo(18f, 29.88f)
        pathBuilder.relativeArcTo(8.68f, 8.68f, 0f, false, false, -8.3f, 6.39f)
        PathSegments.drawIconPath832(pathBuilder)
        pathBuilder.relativeLineTo(-1f, -0.16f)
        pathBuilder.relativeArcTo(0.94f, 0.94f, 0f, false, true, -0.78f, -1.14f)
        pathBuilder.relativeCubicTo(1.29f, -5.1f, 5.83f, -8.9f, 11.28f, -8.9f)
        pathBuilder.relativeCubicTo(5.45f, 0f, 10f, 3.8f, 11.28f, 8.9f)
        pathBuilder.relativeArcTo(0.94f, 0.94f, 0f, false, true, -0.79f, 1.14f)
        PathSegments.drawShape665(pathBuilder)
        pathBuilder.relativeCubicTo(-0.55f, 0.1f, -1.06f, -0.28f, -1.2f, -0.81f)
        pathBuilder.relativeArcTo(8.68f, 8.68f, 0f, false, false, -8.31f, -6.4f)
        pathBuilder.close()

        pathBuilder.moveTo(33f, 31.54f)
        pathBuilder.relativeCubicTo(-0.76f, 0f, -1.48f, 0.13f, -2.16f, 0.37f)
        pathBuilder.relativeCubicTo(-0.52f, 0.19f, -1.12f, 0.01f, -1.39f, -0.47f)
        pathBuilder.relativeLineTo(-0.47f, -0.88f)
        pathBuilder.relativeCubicTo(-0.27f, -0.48f, -0.09f, -1.1f, 0.42f, -1.3f)
        pathBuilder.relativeArcTo(9.38f, 9.38f, 0f, false, true, 3.6f, -0.72f)
        pathBuilder.relativeCubicTo(4.46f, 0f, 8.16f, 3.09f, 9.27f, 7.24f)
        pathBuilder.relativeCubicTo(0.14f, 0.53f, -0.23f, 1.05f, -0.78f, 1.14f)
        PathSegments.drawShape665(pathBuilder)
        pathBuilder.relativeCubicTo(-0.55f, 0.09f, -1.06f, -0.28f, -1.22f, -0.81f)
        // Absolute arc ending exactly on this subpath's start (33, 31.54), so the band closes
        // there whatever the relative steps before it add up to.
        pathBuilder.arcTo(6.65f, 6.65f, 0f, false, false, 33f, 31.54f)
        pathBuilder.close()

        pathBuilder.moveTo(33f, 18.5f)
        PathSegments.drawShapeKb(pathBuilder)
        pathBuilder.moveTo(27.5f, 21f)
        // Two half arcs of radius 5.5, from (27.5, 21) to (38.5, 21) and back, make a full circle
        // centered at (33, 21), because one arc cannot end where it starts.
        pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, true, true, 11f, 0f)
        pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, false, true, -11f, 0f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }


    /**
     * drawScaled runs first so whatever canvas setup it applies with 48f is in place before the
     * path is drawn.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
