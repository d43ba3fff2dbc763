/*
 * Builds one filled path with three closed contours at construction and paints it after
 * drawScaled(canvas, 48f). The first contour mixes IconPathDrawer helpers with inline arcs. The
 * second, starting at (25, 22.67), runs a series of arcs with growing radii: 9.08, 13.12, 18.17,
 * then 22.2. The last is a small triangle. drawStickTop, drawOuterCurve, traceNub, drawRightEdge
 * and drawLowerArc are shared with ShieldCheckIcon.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class PersonIcon3 : PathDrawable() {

    init {
        MethodCollector.i(1968)
        pathBuilder.apply {
            IconPathDrawer.drawStickTop(this)
            IconPathDrawer.drawHeadCurve(this)
            IconPathDrawer.drawShoulderLine(this)
            relativeCubicTo(0f, -0.4f, -0.16f, -0.78f, -0.44f, -1.06f)
            IconPathDrawer.drawSmallCorner(this)
            relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.86f, 0.35f)
            IconPathDrawer.drawShortLine(this)
            relativeLineTo(-5.41f, -5.8f)
            relativeArcTo(6f, 6f, 0f, false, false, -4.39f, -1.9f)
            IconPathDrawer.drawOuterCurve(this)
            IconPathDrawer.drawRowTwenty(this)
            IconPathDrawer.appendNeckLeft(this)
            relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.35f, -0.85f)
            IconPathDrawer.drawSmallCorner(this)
            relativeArcTo(1.21f, 1.21f, 0f, false, false, -1.06f, -0.4f)
            arcTo(3f, 3f, 0f, false, false, 4f, 19f)
            close()
            moveTo(25f, 22.67f)
            // The offset (6.42, 6.42) is a 45° diagonal, and the later 3.56 and 4.94 diagonals
            // join the arcs of the successive radii.
            relativeLineTo(6.42f, 6.42f)
            relativeArcTo(9.08f, 9.08f, 0f, false, false, -0.39f, -10.7f)
            relativeArcTo(1.1f, 1.1f, 0f, false, true, 0.04f, -1.46f)
            IconPathDrawer.traceNub(this)
            relativeArcTo(
                0.94f, 0.94f, 0f, false, true,
                1.4f, 0.02f
            )
            // The 13.12, 18.17 and 22.2 radii match arcs in ShieldCheckIcon, so the two icons'
            // bands line up only while these numbers agree.
            relativeArcTo(13.12f, 13.12f, 0f, false, true, 0.4f, 16.42f)
            relativeLineTo(3.56f, 3.55f)
            arcTo(18.17f, 18.17f, 0f, false, false, 37.4f, 12f)
            relativeArcTo(1.04f, 1.04f, 0f, false, true, 0.02f, -1.43f)

            IconPathDrawer.drawRightEdge(this)

            relativeArcTo(
                0.97f, 0.97f, 0f, false, true,
                1.4f, 0.02f
            )
            relativeArcTo(22.2f, 22.2f, 0f, false, true, 0.43f, 29.18f)
            relativeLineTo(4.94f, 4.94f)
            IconPathDrawer.drawDiagonalStart(this)
            lineTo(6.21f, 9.54f)
            IconPathDrawer.drawCrossArc(this)

            relativeLineTo(5.93f, 5.93f)
            relativeLineTo(6.52f, -7.56f)
            IconPathDrawer.drawLowerArc(this)
            IconPathDrawer.drawCornerReturn(this)
            close()

            // This triangle's offsets sum to zero: (3.2, 3.2), then (0, −6.9), then (−3.2, 3.7).
            // The pen therefore returns exactly to its start, and close() draws no extra edge.
            relativeMoveTo(-7.2f, -7.2f)
            relativeLineTo(3.2f, 3.2f)
            relativeVerticalTo(-6.9f)
            relativeLineTo(-3.2f, 3.7f)
            close()

            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(1968)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2052)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2052)
    }
}
