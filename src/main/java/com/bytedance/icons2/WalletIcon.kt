/*
 * Builds one closed contour, written out in full with literal coordinates, and fills it with
 * WINDING after drawScaled with 48 in drawContent. Relative curves and arcs carry the point
 * between two absolute arcTo anchors: (40.06, 13.0) on the right and (5.2, 32.3) on the left.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class WalletIcon : PathDrawable() {
    init {
        MethodCollector.i(3000)
        pathBuilder.moveTo(30.28f, 20.44f)
        pathBuilder.relativeCubicTo(0.44f, -1.08f, 0.84f, -2.15f, 1.32f, -3.22f)
        pathBuilder.relativeArcTo(15.24f, 15.24f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.88f, -6.16f)
        pathBuilder.relativeArcTo(2.12f, 2.12f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.44f, -0.22f)
        // This is an absolute anchor. The three steps before it reach (38.92, 10.84), so this
        // small arc spans 1.14 across and 2.16 down.
        pathBuilder.arcTo(2.14f, 2.14f, 0f, isMoreThanHalf = false, isPositiveArc = true, 40.06f, 13.0f)
        pathBuilder.relativeArcTo(25.1f, 25.1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.2f, 5.86f)
        pathBuilder.relativeCubicTo(0.19f, 1.3f, 0.6f, 2.57f, 1.21f, 3.73f)
        pathBuilder.relativeArcTo(13.04f, 13.04f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.5f, 7.13f)
        pathBuilder.relativeArcTo(19.9f, 19.9f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.64f, 6.58f)
        pathBuilder.relativeArcTo(14.1f, 14.1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -6.67f, 7.02f)
        pathBuilder.relativeCubicTo(-3.68f, 2.0f, -7.84f, 2.92f, -12.02f, 2.64f)
        // The curve before this reaches (22.64, 45.96), the deepest traced point, and this arc
        // climbs back to (10.18, 41.32).
        pathBuilder.relativeArcTo(20.78f, 20.78f, 0f, isMoreThanHalf = false, isPositiveArc = true, -12.46f, -4.64f)
        pathBuilder.arcTo(13.63f, 13.63f, 0f, isMoreThanHalf = false, isPositiveArc = true, 5.2f, 32.3f)
        pathBuilder.relativeCubicTo(-0.6f, -4.15f, 0.14f, -8.39f, 2.1f, -12.09f)
        pathBuilder.relativeCubicTo(0.51f, -0.92f, 1.15f, -1.75f, 1.9f, -2.49f)
        pathBuilder.relativeArcTo(2.13f, 2.13f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.72f, 1.07f)
        pathBuilder.relativeCubicTo(0.3f, 1.16f, 0.69f, 2.29f, 1.06f, 3.43f)
        // A small notch: the point dips to (14.48, 23.45), and the next curve takes it back up by
        // 2.77.
        pathBuilder.relativeCubicTo(0.12f, 0.36f, 0.28f, 0.72f, 0.5f, 1.23f)
        pathBuilder.relativeCubicTo(0.09f, -1.07f, 0.15f, -1.9f, 0.26f, -2.77f)
        pathBuilder.relativeArcTo(26.55f, 26.55f, 0f, isMoreThanHalf = false, isPositiveArc = true, 5.22f, -13.73f)
        pathBuilder.relativeArcTo(21.35f, 21.35f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.95f, -4.5f)
        pathBuilder.relativeArcTo(2.12f, 2.12f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.18f, 0.7f)
        pathBuilder.relativeCubicTo(0.2f, 0.37f, 0.28f, 0.79f, 0.24f, 1.2f)
        pathBuilder.relativeCubicTo(0f, 2.56f, -0.1f, 5.11f, 0f, 7.65f)
        pathBuilder.relativeCubicTo(0f, 2.84f, 0.62f, 5.64f, 1.8f, 8.21f)
        // Ends at (30.28, 20.45), 0.01 from the start at (30.28, 20.44), so close adds almost no
        // segment.
        pathBuilder.relativeLineTo(0.15f, 0.24f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3000)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3108)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3108)
    }
}
