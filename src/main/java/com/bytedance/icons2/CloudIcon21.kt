/*
 * Builds a ring with a diagonal handle once in init and draws it on every drawContent call. The
 * first contour is a circle of radius 15.26. The second is an outer circle of radius 19.26 that
 * leaves the ring at the lower right to form the handle. Both circles share the centre (21.26,
 * 22.26) but are swept in opposite senses, so WINDING fill leaves the inner disc empty.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon21 : PathDrawable() {
    init {
        MethodCollector.i(2602)
        pathBuilder.moveTo(21.26f, 7.0f)
        // The chord is 30.52, which is 2 × 15.26, so this arc and the next are half circles. They
        // run from (21.26, 7) down to (21.26, 37.52) and back.
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 15.26f,
            verticalEllipseRadius = 15.26f,
            theta = 0.0f,
            isMoreThanHalf = true,
            isPositiveArc = false,
            dx = 0.0f,
            dy = 30.52f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 15.26f,
            verticalEllipseRadius = 15.26f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            dx = 0.0f,
            dy = -30.52f
        )
        pathBuilder.close()
        pathBuilder.moveTo(2.0f, 22.26f)
        pathBuilder.arcTo(
            horizontalEllipseRadius = 19.26f,
            verticalEllipseRadius = 19.26f,
            theta = 0.0f,
            isMoreThanHalf = true,
            isPositiveArc = true,
            x1 = 36.23f,
            y1 = 34.4f
        )
        // The handle leaves the ring at (36.23, 34.4) and rejoins it at (33.4, 37.23), both about
        // 19.27 from the centre. The short cubics round the far end near (45, 46).
        pathBuilder.relativeLineTo(9.65f, 9.66f)
        pathBuilder.relativeCubicTo(
            x1 = 0.3f, y1 = 0.29f,
            x2 = 0.3f, y2 = 0.76f,
            x3 = 0.0f, y3 = 1.06f
        )
        pathBuilder.relativeLineTo(-1.76f, 1.76f)
        pathBuilder.relativeCubicTo(
            x1 = -0.3f, y1 = 0.3f,
            x2 = -0.77f, y2 = 0.3f,
            x3 = -1.06f, y3 = 0.0f
        )
        pathBuilder.relativeLineTo(-9.66f, -9.65f)
        pathBuilder.arcTo(
            horizontalEllipseRadius = 19.26f,
            verticalEllipseRadius = 19.26f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            x1 = 2.0f,
            y1 = 22.27f
        )

        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2602)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2717)
        // The path built in init is reused on every call. drawScaled runs before the path is
        // drawn.
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2717)
    }
}
