/*
 * Fills two contours: a helper-started outline containing a rounded inner shape, and a four-point
 * sparkle. The sparkle is fully inline, while the first contour mixes helpers and inline segments
 * that share one pen.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShieldIcon15: PathDrawable() {
    init {
        IconPathDrawer.drawRoundedBadge(pathBuilder)
        pathBuilder.relativeCubicTo(-0.64f, -1.25f, -0.8f, -2.8f, -0.85f, -5.3f)
        pathBuilder.cubicTo(4f, 33.43f, 4f, 32.39f, 4f, 31.2f)
        IconPathDrawer.appendRoofLine(pathBuilder)
        // Starts the inner shape at an offset from where appendRoofLine leaves the pen. Later, the
        // radius-4 arc spanning 5.16 units rounds the peak between the long (-12.5, -10.54) slope
        // and the shorter (-3.64, 3.07) one.
        pathBuilder.relativeMoveTo(5.25f, 13.35f)
        pathBuilder.relativeArcTo(5.14f, 5.14f, 0f, false, false, -0.73f, 1.62f)
        pathBuilder.relativeArcTo(9.70f, 9.70f, 0f, false, false, -0.11f, 2.58f)
        pathBuilder.relativeCubicTo(0.01f, 0.58f, 0.04f, 1.17f, 0.08f, 1.75f)
        pathBuilder.relativeCubicTo(0.1f, 1.06f, 0.24f, 1.4f, 0.30f, 1.53f)
        pathBuilder.relativeCubicTo(0.35f, 0.68f, 0.90f, 1.23f, 1.58f, 1.58f)
        pathBuilder.relativeCubicTo(0.13f, 0.06f, 0.47f, 0.2f, 1.53f, 0.3f)
        pathBuilder.relativeCubicTo(1.12f, 0.09f, 2.59f, 0.09f, 4.90f, 0.09f)
        IconPathDrawer.drawShortLine2(pathBuilder)
        pathBuilder.relativeCubicTo(0.59f, 0f, 0.88f, 0f, 1.26f, -0.16f)
        pathBuilder.relativeArcTo(2.11f, 2.11f, 0f, false, false, 1.0f, -2.74f)
        pathBuilder.relativeCubicTo(-0.19f, -0.37f, -0.43f, -0.57f, -0.92f, -0.99f)
        pathBuilder.relativeLineTo(-12.5f, -10.54f)
        pathBuilder.relativeArcTo(4f, 4f, 0f, false, false, -5.16f, 0f)
        pathBuilder.relativeLineTo(-3.64f, 3.07f)
        pathBuilder.relativeCubicTo(-1.07f, 0.9f, -1.6f, 1.35f, -1.99f, 1.9f)
        pathBuilder.close()

        // Sparkle traced from (33.5, 9.75) with tips at (32.5, 8), (25, 15.5), (32.5, 23) and (40,
        // 15.5), spanning 15 units around (32.5, 15.5). Each relativeSmoothCubicTo moves 1 by
        // 1.75, or 1.75 by 1, away from a tip. The final step ends at (33.5, 9.76), which close
        // joins to the start.
        pathBuilder.moveTo(33.5f, 9.75f)
        pathBuilder.cubicTo(33.22f, 8.77f, 33f, 8f, 32.5f, 8f)
        pathBuilder.relativeSmoothCubicTo(-0.72f, 0.77f, -1f, 1.75f, true)
        pathBuilder.relativeCubicTo(-0.30f, 1.06f, -0.68f, 2.36f, -1.54f, 3.21f)
        pathBuilder.relativeCubicTo(-0.85f, 0.86f, -2.15f, 1.24f, -3.20f, 1.54f)
        pathBuilder.relativeCubicTo(-0.99f, 0.28f, -1.76f, 0.50f, -1.76f, 1f)
        pathBuilder.relativeSmoothCubicTo(0.77f, 0.72f, 1.75f, 1f, true)
        pathBuilder.relativeCubicTo(1.06f, 0.3f, 2.36f, 0.68f, 3.21f, 1.54f)
        pathBuilder.relativeCubicTo(0.86f, 0.85f, 1.24f, 2.15f, 1.54f, 3.20f)
        pathBuilder.relativeCubicTo(0.28f, 0.99f, 0.50f, 1.76f, 1f, 1.76f)
        pathBuilder.relativeSmoothCubicTo(0.72f, -0.77f, 1f, -1.75f, true)
        pathBuilder.relativeCubicTo(0.3f, -1.06f, 0.68f, -2.36f, 1.54f, -3.21f)
        pathBuilder.relativeCubicTo(0.85f, -0.86f, 2.15f, -1.24f, 3.20f, -1.54f)
        pathBuilder.relativeCubicTo(0.99f, -0.28f, 1.76f, -0.50f, 1.76f, -1f)
        pathBuilder.relativeSmoothCubicTo(-0.77f, -0.72f, -1.75f, -1f, true)
        pathBuilder.relativeCubicTo(-1.06f, -0.3f, -2.36f, -0.68f, -3.21f, -1.54f)
        pathBuilder.relativeCubicTo(-0.86f, -0.85f, -1.24f, -2.15f, -1.54f, -3.20f)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
