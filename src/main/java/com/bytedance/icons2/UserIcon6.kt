/*
 * Fills two closed contours under WINDING. They are built from absolute and relative lines, arcs
 * of radius 2 and 1, and IconPathDrawer helpers. drawContent calls drawScaled(canvas, 48f) and
 * then draws the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class UserIcon6 : PathDrawable() {
    init {
        pathBuilder.moveTo(2.18f, 7.17f)
        pathBuilder.arcTo(
            2f, 2f, 0f,
            isMoreThanHalf = false, isPositiveArc = true,
            x1 = 4.00f, y1 = 6.00f
        )
        IconPathDrawer.traceOrb(pathBuilder)
        pathBuilder.relativeArcTo(
            2f, 2f, 0f,
            isMoreThanHalf = false, isPositiveArc = true,
            dx1 = 1.74f, dy1 = 3.00f
        )
        IconPathDrawer.drawPathPart47(pathBuilder)
        pathBuilder.relativeArcTo(
            2f, 2f, 0f,
            isMoreThanHalf = false, isPositiveArc = true,
            dx1 = -3.65f, dy1 = -0.4f
        )
        pathBuilder.lineTo(16.22f, 25f)
        // From this point, the relative arc of (-0.31, -2.15) lands on (2.18, 7.17), the contour's
        // start, so close() adds no edge.
        pathBuilder.lineTo(2.49f, 9.32f)
        pathBuilder.relativeArcTo(
            2f, 2f, 0f,
            isMoreThanHalf = false, isPositiveArc = true,
            dx1 = -0.31f, dy1 = -2.15f
        )
        pathBuilder.close()

        // The first contour ends on (2.18, 7.17), so this move starts the second contour at
        // (20.38, 24.89). The final lineTo(20.38, 24.9) comes back within 0.01 of that start, and
        // close() bridges the gap.
        pathBuilder.relativeMoveTo(18.2f, 17.72f)
        pathBuilder.relativeLineTo(4.15f, 13.15f)
        pathBuilder.lineTo(40.55f, 10f)
        IconPathDrawer.traceRung(pathBuilder)
        pathBuilder.relativeLineTo(9.98f, 11.41f)
        pathBuilder.relativeLineTo(11.71f, -7.2f)
        pathBuilder.relativeArcTo(
            1f, 1f, 0f,
            isMoreThanHalf = false, isPositiveArc = true,
            dx1 = 1.38f, dy1 = 0.32f
        )
        IconPathDrawer.drawSlantUp(pathBuilder)
        pathBuilder.relativeArcTo(
            1f, 1f, 0f,
            isMoreThanHalf = false, isPositiveArc = true,
            dx1 = -0.32f, dy1 = 1.38f
        )
        pathBuilder.lineTo(20.38f, 24.9f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
