/*
 * Builds one path from two closed contours, filled with WINDING and drawn with the inherited paint
 * after drawScaled with 48. The first is a long diagonal outline with a rounded head at the upper
 * right and a curved tip at the lower left. The second is a band of straight and curved steps
 * running up and to the right from (9.5, 38.33).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class RefreshArcIcon : PathDrawable() {

    init {
        pathBuilder.moveTo(32.53f, 5.13f)
        // The offset (9.96, 9.95) gives a chord of about 14.08, just under the 14.18 diameter for
        // radius 7.09. With the large-arc flag set, the arc therefore goes slightly more than half
        // way round.
        pathBuilder.relativeArcTo(7.09f, 7.09f, 0f, isMoreThanHalf = true, isPositiveArc = true, 9.96f, 9.95f)
        pathBuilder.relativeLineTo(-6.14f, 4.84f)
        pathBuilder.relativeLineTo(2.02f, 2.02f)
        IconPathDrawer.drawDiagonalMinus(pathBuilder)
        IconPathDrawer.appendArcLeftSmall(pathBuilder)
        // Absolute points placed after the helper calls re-anchor the outline, so the diagonal
        // edge to (21.7, 35.02) does not depend on where those helpers end.
        pathBuilder.lineTo(33.78f, 23f)
        pathBuilder.lineTo(21.7f, 35.02f)
        pathBuilder.relativeCubicTo(-4.17f, 4.13f, -9.24f, 6.4f, -14.53f, 8.65f)
        pathBuilder.relativeArcTo(2.2f, 2.2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.92f, -2.81f)
        pathBuilder.relativeCubicTo(2.2f, -5.8f, 4.54f, -11.26f, 9.04f, -15.72f)
        pathBuilder.relativeLineTo(11.34f, -11.28f)
        pathBuilder.relativeLineTo(-1.82f, -1.82f)
        IconPathDrawer.drawCrossArc(pathBuilder)
        pathBuilder.relativeLineTo(2.05f, 2.05f)
        pathBuilder.relativeLineTo(4.84f, -6.13f)
        pathBuilder.close()


        // Tracing the steps gives (18.88, 32.18), (26.25, 24.86) and (30.95, 20.18). The 3.48 step
        // across the diagonal then leads to (27.47, 16.7), and the path comes back through (22.77,
        // 21.38) and (16.11, 27.98) before arcTo returns to the start.
        pathBuilder.moveTo(9.5f, 38.33f)
        pathBuilder.relativeArcTo(29.56f, 29.56f, 0f, isMoreThanHalf = false, isPositiveArc = false, 9.38f, -6.15f)
        pathBuilder.relativeLineTo(7.37f, -7.32f)
        pathBuilder.relativeLineTo(4.7f, -4.68f)
        pathBuilder.relativeLineTo(-3.48f, -3.48f)
        pathBuilder.relativeLineTo(-4.7f, 4.68f)
        pathBuilder.relativeLineTo(-6.66f, 6.6f)
        pathBuilder.arcTo(28.95f, 28.95f, 0f, isMoreThanHalf = false, isPositiveArc = false, 9.5f, 38.33f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
