/*
 * Paints a filled circle of radius 24 centred at (24, 24) and a white shape on top of it, using
 * coordinates from 0 to 48. The inherited pathBuilder and paint hold the circle, and badgePath and
 * badgePaint hold the overlay. drawContent calls drawScaled with 48 first, then paints the circle
 * and then the overlay, so the overlay covers the circle.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BlueBadgeIcon : PathDrawable() {
    private val badgePaint: Paint
    private val badgePath: PathBuilder

    init {
        pathBuilder.addCircle(24f, 24f, 24f, Path.Direction.CW)
        paint.style = Paint.Style.FILL
        // 0xFF00ABF4 is larger than Int.MAX_VALUE, so it is a Long literal; toInt() keeps the same
        // bits, with alpha byte FF, as the Int colour that Paint expects.
        paint.color = 0xFF00ABF4.toInt()

        badgePaint = Paint()
        badgePath = PathBuilder()
        // Traced outline: from (11.19, 23) the curves reach (24, 12.1), (36.81, 23) and (32.77,
        // 31.98), an arc ends at (25.85, 36.96), the absolute arc ends at (24, 35.82), the line
        // drops to (24, 33.89), and the last curve returns to (11.19, 22.99).
        badgePath.moveTo(11.19f, 23f)
        badgePath.relativeCubicTo(0f, -6.23f, 5.96f, -10.9f, 12.81f, -10.9f)
        badgePath.relativeCubicTo(6.85f, 0f, 12.81f, 4.67f, 12.81f, 10.9f)
        badgePath.relativeCubicTo(0f, 3.65f, -1.83f, 6.68f, -4.04f, 8.98f)
        badgePath.relativeArcTo(26.04f, 26.04f, 0f, false, true, -6.92f, 4.98f)
        badgePath.arcTo(1.28f, 1.28f, 0f, false, true, 24f, 35.82f)
        badgePath.relativeVerticalTo(-1.93f)
        badgePath.relativeCubicTo(-6.85f, 0f, -12.81f, -4.67f, -12.81f, -10.9f)
        badgePath.close()

        badgePath.relativeMoveTo(7.36f, 1.92f)
        IconPathDrawer.drawSegment33(badgePath)
        badgePath.relativeMoveTo(5.45f, 0f)
        IconPathDrawer.drawSegment33(badgePath)
        badgePath.relativeMoveTo(7.05f, -1.6f)
        // Both arcs have radius 1.6 and cross a 3.2 chord, out and back, so together they close a
        // full circle of diameter 3.2 that starts at the current point and extends to its left.
        badgePath.relativeArcTo(1.6f, 1.6f, 0f, true, false, -3.2f, 0f)
        badgePath.relativeArcTo(1.6f, 1.6f, 0f, false, false, 3.2f, 0f)
        badgePath.close()
        badgePath.setFillType(Path.FillType.WINDING)
        badgePaint.style = Paint.Style.FILL
        badgePaint.color = 0xFFFFFFFF.toInt()
        paints.add(badgePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(badgePath.getPath(), badgePaint)
    }
}
