/*
 * Builds one path of several closed subpaths: a large outer contour with bumps and cut-outs, two
 * rounded bars, and two small near-circles at the end. Relative commands and helpers chain from
 * the pen position the previous call left, so inserting or removing a call shifts everything after
 * it. appendFootCurve and drawIconPath61 run more than once and must fit every place they are
 * used. Drawing is one drawPath with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudIcon34 : PathDrawable() {
    init {
        pathBuilder.moveTo(30.82f, 9.81f)
        // 30.82 - 11.77 = 19.05, the same length that relativeHorizontalTo(19.05f) later runs
        // back, so the two edges match.
        pathBuilder.horizontalTo(11.77f)
        pathBuilder.appendFootCurve()
        pathBuilder.drawShapeRah()
        pathBuilder.relativeCubicTo(0f, -0.56f, 0.46f, -1.01f, 1.03f, -1.01f)
        pathBuilder.relativeHorizontalTo(19.05f)
        pathBuilder.relativeArcTo(
            6.0f,
            6.0f,
            0f,
            false,
            true,
            6.1f,
            5.92f
        )
        pathBuilder.relativeVerticalTo(1.23f)
        pathBuilder.relativeCubicTo(
            6.16f,
            0.83f,
            10.1f,
            6.33f,
            9.0f,
            10.7f
        )
        pathBuilder.relativeLineTo(-1.2f, 6.52f)
        pathBuilder.relativeCubicTo(
            -0.23f,
            0.79f,
            -1.09f,
            3.9f,
            -3.74f,
            3.9f
        )
        pathBuilder.drawLeftTick()
        // This arc and the later one to (14.24, 39) both end on y = 39 and are each followed by
        // drawIconPath61, so the two cut-outs share one baseline 19.62 apart.
        pathBuilder.arcTo(
            6.16f,
            6.16f,
            0f,
            false,
            true,
            33.86f,
            39f
        )
        pathBuilder.drawIconPath61()
        pathBuilder.relativeHorizontalTo(-7.56f)
        pathBuilder.arcTo(
            6.17f,
            6.17f,
            0f,
            false,
            true,
            14.24f,
            39f
        )
        pathBuilder.drawIconPath61()
        pathBuilder.horizontalTo(5.88f)
        pathBuilder.appendFootCurve()
        pathBuilder.relativeVerticalTo(-1.81f)
        pathBuilder.drawCurveDetailB()
        pathBuilder.relativeHorizontalTo(2.68f)
        // The three radius-6.2 arcs, each 5.68 wide, go 3.62 up, 3.61 down, then 3.6 up; the first
        // two together cover 11.36 and end only 0.01 higher, giving one near-symmetric bump.
        pathBuilder.relativeArcTo(
            6.2f,
            6.2f,
            0f,
            false,
            true,
            5.68f,
            -3.62f
        )
        pathBuilder.relativeArcTo(
            6.2f,
            6.2f,
            0f,
            false,
            true,
            5.68f,
            3.61f
        )
        pathBuilder.drawGlyph812()
        pathBuilder.relativeArcTo(
            6.2f,
            6.2f,
            0f,
            false,
            true,
            5.68f,
            -3.6f
        )
        pathBuilder.relativeCubicTo(
            2.5f,
            0f,
            4.65f,
            1.43f,
            5.63f,
            3.5f
        )
        pathBuilder.drawShortCurve3()
        // A tiny radius-0.1 arc rounds the corner before the absolute line to (42, 23.85); its
        // chord of about 0.14 is under the 0.2 diameter, so the radius is used as given.
        pathBuilder.relativeArcTo(
            0.1f,
            0.1f,
            0f,
            false,
            false,
            0.1f,
            -0.1f
        )
        pathBuilder.lineTo(42f, 23.85f)
        pathBuilder.relativeCubicTo(
            0.64f,
            -3.27f,
            -1.83f,
            -7.02f,
            -7.05f,
            -7.02f
        )
        pathBuilder.relativeHorizontalTo(-0.93f)
        pathBuilder.appendFootCurve()
        pathBuilder.relativeVerticalTo(-3.91f)
        pathBuilder.relativeCubicTo(
            0f,
            -1.17f, -0.97f, -2.1f, -2.17f, -2.1f
        )
        pathBuilder.close()
        // Starts a rounded bar whose corner cubics span 1.04 with control offsets of 0.57, about
        // 0.55 of the radius, which keeps them close to quarter circles.
        pathBuilder.moveTo(3f, 21.05f)
        pathBuilder.drawCurveDetailB()
        pathBuilder.drawStrokeRight18B()
        pathBuilder.relativeCubicTo(
            0.57f,
            0f,
            1.04f,
            0.44f,
            1.04f,
            1f
        )
        pathBuilder.drawLineTo18()
        pathBuilder.relativeCubicTo(0f, 0.55f, -0.47f, 1f, -1.04f, 1f)
        pathBuilder.horizontalTo(4.03f)
        pathBuilder.appendFootCurve()
        pathBuilder.drawIconPath337()
        pathBuilder.relativeMoveTo(19.67f, -6.9f)
        pathBuilder.relativeCubicTo(
            0f,
            -0.55f,
            -0.47f,
            -1f,
            -1.04f,
            -1f
        )
        pathBuilder.horizontalTo(8.21f)
        pathBuilder.relativeCubicTo(
            -0.57f,
            0f,
            -1.04f,
            0.45f,
            -1.04f,
            1f
        )
        pathBuilder.drawLineTo18()
        pathBuilder.relativeCubicTo(
            0f,
            0.56f,
            0.47f,
            1.01f,
            1.04f,
            1.01f
        )
        // The left edge of this bar sits at x = 7.17 (horizontalTo 8.21 minus the 1.04 corner),
        // and 13.42 is the straight bottom run between its two corners.
        pathBuilder.relativeHorizontalTo(13.42f)
        pathBuilder.relativeCubicTo(
            0.57f,
            0f,
            1.04f,
            -0.45f,
            1.04f,
            -1f
        )
        pathBuilder.drawIconPath337()
        // Each of the two closing loops is four cubics with offsets about 0.55 of a radius near
        // 2.27, so both are close to circles about 4.5 across.
        pathBuilder.relativeMoveTo(11.2f, 21.04f)
        pathBuilder.relativeCubicTo(
            1.25f,
            0f,
            2.26f,
            -0.99f,
            2.26f,
            -2.2f
        )
        pathBuilder.relativeCubicTo(0f, -1.23f, -1.01f, -2.21f, -2.27f, -2.21f)
        pathBuilder.relativeCubicTo(
            -1.25f,
            0f,
            -2.27f,
            0.98f,
            -2.27f,
            2.2f
        )
        pathBuilder.relativeCubicTo(
            0f,
            1.22f,
            1.02f,
            2.2f,
            2.27f,
            2.2f
        )
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-17.36f, -2.2f)
        pathBuilder.relativeCubicTo(
            0f,
            -1.23f, -1.01f, -2.21f, -2.27f, -2.21f
        )
        pathBuilder.relativeCubicTo(
            -1.25f,
            0f,
            -2.27f,
            0.98f,
            -2.27f,
            2.2f
        )
        pathBuilder.relativeCubicTo(
            0f,
            1.22f,
            1.02f,
            2.2f,
            2.27f,
            2.2f
        )
        pathBuilder.relativeCubicTo(
            1.26f,
            0f,
            2.27f,
            -0.98f,
            2.27f,
            -2.2f
        )
        pathBuilder.close()
        // Set after every subpath; under the winding rule, whether the small circles come out as
        // holes depends on the direction each is traced relative to the shape around it.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
