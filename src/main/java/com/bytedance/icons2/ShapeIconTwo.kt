/*
 * Fills a small rounded triangle with the inherited paint, then draws an overlay path over it with
 * overlayPaint. The overlay is a frame: an outer outline with an inner outline running the other
 * way, plus two thin slivers on the right that ShapeIconFour also traces. The first init block
 * runs before overlayPaint and the overlay path exist; the last init must stay after them so it
 * can add overlayPaint to the inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShapeIconTwo : PathDrawable() {

    init {
        // Traced: (12.28, 18.65), (22.88, 22.17), (23.25, 23.56), (15.83, 31.9) and (14.4, 31.54),
        // and then the last step returns exactly to (11.22, 19.68).
        pathBuilder.moveTo(11.22f, 19.68f)
        pathBuilder.relativeCubicTo(-0.17f, -0.66f, 0.43f, -1.24f, 1.06f, -1.03f)
        pathBuilder.relativeLineTo(10.6f, 3.52f)
        pathBuilder.relativeCubicTo(0.58f, 0.19f, 0.78f, 0.93f, 0.37f, 1.39f)
        pathBuilder.relativeLineTo(-7.42f, 8.34f)
        pathBuilder.relativeCubicTo(-0.44f, 0.5f, -1.25f, 0.3f, -1.43f, -0.36f)
        pathBuilder.relativeLineTo(-3.18f, -11.86f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    private val overlayPaint = Paint()
    private val path = PathBuilder().apply {
        // The outer outline runs down the left side, from (0.54, 11.98) through (1.54, 18.26) to
        // (6.88, 38.1).
        moveTo(0.54f, 11.98f)
        relativeCubicTo(-0.3f, 1.41f, 0.14f, 3.03f, 1f, 6.28f)
        lineTo(6.88f, 38.1f)
        IconPathDrawer.Segments.drawBottomCorner(this@apply)
        relativeCubicTo(3.24f, -0.87f, 4.87f, -1.3f, 5.94f, -2.27f)
        relativeArcTo(6f, 6f, 0f, false, false, 1.85f, -3.21f)
        relativeCubicTo(0.3f, -1.41f, -0.13f, -3.04f, -1f, -6.28f)
        relativeLineTo(-5.32f, -19.85f)
        relativeCubicTo(-0.87f, -3.25f, -1.3f, -4.87f, -2.27f, -5.94f)
        relativeArcTo(6f, 6f, 0f, false, false, -3.21f, -1.86f)
        relativeCubicTo(-1.41f, -0.3f, -3.03f, 0.14f, -6.28f, 1f)
        lineTo(8.34f, 6.5f)
        relativeCubicTo(-3.25f, 0.87f, -4.87f, 1.3f, -5.94f, 2.27f)
        relativeArcTo(6f, 6f, 0f, false, false, -1.86f, 3.21f)
        close()
        // The offset counts from where close() leaves the current point. This inner outline later
        // runs down the right side, through relativeLineTo(5.31, 19.85), and so circles the
        // opposite way to the outer one; WINDING therefore cancels inside it and leaves a hollow
        // frame.
        relativeMoveTo(17.17f, -3.85f)
        relativeCubicTo(1.68f, -0.45f, 2.72f, -0.72f, 3.5f, -0.87f)
        relativeArcTo(5.13f, 5.13f, 0f, false, true, 0.87f, -0.09f)
        IconPathDrawer.Segments.drawUpperTurn(this@apply)
        relativeArcTo(2f, 2f, 0f, false, true, 1.09f, 0.65f)
        relativeLineTo(0.06f, 0.11f)
        relativeCubicTo(0.07f, 0.13f, 0.17f, 0.34f, 0.3f, 0.69f)
        relativeCubicTo(0.26f, 0.75f, 0.54f, 1.79f, 1f, 3.47f)
        relativeLineTo(5.31f, 19.85f)
        relativeCubicTo(0.45f, 1.7f, 0.73f, 2.72f, 0.87f, 3.51f)
        relativeArcTo(5.13f, 5.13f, 0f, false, true, 0.1f, 0.87f)
        IconPathDrawer.Segments.drawSideTurn(this@apply)
        IconPathDrawer.Segments.drawLowerTurn(this@apply)
        relativeArcTo(2f, 2f, 0f, false, true, -0.65f, 1.1f)
        relativeArcTo(5.14f, 5.14f, 0f, false, true, -0.8f, 0.36f)
        relativeCubicTo(-0.75f, 0.26f, -1.78f, 0.54f, -3.47f, 1f)
        relativeLineTo(-8.33f, 2.23f)
        IconPathDrawer.Segments.drawEdgeReturn(this@apply)
        lineTo(5.41f, 17.22f)
        // The arcs with radius 50.35 and 50.4 are nearly straight; the tight 5.13 and 2 radius
        // arcs make the rounded corners.
        relativeArcTo(50.35f, 50.35f, 0f, false, true, -0.87f, -3.5f)
        relativeArcTo(5.13f, 5.13f, 0f, false, true, -0.09f, -0.87f)
        IconPathDrawer.Segments.drawTinyDipFour(this@apply)
        relativeArcTo(2f, 2f, 0f, false, true, 0.65f, -1.09f)
        relativeLineTo(0.11f, -0.07f)
        relativeCubicTo(0.13f, -0.06f, 0.34f, -0.16f, 0.69f, -0.28f)
        relativeArcTo(50.4f, 50.4f, 0f, false, true, 3.47f, -1f)
        relativeLineTo(8.33f, -2.24f)
        close()
        // Passes (39.7, 32.48), (44.17, 24.73) and (46.77, 18.93) and ends exactly on (42.1,
        // 18.84), the reverse of ShapeIconFour's sliver to within 0.01.
        moveTo(42.1f, 18.84f)
        relativeLineTo(-2.4f, 13.64f)
        relativeLineTo(4.47f, -7.75f)
        relativeCubicTo(1.68f, -2.91f, 2.52f, -4.37f, 2.6f, -5.8f)
        relativeArcTo(6f, 6f, 0f, false, false, -0.96f, -3.59f)
        relativeCubicTo(-0.57f, -0.87f, -1.48f, -1.55f, -3.03f, -2.49f)
        relativeCubicTo(0.03f, 0.66f, 0f, 1.3f, -0.05f, 1.91f)
        relativeCubicTo(-0.11f, 1.16f, -0.36f, 2.54f, -0.63f, 4.08f)
        close()
        // This second sliver begins at (36.7, 26.46), a point that ShapeIconFour's sliver also
        // passes through.
        moveTo(36.7f, 26.46f)
        relativeLineTo(1.44f, -8.17f)
        relativeCubicTo(0.58f, -3.31f, 0.87f, -4.97f, 0.45f, -6.35f)
        relativeArcTo(6f, 6f, 0f, false, false, -2.12f, -3.03f)
        relativeCubicTo(-1f, -0.76f, -2.39f, -1.08f, -4.9f, -1.53f)
        relativeCubicTo(0.22f, 0.77f, 0.44f, 1.6f, 0.68f, 2.5f)
        relativeLineTo(4.45f, 16.58f)
        close()
        setFillType(Path.FillType.WINDING)
    }

    init {
        paints.add(overlayPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
    }
}
