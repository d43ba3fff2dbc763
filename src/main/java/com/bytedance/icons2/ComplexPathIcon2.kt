/*
 * Builds one filled outline from five closed contours, all written inline in init as moves, lines,
 * cubics and SVG-style arcs on the inherited pathBuilder. Most steps are relative to the current
 * point, so each contour is a chain in which changing one offset shifts every later point until
 * the next close. With WINDING fill, whether a contour nested in another cuts a hole depends on
 * the direction it runs. drawContent calls drawScaled with 48 and then draws the path with the
 * inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ComplexPathIcon2 : PathDrawable() {
    init {
        pathBuilder.moveTo(21.23f, 6.03f)
        // This arc of radius 2.97 runs from (21.23, 6.03) to (26.56, 6.03). Its chord of 5.33 is
        // under the 5.94 diameter, so the small arc is well defined, and the line that follows
        // reaches (28.25, 9.48).
        pathBuilder.relativeArcTo(
            2.97f,
            2.97f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            5.33f,
            0f
        )
        pathBuilder.relativeLineTo(1.69f, 3.45f)
        // This endpoint is absolute in the middle of relative steps, so all later offsets build on
        // (37, 7.61).
        pathBuilder.arcTo(
            24.76f,
            24.76f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            37f,
            7.61f
        )
        pathBuilder.relativeCubicTo(2.62f, 0f, 5.16f, 0.7f, 6.57f, 2.63f)
        pathBuilder.relativeCubicTo(1.1f, 1.48f, 1.31f, 3.33f, 1f, 5.21f)
        pathBuilder.relativeCubicTo(-0.3f, 1.87f, -1.16f, 3.9f, -2.39f, 5.94f)
        pathBuilder.relativeCubicTo(-2.47f, 4.1f, -6.63f, 8.55f, -11.87f, 12.46f)
        pathBuilder.relativeCubicTo(-5.25f, 3.9f, -10.7f, 6.6f, -15.3f, 7.78f)
        pathBuilder.relativeArcTo(
            17f,
            17f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            -6.33f,
            0.55f
        )
        pathBuilder.relativeCubicTo(-1.87f, -0.25f, -3.56f, -1f, -4.65f, -2.5f)
        pathBuilder.relativeCubicTo(-1.44f, -1.97f, -1.36f, -4.55f, -0.53f, -7.07f)
        pathBuilder.relativeCubicTo(0.81f, -2.47f, 2.42f, -5.18f, 4.61f, -7.87f)
        pathBuilder.relativeLineTo(-3.07f, -3.02f)
        pathBuilder.relativeArcTo(
            2.97f,
            2.97f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            1.65f,
            -5.05f
        )
        pathBuilder.relativeLineTo(10.05f, -1.47f)
        // Summing every step from (21.23, 6.03) lands at about (21.22, 6.03), so close only
        // bridges a 0.01 gap.
        pathBuilder.relativeLineTo(4.48f, -9.17f)
        pathBuilder.close()
        // Measured from the first contour's start, this opens the second contour near (31.04,
        // 15.2), and that contour's steps come back to it before close.
        pathBuilder.relativeMoveTo(9.81f, 9.17f)
        pathBuilder.relativeLineTo(9.99f, 1.46f)
        pathBuilder.relativeCubicTo(0.05f, 0f, 0.1f, 0.02f, 0.14f, 0.03f)
        pathBuilder.relativeCubicTo(0.22f, -0.62f, 0.38f, -1.2f, 0.47f, -1.73f)
        pathBuilder.relativeCubicTo(0.22f, -1.36f, 0f, -2.3f, -0.46f, -2.93f)
        pathBuilder.relativeCubicTo(-0.57f, -0.79f, -1.9f, -1.4f, -4.18f, -1.4f)
        pathBuilder.relativeCubicTo(-2.09f, 0f, -4.67f, 0.51f, -7.43f, 1.56f)
        pathBuilder.relativeLineTo(1.47f, 3f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-2f, 2.74f)
        // This point is absolute: from the move to about (29.04, 17.93) it runs to (23.9, 7.4).
        // The later lineTo to (7.2, 19.63) likewise ignores earlier offsets.
        pathBuilder.lineTo(23.9f, 7.4f)
        pathBuilder.relativeLineTo(-5.15f, 10.53f)
        pathBuilder.lineTo(7.2f, 19.63f)
        pathBuilder.relativeLineTo(8.36f, 8.21f)
        pathBuilder.relativeLineTo(-1.87f, 11.01f)
        pathBuilder.relativeLineTo(0.6f, -0.14f)
        pathBuilder.relativeCubicTo(4.15f, -1.06f, 9.24f, -3.55f, 14.25f, -7.28f)
        pathBuilder.relativeCubicTo(5.01f, -3.73f, 8.88f, -7.91f, 11.1f, -11.6f)
        pathBuilder.relativeLineTo(0.19f, -0.31f)
        pathBuilder.relativeLineTo(-10.79f, -1.58f)
        pathBuilder.close()
        // Opens the fourth contour at about (12.34, 28.87). Its x offsets -2.07, -3.93, 0.1, 2.65,
        // 1.48 and 1.77 sum to zero, as do its y offsets, so it ends where it began.
        pathBuilder.relativeMoveTo(-16.7f, 10.94f)
        pathBuilder.relativeLineTo(-2.07f, -2.03f)
        pathBuilder.relativeArcTo(
            22.6f,
            22.6f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            -3.93f,
            6.7f
        )
        pathBuilder.relativeCubicTo(-0.69f, 2.1f, -0.5f, 3.51f, 0.1f, 4.34f)
        pathBuilder.relativeCubicTo(0.47f, 0.63f, 1.3f, 1.12f, 2.65f, 1.3f)
        pathBuilder.relativeCubicTo(0.45f, 0.07f, 0.95f, 0.1f, 1.48f, 0.08f)
        pathBuilder.relativeLineTo(1.77f, -10.39f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(16.06f, 10f)
        pathBuilder.relativeArcTo(
            0.42f,
            0.42f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            -0.03f,
            -0.71f
        )
        // The 73.36 radius is far larger than the chord of about 8.78, so this arc is nearly
        // straight.
        pathBuilder.relativeArcTo(
            73.36f,
            73.36f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            7.02f,
            -5.27f
        )
        pathBuilder.relativeArcTo(
            0.42f,
            0.42f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            0.69f,
            0.25f
        )
        pathBuilder.relativeLineTo(1.14f, 6.73f)
        pathBuilder.relativeArcTo(
            2.02f,
            2.02f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            -2.92f,
            2.14f
        )
        pathBuilder.relativeLineTo(-5.9f, -3.13f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }


}
