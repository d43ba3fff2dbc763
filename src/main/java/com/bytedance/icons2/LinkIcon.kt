/*
 * Draws two filled paths, each built once: the main outline in pathBuilder with the inherited
 * paint, and a path of three bar pieces with strokePaint. Both use the WINDING fill. drawContent
 * calls drawScaled(canvas, 48f), then draws the outline, and then draws the bar pieces over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class LinkIcon : PathDrawable() {

    // region <stroke>

    private val strokePaint = Paint()

    private val strokePath = PathBuilder().apply {
        // This is the builder's first command, so the offset has no earlier segment to build on
        // and is taken from the builder's starting point.
        relativeMoveTo(28.53f, 14.02f)
        relativeLineTo(10.6f, 6.67f)
        relativeCubicTo(0.23f, 0.15f, 0.3f, 0.44f, 0.16f, 0.68f)
        IconPathDrawer.drawLateralRoundedEndLeft(this@apply)
        moveTo(36.13f, 25.89f)
        relativeLineTo(-10.6f, -6.68f)
        relativeLineTo(-2.0f, 3.47f)
        // Tracing this closed piece from (36.13, 25.89) passes (25.53, 19.21), (23.53, 22.68),
        // (34.61, 28.52), (35.28, 28.32) and (36.29, 26.56), then returns to (36.13, 25.89).
        // close() therefore adds no extra edge.
        relativeLineTo(11.08f, 5.84f)
        relativeArcTo(0.5f, 0.5f, 0.0f, false, false, 0.67f, -0.2f)
        relativeLineTo(1.01f, -1.76f)
        relativeArcTo(0.5f, 0.5f, 0.0f, false, false, -0.16f, -0.67f)
        close()
        moveTo(22.53f, 24.41f)
        relativeLineTo(10.6f, 6.68f)
        relativeCubicTo(0.23f, 0.14f, 0.3f, 0.44f, 0.16f, 0.67f)
        // Repeats the first piece's pattern: a step of about (10.6, 6.7), a short curve, then
        // drawLateralRoundedEndLeft. Both ends are therefore shaped by the same helper.
        IconPathDrawer.drawLateralRoundedEndLeft(this@apply)
    }

    // endregion

    init {
        // <main>
        pathBuilder.moveTo(24.93f, 4.25f)
        pathBuilder.relativeArcTo(6.0f, 6.0f, 0.0f, false, true, 1.9f, 0.7f)
        pathBuilder.relativeLineTo(13.26f, 7.66f)
        pathBuilder.relativeArcTo(3.7f, 3.7f, 0.0f, false, true, 1.35f, 5.04f)
        pathBuilder.relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.42f, 0.12f)
        // The vectors (-11, -6.35) and (-10.5, 18.19) are almost exactly perpendicular: 115.5 -
        // 115.51 ≈ 0. The outline therefore turns a right angle at this point.
        pathBuilder.relativeLineTo(-11.0f, -6.35f)
        pathBuilder.relativeLineTo(-10.5f, 18.19f)
        pathBuilder.relativeLineTo(10.6f, 6.67f)
        pathBuilder.relativeCubicTo(0.24f, 0.14f, 0.3f, 0.44f, 0.17f, 0.67f)
        pathBuilder.relativeLineTo(-1.01f, 1.77f)
        IconPathDrawer.drawLinkSlotCorner(pathBuilder)
        pathBuilder.relativeLineTo(-11.08f, -5.85f)
        pathBuilder.relativeLineTo(-1.25f, 2.16f)
        pathBuilder.relativeLineTo(10.99f, 6.35f)
        pathBuilder.relativeCubicTo(0.15f, 0.09f, 0.2f, 0.27f, 0.11f, 0.42f)
        // Like the 3.7-radius arc at the top right, this rounds off the end of a slot.
        pathBuilder.relativeArcTo(3.7f, 3.7f, 0.0f, false, true, -5.04f, 1.35f)
        pathBuilder.lineTo(9.08f, 35.7f)
        pathBuilder.relativeArcTo(6.0f, 6.0f, 0.0f, false, true, -2.2f, -8.2f)
        pathBuilder.lineTo(18.63f, 7.15f)
        pathBuilder.relativeArcTo(6.0f, 6.0f, 0.0f, false, true, 6.3f, -2.9f)
        pathBuilder.close()
        pathBuilder.moveTo(12.8f, 33.23f)
        pathBuilder.lineTo(26.56f, 9.42f)
        IconPathDrawer.drawLinkBarEdge(pathBuilder)
        // A 3.0-radius arc that rounds the upper end of the inner bar; the arc at the lower end
        // mirrors it.
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, false, -4.1f, 1.1f)
        pathBuilder.lineTo(10.85f, 28.64f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, false, 1.1f, 4.1f)
        IconPathDrawer.drawLinkBarEnd(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        // <stroke>
        strokePath.setFillType(Path.FillType.WINDING)
        // strokePaint gets no style or colour here, so it keeps the Paint defaults: FILL style and
        // opaque black.
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn after the outline, so the bar pieces cover it wherever the two overlap.
        canvas.drawPath(strokePath.path, strokePaint)
    }
}
