/*
 * Builds one path made of several closed subpaths: an outer contour of straight runs, small
 * rounded corners and large arcs, then two small closed loops and a last closed piece. Each
 * relative command starts from wherever the previous call, helper or not, left the pen, so the
 * order of every call matters. drawContent calls drawScaled with 48 before the single drawPath
 * with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CheckCircleIcon3 : PathDrawable() {
    init {
        pathBuilder.moveTo(8.88f, 34.62f)
        pathBuilder.horizontalTo(5.41f)
        // The first control point lies on the incoming horizontal line, so the curve leaves that
        // run smoothly and turns to end 1.02 left and 1.2 up.
        pathBuilder.relativeCubicTo(
            -0.67f,
            0f,
            -1.16f,
            -0.58f,
            -1.02f,
            -1.2f
        )
        pathBuilder.relativeLineTo(1.4f, -5.26f)
        pathBuilder.horizontalTo(3.04f)
        pathBuilder.relativeCubicTo(
            -0.57f,
            0f,
            -1.04f,
            -0.48f,
            -1.04f,
            -1.07f
        )
        pathBuilder.relativeLineTo(0.03f, -2.5f)
        pathBuilder.relativeCubicTo(0f, -0.6f, 0.46f, -0.97f, 1.04f, -0.97f)
        pathBuilder.relativeHorizontalTo(7.61f)
        pathBuilder.relativeCubicTo(
            0.58f,
            0f,
            1.04f,
            -0.46f,
            1.04f,
            -1.04f
        )
        pathBuilder.drawIcon612()
        pathBuilder.drawGlyph52()
        pathBuilder.drawMidLine3()
        pathBuilder.relativeCubicTo(
            -0.57f,
            0f,
            -1.04f,
            -0.37f,
            -1.04f,
            -0.84f
        )
        pathBuilder.relativeVerticalTo(-2.98f)
        pathBuilder.relativeCubicTo(0f, -0.46f, 0.47f, -0.75f, 1.04f, -0.75f)
        pathBuilder.drawGlyph352()
        pathBuilder.relativeCubicTo(
            0.58f,
            0f,
            1.04f,
            -0.47f,
            1.04f,
            -1.04f
        )
        pathBuilder.relativeVerticalTo(-1.88f)
        pathBuilder.drawGlyph52()
        pathBuilder.relativeHorizontalTo(-4.24f)
        pathBuilder.relativeCubicTo(
            -0.57f,
            0f,
            -1.04f,
            -0.44f,
            -1.04f,
            -0.98f
        )
        pathBuilder.verticalTo(7.46f)
        pathBuilder.relativeCubicTo(0f, -0.54f, 0.47f, -0.98f, 1.04f, -0.98f)
        pathBuilder.drawRightRun()
        pathBuilder.relativeCubicTo(
            3.4f,
            0f,
            6.16f,
            2.6f,
            6.16f,
            5.82f
        )
        pathBuilder.drawShortCurve5()
        // The chord of about 14.63 (9.64 by 11.01) is shorter than the 19.56 diameter, so radius
        // 9.78 is used as given, and large-arc false takes the shorter of the two possible arcs.
        pathBuilder.relativeArcTo(
            9.78f,
            9.78f,
            0f,
            false,
            true,
            9.64f,
            11.01f
        )
        pathBuilder.relativeLineTo(-1.01f, 7.93f)
        pathBuilder.relativeArcTo(
            2.12f,
            2.12f,
            0f,
            false,
            true,
            -2.1f,
            1.86f
        )
        pathBuilder.relativeHorizontalTo(-2.42f)
        // This arc and the next, both radius 6.2, move 12.2 left in all but end only 0.11 higher
        // than they began (4.65 down, 4.54 up), so together they make one rounded bulge; the pair
        // after the -7.18 run repeats it with 4.54 and 4.35.
        pathBuilder.relativeArcTo(
            6.2f,
            6.2f,
            0f,
            false,
            true,
            -6.1f,
            4.65f
        )
        pathBuilder.relativeArcTo(
            6.2f,
            6.2f,
            0f,
            false,
            true,
            -6.1f,
            -4.54f
        )
        pathBuilder.relativeHorizontalTo(-7.18f)
        pathBuilder.relativeArcTo(
            6.2f,
            6.2f,
            0f,
            false,
            true,
            -6.1f,
            4.54f
        )
        pathBuilder.relativeArcTo(
            6.22f,
            6.22f,
            0f,
            false,
            true,
            -6.03f,
            -4.35f
        )
        pathBuilder.close()
        // The curves of each small loop use control offsets about 0.55 of their span (1.15 of
        // 2.08), the usual cubic approximation of a quarter circle, so the loop is close to round
        // and about 4.16 across.
        pathBuilder.relativeMoveTo(6.04f, 0.4f)
        pathBuilder.relativeCubicTo(
            1.15f,
            0f,
            2.08f,
            -0.89f,
            2.08f,
            -1.98f
        )
        pathBuilder.relativeCubicTo(0f, -1.09f, -0.93f, -1.97f, -2.08f, -1.97f)
        pathBuilder.drawToggleArc(true)
        pathBuilder.relativeCubicTo(
            0f,
            1.1f,
            0.94f,
            1.98f,
            2.09f,
            1.98f
        )
        pathBuilder.close()
        // The first loop starts at its bottom point and this one at its right-hand point, so the
        // same curves come in a different order; drawToggleArc(true) again sits between the second
        // and third curve.
        pathBuilder.relativeMoveTo(21.45f, -1.98f)
        pathBuilder.relativeCubicTo(
            0f,
            -1.09f,
            -0.94f,
            -1.97f,
            -2.09f,
            -1.97f
        )
        pathBuilder.drawToggleArc(true)
        pathBuilder.relativeCubicTo(
            0f,
            1.1f,
            0.94f,
            1.98f,
            2.1f,
            1.98f
        )
        pathBuilder.relativeCubicTo(
            1.14f,
            0f,
            2.08f,
            -0.89f,
            2.08f,
            -1.98f
        )
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-0.63f, -15.4f)
        pathBuilder.relativeLineTo(-1.22f, 7.93f)
        pathBuilder.drawBarSevenOne()
        pathBuilder.relativeLineTo(0.26f, -1.48f)
        // Sweep false bends this radius-5.52 arc the other way from the sweep-true arcs of the
        // outer contour.
        pathBuilder.relativeArcTo(5.52f, 5.52f, 0f, false, false, -5.44f, -6.44f)
        pathBuilder.relativeHorizontalTo(-0.7f)
        pathBuilder.close()
        // Set once, after all subpaths exist; the winding rule applies to the whole Path, so
        // whether the small loops show as holes depends on the direction each is traced.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
