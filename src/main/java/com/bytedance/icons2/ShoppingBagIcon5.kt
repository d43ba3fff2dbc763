/*
 * Builds four closed contours once in init and draws them on every drawContent call under EVEN_ODD
 * fill. With EVEN_ODD, any area covered by two contours is left unfilled, whatever their
 * direction. The first contour is fully explicit. The others use IconPathDrawer helpers and
 * offsets from the previous contour's start, so their order matters.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShoppingBagIcon5 : PathDrawable() {
    init {
        MethodCollector.i(2609)
        // This is a parallelogram with vertical edges at x = 19 (y from 8.84 to 35.59) and x = 29
        // (y from 12.41 to 39.16). Both slanted edges cover 3.57 in y over 10 in x.
        pathBuilder.moveTo(19.0f, 8.84f)
        pathBuilder.relativeVerticalTo(26.75f)
        pathBuilder.relativeLineTo(10.0f, 3.57f)
        pathBuilder.verticalTo(12.41f)
        pathBuilder.lineTo(19.0f, 8.84f)
        pathBuilder.close()
        // After close(), the pen is back at (19, 8.84), so this move lands on (33, 12.48).
        pathBuilder.relativeMoveTo(14.0f, 3.64f)
        IconPathDrawer.drawGlyphRF(pathBuilder)
        pathBuilder.verticalTo(9.71f)
        IconPathDrawer.drawGlyph152(pathBuilder)
        pathBuilder.close()
        // This is an offset from (33, 12.48), the previous contour's start, giving (31.65, 43.89).
        // The next edge climbs to (44.59, 39.91) before a radius-2 corner at (46, 38).
        pathBuilder.relativeMoveTo(-1.35f, 31.41f)
        pathBuilder.relativeLineTo(12.94f, -3.98f)
        pathBuilder.arcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            x1 = 46.00f, y1 = 38.00f
        )
        IconPathDrawer.drawShapeRah(pathBuilder)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            dx = -2.59f,
            dy = -1.91f
        )
        // The lower edge zigzags in steps of -12.36 and -13.32 in x, rising 3.8 and falling 4.75.
        // The upper edge later uses steps of 12.36 and 13.38 in x.
        pathBuilder.relativeLineTo(-12.36f, 3.8f)
        pathBuilder.relativeLineTo(-13.32f, -4.75f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            dx = -1.32f,
            dy = -0.05f
        )
        pathBuilder.relativeLineTo(-13.0f, 4.0f)
        pathBuilder.arcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            x1 = 2.0f, y1 = 10.0f
        )
        IconPathDrawer.traceIconPath46(pathBuilder)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            dx = 2.59f,
            dy = 1.91f
        )
        pathBuilder.relativeLineTo(12.36f, -3.8f)
        pathBuilder.relativeLineTo(13.38f, 4.77f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            dx = 1.32f,
            dy = 0.01f
        )
        pathBuilder.close()
        // This absolute moveTo makes the contour independent of where the outline ended. It calls
        // the same two helpers as the second contour, but in the opposite order.
        pathBuilder.moveTo(15.00f, 35.52f)
        pathBuilder.verticalTo(8.71f)
        IconPathDrawer.drawGlyph152(pathBuilder)
        IconPathDrawer.drawGlyphRF(pathBuilder)
        pathBuilder.close()
        // Where the narrow contours lie within the outer outline, EVEN_ODD leaves them as gaps.
        // With WINDING, their turning sense would decide the result instead.
        pathBuilder.fillType = Path.FillType.EVEN_ODD
        MethodCollector.o(2609)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2619)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2619)
    }
}
