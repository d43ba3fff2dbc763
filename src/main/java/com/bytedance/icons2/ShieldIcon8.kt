/*
 * Fills a toothed outer contour and a two-arc inner contour under EVEN_ODD. The outer contour
 * alternates relative lines, small arcs of radius 1.9 and larger arcs of radius 16.6 to 16.77,
 * with a few cubics, one helper and one absolute lineTo. drawContent calls drawScaled(canvas, 48f)
 * and then draws the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShieldIcon8 : PathDrawable() {
    init {
        pathBuilder.moveTo(33.21f, 7.33f)
        // These arcs pass their flags by position. The fourth argument is isMoreThanHalf and the
        // fifth is isPositiveArc, as the named calls further down show. Every arc in the outer
        // contour uses false, true, so all its corners turn the same way.
        pathBuilder.relativeArcTo(
            1.9f, 1.9f, 0f, false, true,
            2.16f, 0.16f
        )

        pathBuilder.relativeLineTo(
            2.07f, 1.64f
        )

        pathBuilder.relativeCubicTo(
            0.61f, 0.5f,
            0.86f, 1.32f,
            0.63f, 2.07f
        )
        pathBuilder.relativeLineTo(
            -1.0f, 3.16f
        )

        // A large arc between two small corners. Its chord of (2.66, 5.62) is about 6.22 long, so
        // with radius 16.6 it bows only about 0.3 away from a straight line.
        pathBuilder.relativeArcTo(
            16.6f, 16.6f, 0f, false, true,
            2.66f, 5.62f
        )

        pathBuilder.relativeLineTo(
            3.1f, 1.19f
        )

        pathBuilder.relativeCubicTo(
            0.74f, 0.28f,
            1.23f, 0.99f,
            1.23f, 1.78f
        )
        IconPathDrawer.shortRise(pathBuilder)

        pathBuilder.relativeCubicTo(
            0.0f, 0.8f,
            -0.49f, 1.5f,
            -1.23f, 1.78f
        )

        // This absolute lineTo pins the point at (39.7, 28.6) no matter what shortRise and the
        // relative steps before it added. Edits above this line therefore do not shift the rest of
        // the outline.
        pathBuilder.lineTo(
            39.7f, 28.6f
        )
        pathBuilder.relativeCubicTo(
            -0.55f, 2.0f,
            -1.47f, 3.88f,
            -2.7f, 5.53f
        )

        pathBuilder.relativeLineTo(
            1.02f, 3.2f
        )

        pathBuilder.relativeArcTo(
            1.9f, 1.9f, 0f, false, true,
            -0.63f, 2.07f
        )

        pathBuilder.relativeLineTo(
            -2.06f, 1.64f
        )

        pathBuilder.relativeArcTo(
            1.9f, 1.9f, 0f, false, true,
            -2.16f, 0.16f
        )

        pathBuilder.relativeLineTo(
            -2.9f, -1.7f
        )

        pathBuilder.relativeArcTo(
            16.77f, 16.77f, 0f, false, true,
            -6.04f, 1.38f
        )

        pathBuilder.relativeLineTo(
            -1.84f, 2.75f
        )

        pathBuilder.relativeArcTo(
            1.9f, 1.9f, 0f, false, true,
            -2.0f, 0.8f
        )

        pathBuilder.relativeLineTo(
            -2.58f, -0.6f
        )

        pathBuilder.relativeArcTo(
            1.9f, 1.9f, 0f, false, true,
            -1.47f, -1.58f
        )

        pathBuilder.relativeLineTo(
            -0.47f, -3.26f
        )

        pathBuilder.relativeArcTo(
            16.75f, 16.75f, 0f, false, true,
            -4.93f, -3.92f
        )

        pathBuilder.relativeLineTo(
            -3.22f, 0.26f
        )

        pathBuilder.relativeArcTo(
            1.9f, 1.9f, 0f, false, true,
            -1.87f, -1.07f
        )

        pathBuilder.relativeLineTo(
            -1.15f, -2.38f
        )

        pathBuilder.relativeArcTo(
            1.9f, 1.9f, 0f, false, true,
            0.33f, -2.14f
        )

        pathBuilder.relativeLineTo(
            2.2f, -2.34f
        )

        pathBuilder.relativeArcTo(
            16.6f, 16.6f, 0f, false, true,
            0.0f, -6.4f
        )

        pathBuilder.relativeLineTo(
            -2.17f, -2.3f
        )

        pathBuilder.relativeArcTo(
            1.9f, 1.9f, 0f, false, true,
            -0.33f, -2.14f
        )

        pathBuilder.relativeLineTo(
            1.15f, -2.39f
        )

        pathBuilder.relativeArcTo(
            1.9f, 1.9f, 0f, false, true,
            1.87f, -1.07f
        )

        pathBuilder.relativeLineTo(
            3.18f, 0.26f
        )

        pathBuilder.relativeArcTo(
            16.61f, 16.61f, 0f, false, true,
            5.03f, -3.98f
        )

        pathBuilder.relativeLineTo(
            0.45f, -3.14f
        )

        pathBuilder.relativeArcTo(
            1.9f, 1.9f, 0f, false, true,
            1.46f, -1.6f
        )

        pathBuilder.relativeLineTo(
            2.58f, -0.58f
        )

        pathBuilder.relativeArcTo(
            1.9f, 1.9f, 0f, false, true,
            2.01f, 0.8f
        )

        pathBuilder.relativeLineTo(
            1.8f, 2.68f
        )
        pathBuilder.relativeCubicTo(
            2.16f, 0.08f,
            4.25f, 0.59f,
            6.16f, 1.45f
        )

        pathBuilder.relativeLineTo(
            2.8f, -1.65f
        )
        pathBuilder.close()

        // 第二个子路径是一个圆，EVEN_ODD 填充下成为孔。
        pathBuilder.relativeMoveTo(1.77f, 14.27f)

        // Each arc's chord is √(22.77² + 5.2²) ≈ 23.36, which is twice the radius of 11.68, so
        // both arcs are half-circles. The second arc returns by exactly the opposite offset, so
        // the contour ends on its start. Changing one offset without the other breaks the circle.
        pathBuilder.relativeArcTo(
            11.68f, 11.68f, 0f,
            isMoreThanHalf = true, isPositiveArc = true,
            dx1 = -22.77f, dy1 = 5.2f
        )

        pathBuilder.relativeArcTo(
            11.68f, 11.68f, 0f,
            isMoreThanHalf = false, isPositiveArc = true,
            dx1 = 22.77f, dy1 = -5.2f
        )
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.EVEN_ODD
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
