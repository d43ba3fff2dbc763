/*
 * Builds two closed contours in the inherited pathBuilder at construction and paints them with the
 * inherited paint after drawScaled(canvas, 48f). The outer contour is partly produced by
 * IconPathDrawer.drawPinShape, while the inner one is written out in full.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudSyncIcon : PathDrawable() {

    init {
        pathBuilder.moveTo(20.12f, 5.22f)
        pathBuilder.cubicTo(22.71f, 6.450f, 24f, 8.16f, 24f, 8.16f)
        pathBuilder.relativeSmoothCubicTo(1.300f, -1.710f, 3.880f, -2.94f, true)
        pathBuilder.cubicTo(29.32f, 4.540f, 31.18f, 4f, 33.43f, 4f)
        pathBuilder.cubicTo(40.76f, 4f, 46f, 9.720f, 46f, 17f)
        IconPathDrawer.drawPinShape(pathBuilder)
        pathBuilder.relativeCubicTo(2.26f, 0f, 4.100f, 0.54f, 5.550f, 1.22f)
        pathBuilder.close()
        // Traced, the inner contour reaches (7, 17), a bottom tip at (24, 38.89), (41, 17), a dip
        // at (24, 15.5), and returns to (14.57, 9). Each relative step on the right mirrors one on
        // the left. It runs opposite to the outer contour starting at (20.12, 5.22), which WINDING
        // fill needs for the enclosed area to cancel.
        pathBuilder.moveTo(14.57f, 9f)
        pathBuilder.cubicTo(10.23f, 9f, 7f, 12.240f, 7f, 17f)
        pathBuilder.relativeCubicTo(0f, 2.74f, 1.16f, 5.680f, 3.34f, 8.81f)
        pathBuilder.relativeCubicTo(2.190f, 3.120f, 5.13f, 6.07f, 8.12f, 8.79f)
        pathBuilder.relativeArcTo(42.240f, 42.240f, 0f, false, false, 4.5f, 3.69f)
        pathBuilder.relativeCubicTo(0.480f, 0.32f, 0.82f, 0.5f, 1.04f, 0.6f)
        pathBuilder.relativeCubicTo(0.2f, -0.1f, 0.530f, -0.28f, 1f, -0.6f)
        pathBuilder.relativeCubicTo(1.18f, -0.79f, 2.67f, -2.02f, 4.57f, -3.72f)
        pathBuilder.relativeCubicTo(3.02f, -2.7f, 5.96f, -5.64f, 8.12f, -8.75f)
        pathBuilder.relativeCubicTo(2.17f, -3.12f, 3.31f, -6.06f, 3.31f, -8.82f)
        pathBuilder.cubicTo(41f, 12.240f, 37.77f, 9f, 33.43f, 9f)
        pathBuilder.relativeCubicTo(-4.84f, 0f, -6.85f, 3.08f, -9.43f, 6.5f)
        pathBuilder.relativeCubicTo(-2.58f, -3.42f, -4.6f, -6.5f, -9.43f, -6.5f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
