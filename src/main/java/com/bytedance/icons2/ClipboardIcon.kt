/*
 * Draws a clipped two-layer icon from three paths built once as property initializers: a clip
 * path, a body shape and an accent outline. drawContent scales the canvas with 72, clips to the
 * first path, fills the body with bodyPaint, and then fills the accent with accentPaint, so the
 * accent lands on top. Initializers and init blocks run in declaration order, which puts bodyPaint
 * into the inherited paints collection before accentPaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class ClipboardIcon : PathDrawable() {
    private val clipPaint = Paint()

    /**
     * Its shape comes only from IconPathDrawer.drawIconPath28. It is never filled and only limits
     * where the two later fills can appear.
     */
    private val clipPath = PathBuilder().apply {
        IconPathDrawer.drawIconPath28(this)
        setFillType(Path.FillType.WINDING)
    }

    private val bodyPaint = Paint()

    private val bodyPath = PathBuilder().apply {
        moveTo(36.67f, 18.83f)
        relativeCubicTo(-3.02f, 0f, -5.24f, 2.15f, -6.41f, 5.28f)
        relativeCubicTo(-0.1f, 0.25f, -0.38f, 0.4f, -0.64f, 0.3f)
        relativeLineTo(-1.9f, -0.62f)
        relativeArcTo(0.49f, 0.49f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.31f, -0.63f)
        relativeCubicTo(1.41f, -3.83f, 4.46f, -7.33f, 9.26f, -7.33f)
        relativeCubicTo(4.9f, 0f, 8.88f, 3.98f, 8.88f, 8.89f)
        relativeCubicTo(0f, 2.66f, -1.65f, 5.04f, -3.63f, 6.68f)
        relativeArcTo(11.94f, 11.94f, 0f, isMoreThanHalf = false, isPositiveArc = true, -6.6f, 2.8f)
        relativeArcTo(0.48f, 0.48f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.5f, -0.48f)
        IconPathDrawer.drawDownStroke(this)
        relativeCubicTo(0f, -0.28f, 0.22f, -0.5f, 0.5f, -0.53f)
        arcTo(9.1f, 9.1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 40f, 29.1f)
        relativeCubicTo(1.61f, -1.34f, 2.54f, -2.95f, 2.54f, -4.37f)
        relativeArcTo(5.88f, 5.88f, 0f, isMoreThanHalf = false, isPositiveArc = false, -5.88f, -5.89f)
        close()
        // Two relative half-arcs of radius 2.44 over a 4.88 chord, the full diameter, go left and
        // then right again. That makes this contour a whole circle centred at (36,41.78).
        moveTo(38.44f, 41.78f)
        relativeArcTo(2.44f, 2.44f, 0f, isMoreThanHalf = true, isPositiveArc = true, -4.88f, 0f)
        relativeArcTo(2.44f, 2.44f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.88f, 0f)
        close()
        setFillType(Path.FillType.WINDING)
    }

    init {
        paints += bodyPaint
    }

    private val accentPaint = Paint()

    private val accentPath = PathBuilder().apply {
        // Outer rounded outline: the top edge runs from x=7.13 to 64.88 and the right side goes
        // down to y≈51.93. The bottom edge at y≈57.56 returns to x=18.06. A 14-unit diagonal step
        // down-left reaches (4.06,71.56), and a 1.5-radius arc rejoins the left side.
        moveTo(1.5f, 8.63f)
        cubicTo(1.5f, 5.52f, 4.02f, 3f, 7.13f, 3f)
        relativeHorizontalTo(57.75f)
        relativeCubicTo(3.1f, 0f, 5.62f, 2.52f, 5.62f, 5.63f)
        relativeVerticalTo(43.3f)
        relativeCubicTo(0f, 3.11f, -2.52f, 5.63f, -5.62f, 5.63f)
        horizontalTo(18.06f)
        relativeLineTo(-14f, 14f)
        arcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.5f, 70.5f)
        IconPathDrawer.drawGlyph315(this)
        close()
        // After close, the offset is from (1.5,8.63), giving (4.5,66.88). The contour ends with a
        // 58.25 rise from (4.5,8.63) back to that y. It spans x 4.5 to 67.5, 3 units inside the
        // outer 1.5 to 70.5.
        relativeMoveTo(3f, 58.25f)
        lineTo(16.38f, 55f)
        relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.06f, -0.44f)
        relativeHorizontalTo(47.44f)
        relativeArcTo(2.62f, 2.62f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.62f, -2.62f)
        IconPathDrawer.drawGlyph315(this)
        arcTo(2.62f, 2.62f, 0f, isMoreThanHalf = false, isPositiveArc = false, 64.88f, 6f)
        horizontalTo(7.13f)
        arcTo(2.62f, 2.62f, 0f, isMoreThanHalf = false, isPositiveArc = false, 4.5f, 8.63f)
        relativeVerticalTo(58.25f)
        close()
        // The traced points of this inner contour go round opposite to the outer one. Under
        // WINDING fill, only the band between the two fills and the inner area stays open.
        setFillType(Path.FillType.WINDING)
    }

    init {
        paints += accentPaint
    }

    override fun drawContent(canvas: Canvas) {
        scale(canvas, 72F)

        // The clip applies to every later draw in this call, so both fills show only inside
        // clipPath.
        canvas.clipPath(clipPath.path)

        canvas.drawPath(bodyPath.path, bodyPaint)

        canvas.drawPath(accentPath.path, accentPaint)
    }
}
