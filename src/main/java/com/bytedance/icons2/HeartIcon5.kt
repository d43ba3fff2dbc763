/*
 * Assembles one filled path from three outlines at construction and paints it after scaling by 48.
 * Each of the first two outlines opens with a small turn, a long cubic sweep, a pull-back and an
 * inner arc, then hands off to IconPathDrawer.drawWaveEnd. The second is a smaller copy of the
 * first: its sweep is 12.21 tall against 22.21, and its inner arc has radius 7.75 against 15.84.
 * The third outline is traced entirely with local calls and then closed.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class HeartIcon5 : PathDrawable() {

    init {
        pathBuilder.moveTo(44.45f, 24.66f)
        pathBuilder.relativeArcTo(0.96f, 0.96f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.3f, 0.52f)
        pathBuilder.relativeCubicTo(3.02f, 7.91f, 0.28f, 17.2f, -6.6f, 22.21f)
        pathBuilder.relativeArcTo(0.96f, 0.96f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -1.37f, -0.28f)
        IconPathDrawer.drawShape354(pathBuilder)
        pathBuilder.relativeCubicTo(-0.3f, -0.47f, -0.17f, -1.08f, 0.28f, -1.4f)
        pathBuilder.relativeArcTo(15.84f, 15.84f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 5.33f, -17.97f)
        pathBuilder.relativeCubicTo(-0.19f, -0.52f, 0.03f, -1.1f, 0.54f, -1.34f)
        IconPathDrawer.drawWaveEnd(pathBuilder)
        // Measured from wherever drawWaveEnd left the current point, so changing that helper
        // shifts this whole second outline.
        pathBuilder.relativeMoveTo(-7.3f, 3.27f)
        pathBuilder.relativeCubicTo(0.5f, -0.23f, 1.1f, 0.0f, 1.26f, 0.52f)
        pathBuilder.relativeCubicTo(1.48f, 4.36f, 0.01f, 9.34f, -3.62f, 12.21f)
        pathBuilder.relativeCubicTo(-0.43f, 0.34f, -1.05f, 0.2f, -1.35f, -0.26f)
        pathBuilder.relativeLineTo(-0.76f, -1.18f)
        pathBuilder.relativeCubicTo(-0.3f, -0.46f, -0.17f, -1.07f, 0.25f, -1.43f)
        pathBuilder.relativeArcTo(7.75f, 7.75f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 2.36f, -7.95f)
        pathBuilder.relativeCubicTo(-0.16f, -0.53f, 0.06f, -1.12f, 0.57f, -1.34f)
        IconPathDrawer.drawWaveEnd(pathBuilder)
        // The relative steps of this third outline add up so that the last cubic lands at (15.56,
        // 4.6), 0.01 right of this point; close() joins that gap.
        pathBuilder.moveTo(15.55f, 4.6f)
        pathBuilder.cubicTo(7.91f, 4.6f, 1.6f, 10.54f, 1.6f, 18.0f)
        pathBuilder.relativeCubicTo(0.0f, 3.5f, 1.4f, 6.67f, 3.66f, 9.05f)
        // From (5.26, 27.05) this drops to (4.62, 38.92). The two following cubics each move 8.43
        // right, ending at (21.48, 38.93).
        pathBuilder.relativeLineTo(-0.64f, 11.87f)
        pathBuilder.relativeCubicTo(-0.17f, 3.4f, 6.28f, 3.48f, 8.43f, 3.48f)
        pathBuilder.relativeCubicTo(2.11f, 0.0f, 8.63f, -0.09f, 8.43f, -3.47f)
        pathBuilder.relativeLineTo(-0.15f, -3.89f)
        pathBuilder.relativeLineTo(0.55f, 0.1f)
        pathBuilder.relativeCubicTo(2.17f, 0.42f, 5.61f, 1.08f, 6.91f, -0.86f)
        pathBuilder.relativeCubicTo(0.93f, -1.39f, 0.76f, -3.48f, 0.63f, -5.2f)
        // An 18.8-radius arc over a chord of about 0.99, so it is almost straight.
        pathBuilder.relativeArcTo(18.8f, 18.8f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.07f, -0.99f)
        pathBuilder.relativeCubicTo(1.44f, -0.42f, 3.47f, -1.34f, 2.97f, -3.17f)
        pathBuilder.relativeCubicTo(-0.39f, -1.45f, -1.45f, -2.73f, -2.42f, -3.9f)
        pathBuilder.relativeLineTo(-0.58f, -0.72f)
        // Ends at (29.53, 18.0), level with the (1.6, 18.0) point on the left, before the last
        // cubic returns over the top.
        pathBuilder.relativeCubicTo(0.14f, -0.75f, 0.21f, -1.52f, 0.21f, -2.3f)
        pathBuilder.relativeCubicTo(0.0f, -7.46f, -6.32f, -13.4f, -13.97f, -13.4f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
