/*
 * Builds two paths at construction. pathBuilder holds three closed contours filled with the
 * inherited paint. outlinePath is one small closed wedge painted with strokePaint. drawContent
 * sets a 48-unit space and paints pathBuilder first, so the wedge is drawn over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class SearchIcon2 : PathDrawable() {
    private val outlinePath: PathBuilder
    private val strokePaint: Paint

    init {
        pathBuilder.moveTo(38.88f, 41.7f)
        IconPathFragments.drawRightWedge(pathBuilder)
        pathBuilder
            .relativeLineTo(-3.86f, -3.86f)
            .relativeArcTo(24.57f, 24.57f, 0f, false, false, 6.27f, -9.69f)
            .relativeArcTo(1f, 1f, 0f, false, false, 0f, -0.66f)
            .cubicTo(41f, 15.8f, 32.66f, 9f, 23f, 9f)
            .relativeCubicTo(-3.27f, 0f, -6.35f, 0.73f, -9.12f, 2.05f)
            .lineTo(9.12f, 6.29f)
        IconPathFragments.drawHalfArc(pathBuilder)
        pathBuilder.lineTo(6.29f, 7.71f)
        IconPathFragments.drawSmallDrop(pathBuilder)
        // relativeMoveTo(-22, -27.66), taken from the first contour's start (38.88, 41.7), moves
        // to (16.88, 14.04). The segments after it end at (16.87, 14.04), so close() only bridges
        // a rounding gap. The third contour passes (7.67, 15.44), (10.44, 18.22), (6, 25), (23,
        // 37), (28.42, 36.2), (31.47, 39.25), (23, 41) and (1.87, 25.33), then returns exactly to
        // (1.87, 24.67).
        pathBuilder
            .relativeLineTo(32.59f, 32.59f)
            .close()
            .relativeMoveTo(-22f, -27.66f)
            .arcTo(17.8f, 17.8f, 0f, false, true, 23f, 13f)
            .relativeCubicTo(12.75f, 0f, 17f, 12f, 17f, 12f)
            .relativeSmoothCubicTo(-1.38f, 3.9f, -4.93f, 7.25f, true)
            .relativeLineTo(-4.54f, -4.55f)
            .arcTo(7.99f, 7.99f, 0f, false, false, 23f, 17f)
            .relativeCubicTo(-0.95f, 0f, -1.86f, 0.16f, -2.7f, 0.47f)
            .relativeLineTo(-3.43f, -3.43f)
            .close()
            .moveTo(1.87f, 24.67f)
            .relativeArcTo(24.64f, 24.64f, 0f, false, true, 5.8f, -9.23f)
            .relativeLineTo(2.77f, 2.78f)
            .cubicTo(7.25f, 21.46f, 6f, 25f, 6f, 25f)
            .relativeSmoothCubicTo(4.25f, 12f, 17f, 12f, true)
            .relativeArcTo(18f, 18f, 0f, false, false, 5.42f, -0.8f)
            .relativeLineTo(3.05f, 3.05f)
            .arcTo(21.2f, 21.2f, 0f, false, true, 23f, 41f)
            .relativeCubicTo(-9.83f, 0f, -17.93f, -6.63f, -21.13f, -15.67f)
            .relativeArcTo(1f, 1f, 0f, false, true, 0f, -0.66f)
            .close()
            .setFillType(Path.FillType.WINDING)
        strokePaint = Paint()
        outlinePath = PathBuilder()
        // From (15, 25) the wedge goes to (15.24, 23.02), follows a straight leg to (24.98,
        // 32.75), then returns to its start on an 8.02-radius arc.
        outlinePath.moveTo(15f, 25f)
            .relativeCubicTo(0f, -0.68f, 0.08f, -1.35f, 0.24f, -1.98f)
            .relativeLineTo(9.74f, 9.73f)
            .arcTo(8.02f, 8.02f, 0f, false, true, 15f, 25f)
            .close()
            .setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, strokePaint)
    }
}
