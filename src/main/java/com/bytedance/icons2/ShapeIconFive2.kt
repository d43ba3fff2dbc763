/*
 * Defines a single-paint icon whose path is built once in init in a 48-unit space. drawContent
 * replays it with the inherited paint after passing 48 to drawScaled. The path has two closed
 * contours: a long outer one that mixes inline relative cubics and arcs with shared IconPathDrawer
 * helpers, and a short inner loop. Each inline relative segment starts from wherever the previous
 * call stopped, so every point depends on all the calls before it in that contour.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShapeIconFive2 : PathDrawable() {
    /**
     * Raw icon size: 48
     */
    init {
        pathBuilder.run {
            // Worked start: (24.28, 44.54) plus (-11.33, -2.6) gives (12.95, 41.94), and the arc
            // adds (-7.49, -7.2) to reach (5.46, 34.74). The arcTo after it uses the absolute
            // point (2.87, 23.9), so editing these first segments moves their ends but not that
            // target.
            moveTo(24.28f, 44.54f)
            relativeCubicTo(-4.32f, 0.0f, -8.1f, -0.87f, -11.33f, -2.6f)
            relativeArcTo(18.05f, 18.05f, 0.0f, false, true, -7.49f, -7.2f)
            arcTo(21.94f, 21.94f, 0.0f, false, true, 2.87f, 23.9f)
            relativeCubicTo(0.0f, -4.04f, 0.87f, -7.57f, 2.6f, -10.61f)
            relativeArcTo(18.21f, 18.21f, 0.0f, false, true, 7.43f, -7.15f)
            relativeCubicTo(3.2f, -1.7f, 6.88f, -2.55f, 11.04f, -2.55f)
            relativeCubicTo(4.04f, 0.0f, 7.59f, 0.77f, 10.66f, 2.3f)
            relativeCubicTo(3.1f, 1.51f, 5.5f, 3.67f, 7.2f, 6.49f)
            relativeArcTo(18.19f, 18.19f, 0.0f, false, true, 2.6f, 9.79f)
            relativeCubicTo(0.0f, 3.52f, -0.82f, 6.4f, -2.46f, 8.64f)
            relativeCubicTo(-1.63f, 2.2f, -3.93f, 3.31f, -6.9f, 3.31f)
            relativeCubicTo(-1.86f, 0.0f, -3.34f, -0.4f, -4.42f, -1.2f)
            relativeArcTo(4.6f, 4.6f, 0.0f, false, true, -1.73f, -3.7f)
            relativeLineTo(0.67f, 0.3f)
            relativeArcTo(6.42f, 6.42f, 0.0f, false, true, -2.64f, 3.4f)
            relativeArcTo(8.28f, 8.28f, 0.0f, false, true, -4.56f, 1.2f)
            relativeArcTo(8.52f, 8.52f, 0.0f, false, true, -7.97f, -4.75f)
            relativeArcTo(11.24f, 11.24f, 0.0f, false, true, -1.15f, -5.19f)
            relativeCubicTo(0.0f, -1.95f, 0.37f, -3.66f, 1.1f, -5.13f)
            relativeArcTo(8.52f, 8.52f, 0.0f, false, true, 7.92f, -4.75f)
            relativeCubicTo(1.8f, 0.0f, 3.3f, 0.41f, 4.52f, 1.24f)
            relativeCubicTo(1.24f, 0.8f, 2.1f, 1.94f, 2.54f, 3.41f)
            relativeLineTo(-0.67f, 0.82f)
            relativeVerticalTo(-4.04f)
            IconPathDrawer.drawIconPart272(this)
            IconPathDrawer.drawIconShape602(this)
            IconPathDrawer.drawSmallArc7(this)
            relativeVerticalTo(12.05f)
            relativeCubicTo(0.0f, 0.87f, 0.22f, 1.5f, 0.67f, 1.92f)
            relativeCubicTo(0.48f, 0.39f, 1.12f, 0.58f, 1.92f, 0.58f)
            relativeCubicTo(1.38f, 0.0f, 2.45f, -0.75f, 3.22f, -2.26f)
            relativeCubicTo(0.8f, -1.53f, 1.2f, -3.44f, 1.2f, -5.7f)
            relativeCubicTo(0.0f, -3.05f, -0.67f, -5.69f, -2.02f, -7.93f)
            // From here the arcs use sweep=false, so they bend the opposite way from the
            // sweep=true arcs earlier in the contour.
            relativeArcTo(12.98f, 12.98f, 0.0f, false, false, -5.52f, -5.13f)
            relativeArcTo(17.94f, 17.94f, 0.0f, false, false, -8.3f, -1.83f)
            relativeCubicTo(-3.3f, 0.0f, -6.23f, 0.69f, -8.79f, 2.07f)
            relativeArcTo(14.82f, 14.82f, 0.0f, false, false, -5.9f, 5.76f)
            relativeArcTo(17.02f, 17.02f, 0.0f, false, false, -2.11f, 8.59f)
            relativeCubicTo(0.0f, 3.39f, 0.7f, 6.35f, 2.11f, 8.88f)
            relativeCubicTo(1.4f, 2.5f, 3.4f, 4.41f, 6.0f, 5.76f)
            relativeArcTo(19.66f, 19.66f, 0.0f, false, false, 9.17f, 2.01f)
            relativeHorizontalTo(10.09f)
            IconPathDrawer.drawSmallArc7(this)
            IconPathDrawer.appendTurnLeft(this)
            IconPathDrawer.drawTinyCurve4(this)
            // horizontalTo returns x to 24.28, the start's x, so close() only has to cover a
            // vertical gap, if there is one, back to (24.28, 44.54).
            horizontalTo(24.28f)
            close()
            // A second contour starts after close(). Its eight segments end at x offsets 4.07,
            // 1.54, -1.54, -4.08, -4.08, -1.49, 1.5 and 4.07, which sum to -0.01, while the y
            // offsets sum to 0. close() therefore only bridges a 0.01 gap.
            relativeMoveTo(-1.0f, -14.12f)
            relativeCubicTo(1.72f, 0.0f, 3.08f, -0.56f, 4.07f, -1.68f)
            relativeCubicTo(1.03f, -1.12f, 1.54f, -2.64f, 1.54f, -4.56f)
            relativeCubicTo(0.0f, -1.92f, -0.51f, -3.44f, -1.54f, -4.56f)
            relativeArcTo(5.17f, 5.17f, 0.0f, false, false, -4.08f, -1.68f)
            relativeCubicTo(-1.7f, 0.0f, -3.05f, 0.56f, -4.08f, 1.68f)
            relativeCubicTo(-0.99f, 1.12f, -1.49f, 2.64f, -1.49f, 4.56f)
            relativeCubicTo(0.0f, 1.92f, 0.5f, 3.44f, 1.5f, 4.56f)
            relativeArcTo(5.26f, 5.26f, 0.0f, false, false, 4.07f, 1.68f)
            close()

            // With WINDING, a region is left unfilled only where contour directions cancel, so the
            // inner loop's direction, not close(), decides whether it cuts a hole.
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) = canvas.run {
        drawScaled(this, 48f)
        drawPath(
                pathBuilder.path,
                paint
        )
    }
}
