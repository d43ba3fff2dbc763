/*
 * Draws a filled outline with the inherited paint, then overlays a trapezoid with a triangular
 * hole using a second paint. overlayPaint and path are declared before init, so the overlay path
 * is built and its paint registered before init fills pathBuilder. drawContent calls drawScaled
 * with 48, paints the main path, then paints the overlay on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PenIcon11 : PathDrawable() {

    /**
     * This is a default Paint. It is created before path so that the also block below can register
     * it.
     */
    private val overlayPaint = Paint()

    private val path = PathBuilder().apply {
        moveTo(21.15f, 15.49f)
        lineTo(16.44f, 31f)
        relativeHorizontalTo(2.19f)
        relativeLineTo(0.81f, -3.26f)
        horizontalTo(28.56f)
        relativeLineTo(0.82f, 3.26f)
        relativeHorizontalTo(2.19f)
        relativeLineTo(-4.71f, -15.51f)
        relativeHorizontalTo(-5.63f)
        close()
        // Taking this move from the closed subpath's start (21.15, 15.49) gives (25.75, 24.66).
        // The outer trapezoid and this inner triangle then wind in opposite directions (shoelace
        // sums of about -323 and +23), so under WINDING the triangle stays unfilled.
        relativeMoveTo(4.6f, 9.17f)
        horizontalTo(22.2f)
        relativeLineTo(1.7f, -6.75f)
        relativeHorizontalTo(0.06f)
        relativeLineTo(1.7f, 6.75f)
        close()
        setFillType(Path.FillType.WINDING)
    }.also {
        paints.add(overlayPaint)
    }

    init {
        pathBuilder.moveTo(24.19f, 4f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 2f, 2f)
        pathBuilder.relativeVerticalTo(0.2f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -0.25f, 0.97f)
        pathBuilder.relativeLineTo(-11.71f, 11.47f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -0.57f, 0.39f)
        pathBuilder.relativeLineTo(-8.34f, 2.55f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -2.51f, -2.5f)
        pathBuilder.relativeLineTo(2.47f, -8.35f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 0.38f, -0.68f)
        pathBuilder.lineTo(21.2f, 4.28f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 0.99f, -0.28f)
        pathBuilder.close()
        // The second subpath is a thinner outline along the same diagonal. It runs from (10.62,
        // 29.1) up to (30.72, 9.4) and back down to the tip near (7.33, 36.4).
        pathBuilder.moveTo(10.62f, 29.1f)
        pathBuilder.lineTo(30.72f, 9.4f)
        pathBuilder.relativeArcTo(0.4f, 0.4f, 0f, false, false, 0f, -0.4f)
        pathBuilder.verticalTo(8.8f)
        pathBuilder.relativeArcTo(0.4f, 0.4f, 0f, false, false, -0.4f, -0.4f)
        pathBuilder.relativeHorizontalTo(-0.1f)
        pathBuilder.relativeArcTo(0.4f, 0.4f, 0f, false, false, -0.29f, 0.12f)
        pathBuilder.lineTo(9.53f, 28.63f)
        pathBuilder.relativeArcTo(0.4f, 0.4f, 0f, false, false, -0.08f, 0.14f)
        pathBuilder.lineTo(7.33f, 36.4f)
        pathBuilder.relativeArcTo(0.4f, 0.4f, 0f, false, false, 0.5f, 0.5f)
        pathBuilder.lineTo(16.18f, 34.5f)
        pathBuilder.relativeArcTo(0.4f, 0.4f, 0f, false, false, 0.14f, -0.08f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
    }
}
