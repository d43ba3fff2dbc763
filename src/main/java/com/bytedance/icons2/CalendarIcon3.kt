/*
 * Builds a single path once in init and draws it on every drawContent call. Most segments come
 * from IconPathDrawer helpers placed between relative steps, and the relative steps land wherever
 * the current point is. That makes the order of calls significant: moving or dropping one shifts
 * everything after it. The path holds a rounded outer outline, a circle of diameter 14.4 and a
 * contour built around radius-11.2 arcs, all under WINDING fill.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CalendarIcon3 : PathDrawable() {

    init {
        MethodCollector.i(2605)
        pathBuilder.moveTo(2.0f, 12.0f)
        // This is a quarter circle of radius 10 centred at (12, 12), running from (2, 12) up to
        // (12, 2). The sweep is positive and the arc is the short one.
        pathBuilder.arcTo(
            horizontalEllipseRadius = 10.0f,
            verticalEllipseRadius = 10.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            x1 = 12.0f, y1 = 2.0f
        )

        IconPathDrawer.drawGlyph055(pathBuilder)
        IconPathDrawer.drawPathStep17(pathBuilder)
        IconPathDrawer.drawLineLong24(pathBuilder)
        IconPathDrawer.drawIconPath54(pathBuilder)
        IconPathDrawer.drawGlyph12(pathBuilder)

        // This is another radius-10 corner, ending at (2, 36). Its start is whatever point the
        // helpers above leave.
        pathBuilder.arcTo(
            horizontalEllipseRadius = 10.0f,
            verticalEllipseRadius = 10.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            x1 = 2.0f, y1 = 36.0f
        )
        IconPathDrawer.drawIconShape35(pathBuilder)
        pathBuilder.relativeMoveTo(10.0f, -6.0f)
        IconPathDrawer.drawSegment64(pathBuilder)
        IconPathDrawer.drawGlyph345(pathBuilder)
        IconPathDrawer.drawPath26(pathBuilder)
        IconPathDrawer.drawPathPart60(pathBuilder)

        // The chord is 14.4, which is 2 × 7.2, so these two arcs go down and back up to form a
        // full circle. The circle is swept with isPositiveArc = false, the opposite sense to the
        // corner arcs. Under WINDING, a nested contour turning the opposite way cancels the area
        // rather than adding to it.
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 7.2f,
            verticalEllipseRadius = 7.2f,
            theta = 0.0f,
            isMoreThanHalf = true,
            isPositiveArc = false,
            dx = 0.0f,
            dy = 14.4f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 7.2f,
            verticalEllipseRadius = 7.2f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            dx = 0.0f,
            dy = -14.4f
        )
        pathBuilder.close()
        pathBuilder.moveTo(11.0f, 22.2f)
        // This large arc of radius 11.2 runs from (11, 22.2) to (31.4, 28.58). The later arcTo
        // returns exactly to (11, 22.2), so close() adds no visible edge.
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 11.2f,
            verticalEllipseRadius = 11.2f,
            theta = 0.0f,
            isMoreThanHalf = true,
            isPositiveArc = true,
            dx = 20.4f,
            dy = 6.38f
        )
        IconPathDrawer.drawDiagonalTo5x5(pathBuilder)
        IconPathDrawer.drawIconPath424(pathBuilder)
        IconPathDrawer.drawShapeKA(pathBuilder)
        IconPathDrawer.traceHandle(pathBuilder)
        pathBuilder.arcTo(
            horizontalEllipseRadius = 11.2f,
            verticalEllipseRadius = 11.2f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            x1 = 11.0f, y1 = 22.2f
        )
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2605)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2721)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2721)
    }
}
