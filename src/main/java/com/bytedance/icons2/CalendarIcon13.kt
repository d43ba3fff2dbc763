/*
 * Draws a fixed vector icon from three PathBuilders built once at construction: a clip shape, an
 * outer filled shape and an inner filled shape. The two fill paints are added to the inherited
 * paints collection in declaration order, outer first, and each is added only after its own path
 * is built. drawContent calls drawScaled with 48, clips to the clip shape and then fills both
 * shapes.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CalendarIcon13 : PathDrawable() {
    private val clipPaint = Paint()
    private val clipPath: PathBuilder = PathBuilder().apply {
        IconPathDrawer.drawPath10(this)
        fillType = Path.FillType.WINDING
    }
    /**
     * Must stay above outerPath, because that property's also block reads this paint while the
     * initialisers run in order.
     */
    private val outerPaint = Paint()
    private val outerPath: PathBuilder = PathBuilder().apply {
        IconPathDrawer.drawBaseCurve(this)
        arcTo(3f, 3f, 0f, false, false, 8f, 48f)
        IconPathDrawer.drawGlyph186(this)
        relativeArcTo(3f, 3f, 0f, false, false, 3f, -2.99f)
        IconPathDrawer.drawShape114(this)
        // This subpath ends exactly where it starts. From (24, 4.39) it goes to (41.8, 22.12),
        // then (39.36, 31.08), across to x 8.64, down to (6.2, 22.12) and back to (24, 4.39).
        moveTo(24f, 4.39f)
        relativeCubicTo(9.83f, 0f, 17.8f, 7.94f, 17.8f, 17.73f)
        relativeCubicTo(0f, 3.27f, -0.89f, 6.33f, -2.44f, 8.96f)
        horizontalTo(8.64f)
        relativeArcTo(17.59f, 17.59f, 0f, false, true, -2.44f, -8.96f)
        relativeCubicTo(0f, -9.8f, 7.97f, -17.73f, 17.8f, -17.73f)
        close()
        // Measured from the closing point (24, 4.39), this offset starts the next subpath at
        // (23.07, 41.53).
        relativeMoveTo(-0.93f, 37.14f)
        relativeCubicTo(0f, 2.14f, -1.49f, 3.76f, -4.51f, 3.76f)
        relativeCubicTo(-2.16f, 0f, -3.89f, -1.13f, -4.38f, -3.09f)
        relativeLineTo(2.78f, -0.8f)
        relativeCubicTo(0.2f, 1f, 0.85f, 1.4f, 1.66f, 1.4f)
        relativeCubicTo(0.93f, 0f, 1.52f, -0.55f, 1.52f, -1.4f)
        relativeCubicTo(0f, -0.8f, -0.56f, -1.41f, -1.77f, -1.41f)
        IconPathDrawer.drawSmallSlash(this)
        IconPathDrawer.drawGlyph326(this)
        relativeLineTo(2.62f, -1.24f)
        IconPathDrawer.drawShape60(this)
        IconPathDrawer.drawNotch2(this)
        IconPathDrawer.drawSmallArc5(this)
        IconPathDrawer.drawGlyph62(this)
        IconPathDrawer.drawDotPair5(this)
        relativeCubicTo(1.6f, 0.27f, 2.72f, 1.44f, 2.72f, 3.41f)
        close()
        // The relative segments after each helper call continue from the point that helper leaves,
        // so the order of the IconPathDrawer calls shapes everything below them.
        relativeMoveTo(11.07f, 3.5f)
        IconPathDrawer.drawSweepX(this)
        relativeLineTo(-1.57f, -2.99f)
        relativeLineTo(-1.64f, 2.98f)
        IconPathDrawer.drawSweepX(this)
        relativeLineTo(2.7f, -4.35f)
        relativeLineTo(-2.46f, -4.06f)
        IconPathDrawer.drawPath73(this)
        relativeLineTo(1.3f, 2.53f)
        relativeLineTo(1.33f, -2.53f)
        IconPathDrawer.drawPathStep41(this)
        relativeLineTo(-2.44f, 4f)
        lineTo(34.14f, 45f)
        close()
        fillType = Path.FillType.WINDING
    }.also { paints.add(outerPaint) }
    private val innerPaint = Paint()
    private val innerPath: PathBuilder = PathBuilder().apply {
        moveTo(20.67f, 22.11f)
        relativeCubicTo(0f, -2.04f, 1.9f, -3.55f, 3.9f, -3.1f)
        relativeLineTo(10.12f, 2.29f)
        relativeArcTo(0.83f, 0.83f, 0f, false, true, 0f, 1.62f)
        relativeLineTo(-10.12f, 2.3f)
        relativeCubicTo(-2f, 0.44f, -3.9f, -1.07f, -3.9f, -3.11f)
        close()
        fillType = Path.FillType.WINDING
    }.also { paints.add(innerPaint) }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(outerPath.path, outerPaint)
        // Drawn last, so the inner shape covers the outer one wherever the two overlap. Both fills
        // stay inside the clip set above.
        canvas.drawPath(innerPath.path, innerPaint)
    }
}
