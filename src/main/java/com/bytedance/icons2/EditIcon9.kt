/*
 * Traces three contours into the inherited pathBuilder at construction and draws them with the
 * inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class EditIcon9 : PathDrawable() {
    init {
        pathBuilder.moveTo(37.05f, 9.17f)
        // A radius-1 arc rounds this corner. The contour later returns through (36.11, 9.07) and a
        // matching radius-1 arc to about (37.05, 9.16), its start point, before closing.
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0.45f, 0.83f)
        IconPathDrawer.traceIconPath35(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, -1.36f, 0.93f)
        pathBuilder.relativeLineTo(-6.38f, -2.45f)
        pathBuilder.relativeArcTo(7f, 7f, 0f, false, true, -12.7f, -4.89f)
        pathBuilder.relativeLineTo(-5.56f, -2.13f)
        IconPathDrawer.appendTurnLeft(pathBuilder)
        IconPathDrawer.drawTickMark5(pathBuilder)
        IconPathDrawer.drawRowSeventeen(pathBuilder)
        IconPathDrawer.drawGlyph553(pathBuilder)
        IconPathDrawer.drawSegment76(pathBuilder)
        pathBuilder.lineTo(36.11f, 9.07f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0.94f, 0.09f)
        pathBuilder.close()

        pathBuilder.moveTo(11.5f, 21.67f)
        IconPathDrawer.drawGlyph422(pathBuilder)
        // The second contour is a quadrilateral 24 units wide. Its right edge rises to y = 11.51,
        // then a line runs back 24 units left and 10.15 down.
        pathBuilder.relativeLineTo(24f, 9.23f)
        pathBuilder.verticalTo(11.51f)
        pathBuilder.relativeLineTo(-24f, 10.15f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(7.5f, 8.67f)
        pathBuilder.relativeVerticalTo(0.16f)
        // This radius-5 arc has both flags false and ends 8.82 right and 3.23 below the point
        // reached by the short vertical step.
        pathBuilder.relativeArcTo(5f, 5f, 0f, false, false, 8.82f, 3.23f)
        pathBuilder.lineTo(19f, 30.34f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
