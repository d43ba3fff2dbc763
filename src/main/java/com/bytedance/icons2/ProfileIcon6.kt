/*
 * Builds one filled path from several closed subpaths in the inherited pathBuilder, and fills it
 * with the inherited paint on each drawContent call. Relative and absolute builder calls are mixed
 * with IconPathDrawer helpers. Every relative step therefore depends on where the preceding
 * helper, move or close left the current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ProfileIcon6 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        pathBuilder.moveTo(22.76f, 26.0f)
        // The first ring is four quarter curves of radius 13 around (35.76, 26.0). They pass
        // through (35.76, 39.0), (48.76, 26.0) and (35.76, 13.0) and return to the start. Control
        // arms of 7.17 are about 0.552 × 13, the usual factor for approximating a quarter circle.
        pathBuilder.relativeCubicTo(
            0.0f,
            7.17f,
            5.84f,
            13.0f,
            13.0f,
            13.0f
        )
        pathBuilder.relativeCubicTo(
            7.17f,
            0.0f,
            13.0f,
            -5.83f,
            13.0f,
            -13.0f
        )
        pathBuilder.relativeSmoothCubicTo(
            -5.83f,
            -13.0f,
            -13.0f,
            -13.0f,
            true
        )
        pathBuilder.relativeCubicTo(
            -7.16f,
            0.0f,
            -13.0f,
            5.83f,
            -13.0f,
            13.0f
        )
        pathBuilder.close()

        // If close returns the point to (22.76, 26.0), this ring starts at (25.88, 26.11) and
        // traces radius 10 around (35.88, 26.11). The first ring leaves its left point going down
        // and this one goes up, so they turn in opposite directions and WINDING leaves a hole
        // between them.
        pathBuilder.relativeMoveTo(3.12f, 0.11f)
        pathBuilder.relativeCubicTo(
            0.0f,
            -5.51f,
            4.48f,
            -10.0f,
            10.0f,
            -10.0f
        )
        pathBuilder.relativeCubicTo(
            5.51f,
            0.0f,
            10.0f,
            4.49f,
            10.0f,
            10.0f
        )
        pathBuilder.relativeCubicTo(
            0.0f,
            5.52f,
            -4.49f,
            10.0f,
            -10.0f,
            10.0f
        )
        pathBuilder.relativeCubicTo(
            -5.52f,
            0.0f,
            -10.0f,
            -4.48f,
            -10.0f,
            -10.0f
        )
        pathBuilder.close()

        IconPathDrawer.drawGlyph7Line35(pathBuilder)
        // drawDoubleCircle2 is used at two starting points: once after drawGlyph7Line35, and once
        // from the absolute point (49.0, 35.0) below.
        IconPathDrawer.drawDoubleCircle2(pathBuilder)

        pathBuilder.moveTo(49.0f, 35.0f)
        IconPathDrawer.drawDoubleCircle2(pathBuilder)

        pathBuilder.moveTo(54.53f, 58.0f)
        // The 19-radius arc spans a chord of 54.53 - 17.0 = 37.53, just under its 38 diameter, so
        // it is close to a half circle.
        pathBuilder.arcTo(
            19.0f,
            19.0f,
            0.0f,
            false,
            false,
            17.0f,
            58.0f
        )
        IconPathDrawer.drawPathStep16(pathBuilder)
        // The 16-radius arc spans 31.43 horizontally, just under its 32 diameter. It runs back
        // opposite to the 19-radius arc, giving the shape an inner edge.
        pathBuilder.relativeArcTo(
            16.0f,
            16.0f,
            0.0f,
            false,
            true,
            31.43f,
            0.0f
        )
        IconPathDrawer.drawPathStep16(pathBuilder)
        pathBuilder.close()

        pathBuilder.moveTo(20.8f, 46.27f)
        pathBuilder.arcTo(
            14.0f,
            14.0f,
            0.0f,
            false,
            false,
            1.0f,
            58.0f
        )
        IconPathDrawer.drawPathStep14(pathBuilder)
        pathBuilder.relativeArcTo(
            11.0f,
            11.0f,
            0.0f,
            false,
            true,
            14.75f,
            -9.33f
        )
        pathBuilder.relativeCubicTo(
            0.62f,
            -0.85f,
            1.3f,
            -1.65f,
            2.04f,
            -2.4f
        )
        pathBuilder.close()

        // This offset is measured from where the preceding close leaves the current point, so
        // moving that subpath's start shifts this one too.
        pathBuilder.relativeMoveTo(32.05f, 2.52f)
        pathBuilder.relativeArcTo(
            21.1f,
            21.1f,
            0.0f,
            false,
            false,
            -2.0f,
            -2.4f
        )
        pathBuilder.arcTo(
            14.0f,
            14.0f,
            0.0f,
            false,
            true,
            70.93f,
            58.0f
        )
        IconPathDrawer.drawLineNeg3(pathBuilder)
        pathBuilder.relativeArcTo(
            11.0f,
            11.0f,
            0.0f,
            false,
            false,
            -15.07f,
            -9.2f
        )
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
    }
}
