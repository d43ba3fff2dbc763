/*
 * Builds a fixed path once in init and draws it on every drawContent call. The first contour is a
 * near-circle of radius 17 with a diagonal bar. The second is a full circle of radius 11.4 on the
 * same centre, (21.5, 21.5). Because the inner circle sits inside the outer one, EVEN_ODD fill
 * leaves the inner disc empty, which gives a ring 5.6 units wide with a bar attached.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ArcHalfIcon : PathDrawable() {
    init {
        MethodCollector.i(2515)
        pathBuilder.moveTo(31.21f, 35.46f)
        // The endpoints (31.21, 35.46) and (35.45, 31.22) are 6 units apart. With radius 17 and
        // both flags true, the centre of the arc works out to (21.5, 21.5), so the arc sweeps
        // nearly the full circle.
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 17.0f,
            verticalEllipseRadius = 17.0f,
            theta = 0.0f,
            isMoreThanHalf = true,
            isPositiveArc = true,
            dx = 4.24f,
            dy = -4.24f
        )
        pathBuilder.relativeLineTo(8.96f, 8.95f)
        IconPathDrawer.drawGlyphR(pathBuilder)
        IconPathDrawer.drawCornerArc2(pathBuilder)
        pathBuilder.relativeLineTo(-8.96f, -8.96f)
        pathBuilder.close()
        // The chord is 22.8, which is 2 × 11.4, so each arc is a half circle. The path goes from
        // (32.9, 21.5) to (10.1, 21.5) and back, closing a circle around the same centre as the
        // outer one.
        pathBuilder.moveTo(32.90f, 21.50f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 11.4f,
            verticalEllipseRadius = 11.4f,
            theta = 0.0f,
            isMoreThanHalf = true,
            isPositiveArc = true,
            dx = -22.8f,
            dy = 0.0f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 11.4f,
            verticalEllipseRadius = 11.4f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            dx = 22.8f,
            dy = 0.0f
        )
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.EVEN_ODD
        MethodCollector.o(2515)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2625)
        // The path built in init is replayed unchanged on each call. 48.0f matches the range the
        // coordinates stay within.
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2625)
    }
}
