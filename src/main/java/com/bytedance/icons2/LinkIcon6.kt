/*
 * Builds two paths at construction. pathBuilder is a ring made of an outer and an inner closed
 * contour, painted with the inherited paint. outlinePath is a small circle plus a shared fragment,
 * painted with strokePaint. drawContent sets the 48-unit space and draws the ring first, so
 * outlinePath lands on top of it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class LinkIcon6 : PathDrawable() {
    private val outlinePath: PathBuilder
    private val strokePaint: Paint

    init {
        // The inner contour, from (41.4, 23.71), runs right, bottom, left, top. The outer one,
        // from (24, 41), runs bottom, right, top, left. With opposite directions the winding
        // counts cancel inside the inner contour under WINDING, which leaves a hole.
        pathBuilder
            .moveTo(41.4f, 23.71f)
            .relativeArcTo(.9f, .9f, 0f, false, true, 0f, .58f)
            .relativeCubicTo(-.63f, 1.92f, -2.2f, 4.89f, -4.82f, 7.51f)
            .arcTo(17.35f, 17.35f, 0f, false, true, 24f, 37.11f)
            .relativeCubicTo(-5.42f, 0f, -9.55f, -2.28f, -12.58f, -5.3f)
            .relativeArcTo(20.44f, 20.44f, 0f, false, true, -4.82f, -7.52f)
            .relativeArcTo(.9f, .9f, 0f, false, true, 0f, -.58f)
            .relativeCubicTo(.63f, -1.92f, 2.2f, -4.89f, 4.82f, -7.51f)
            .arcTo(17.35f, 17.35f, 0f, false, true, 24f, 10.89f)
            .relativeCubicTo(5.42f, 0f, 9.55f, 2.28f, 12.58f, 5.3f)
            .relativeArcTo(20.44f, 20.44f, 0f, false, true, 4.82f, 7.52f)
            .close()
            .moveTo(24f, 41f)
            .relativeCubicTo(13.83f, 0f, 20.82f, -11.7f, 21.96f, -16.81f)
            .relativeArcTo(.85f, .85f, 0f, false, false, 0f, -0.38f)
            .cubicTo(44.82f, 18.71f, 37.83f, 7f, 24f, 7f)
            .smoothCubicTo(3.18f, 18.7f, 2.04f, 23.81f, true)
            .relativeArcTo(.85f, .85f, 0f, false, false, 0f, .38f)
            .cubicTo(3.18f, 29.29f, 10.17f, 41f, 24f, 41f)
            .close()
            .setFillType(Path.FillType.WINDING)
        strokePaint = Paint()
        outlinePath = PathBuilder()
        // Two 3.21-radius arcs with offsets of -6.42 and +6.42 each span a diameter, forming a
        // full circle centred at (24, 24). relativeMoveTo(0, 4.29) after close() then starts the
        // next contour at (24, 31.5).
        outlinePath.moveTo(24f, 27.21f)
            .relativeArcTo(3.21f, 3.21f, 0f, true, true, 0f, -6.42f)
            .relativeArcTo(3.21f, 3.21f, 0f, false, true, 0f, 6.42f)
            .close()
            .relativeMoveTo(0f, 4.29f)
        IconPathFragments.drawLinkDot(outlinePath)
        outlinePath.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, strokePaint)
    }
}
