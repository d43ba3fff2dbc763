/*
 * Fills one closed path with the inherited paint after drawScaled. The outline alternates literal
 * curves with IconPathDrawer helpers. Six helpers (drawCurve14Point1, drawIconShape76,
 * drawLongLine, drawShape272, drawShape22, drawIconPart352) are each called twice. Each call
 * appends its segments again at that point in the trace, so moving any call reshapes everything
 * after it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

internal class PlainTrackIcon : PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(20.66f, 4.82f)
            // The curve ends 0.16 left and 1.58 down from (20.66, 4.82), forming a small rounded
            // corner.
            relativeCubicTo(-0.16f, 0.32f, -0.16f, 0.74f, -0.16f, 1.58f)
            IconPathDrawer.drawCurve14Point1(this)
            horizontalTo(6.4f)
            IconPathDrawer.drawIconPart352(this)
            // All points lie on x = 4, so this is a straight run along the left edge to y = 22.9.
            cubicTo(4.0f, 21.64f, 4.0f, 22.06f, 4.0f, 22.9f)
            IconPathDrawer.drawSegment77(this)
            IconPathDrawer.drawIconShape76(this)
            IconPathDrawer.drawLongLine(this)
            IconPathDrawer.drawCurve14Point1(this)
            IconPathDrawer.drawIconShape76(this)
            IconPathDrawer.drawMarkSizeB(this)
            IconPathDrawer.drawShape272(this)
            IconPathDrawer.drawGlyph47(this)
            IconPathDrawer.drawLongLine(this)
            IconPathDrawer.drawShape272(this)
            IconPathDrawer.drawGlyph645(this)
            IconPathDrawer.drawShape22(this)
            // The curve ends 1.58 left and 0.16 up, a small corner matching the one at the start.
            relativeCubicTo(-0.32f, -0.16f, -0.74f, -0.16f, -1.58f, -0.16f)
            IconPathDrawer.drawHorizontalSpan(this)
            IconPathDrawer.appendVerticalSixPointFour(this)
            IconPathDrawer.drawShape22(this)
            // All points lie on y = 4, so this is a straight run along the top edge to x = 25.1.
            cubicTo(26.36f, 4.0f, 25.94f, 4.0f, 25.1f, 4.0f)
            IconPathDrawer.drawTopEdge(this)
            IconPathDrawer.drawIconPart352(this)
            // close() joins the last point back to the start at (20.66, 4.82).
            close()

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
    }
}
