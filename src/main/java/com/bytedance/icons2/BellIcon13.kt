/*
 * Traces a two-contour shape into the inherited pathBuilder while the object is constructed, then
 * draws it in drawContent with the inherited paint after drawScaled(canvas, 48f). The shape is
 * built from absolute moves, relative lines and curves, and IconPathDrawer helpers that all
 * receive the same builder, so the call order is the segment order. Both contours are closed and
 * filled together under the WINDING rule.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BellIcon13 : PathDrawable() {
    init {
        // Absolute start of the outer contour. Each relative command that follows is measured from
        // the end of the one before it, so changing any offset shifts every later point up to the
        // next absolute command, such as lineTo(35.73, 15).
        pathBuilder.moveTo(34.7f, 3.11f)
        IconPathDrawer.drawArcTinyA(pathBuilder)
        // The same small curve, ending about (0.83, 1.03) from its start, recurs three more times
        // in this contour; keep those offsets equal so the repeated corners still match.
        pathBuilder.relativeCubicTo(
            0.54f, 0f,
            0.94f, 0.5f,
            0.83f, 1.02f
        )
        pathBuilder.lineTo(
            35.73f, 15f
        )
        IconPathDrawer.drawGlyph086(pathBuilder)
        pathBuilder.relativeCubicTo(
            0.55f, 0f,
            0.95f, 0.5f,
            0.83f, 1.03f
        )

        pathBuilder.relativeLineTo(
            -0.43f, 2f
        )
        IconPathDrawer.drawSideBend(pathBuilder)
        IconPathDrawer.drawShape28(pathBuilder)
        pathBuilder.relativeLineTo(
            -1.83f, 9f
        )
        IconPathDrawer.traceAnchor(pathBuilder)
        pathBuilder.relativeCubicTo(
            0.54f, 0f,
            0.94f, 0.5f,
            0.83f, 1.03f
        )
        pathBuilder.relativeLineTo(
            -0.44f, 2f
        )
        IconPathDrawer.drawSideBend(pathBuilder)
        pathBuilder.relativeHorizontalTo(-7.01f)

        pathBuilder.lineTo(30f, 43.02f)
        IconPathDrawer.drawBeakTip2(pathBuilder)

        IconPathDrawer.drawSegment06(pathBuilder)
        IconPathDrawer.drawClipNotch(pathBuilder)
        pathBuilder.lineTo(27.8f, 32f)
        IconPathDrawer.drawShape813(pathBuilder)
        pathBuilder.relativeLineTo(
            -2.25f, 11.02f
        )
        IconPathDrawer.drawBeakTip2(pathBuilder)
        IconPathDrawer.drawSegment05(pathBuilder)

        IconPathDrawer.drawClipNotch(pathBuilder)
        pathBuilder.lineTo(11.95f, 32f)
        pathBuilder.horizontalTo(5.1f)

        IconPathDrawer.appendSmallArcLine(pathBuilder)

        pathBuilder.relativeCubicTo(
            0.13f, -0.57f,
            0.63f, -0.97f,
            1.2f, -0.97f
        )

        pathBuilder.relativeHorizontalTo(6.87f)
        IconPathDrawer.drawSlantLine7(pathBuilder)
        pathBuilder.horizontalTo(7.48f)
        IconPathDrawer.appendSmallArcLine(pathBuilder)
        pathBuilder.relativeCubicTo(
            0.12f, -0.57f,
            0.62f, -0.97f,
            1.2f, -0.97f
        )

        pathBuilder.relativeHorizontalTo(7.14f)
        pathBuilder.relativeLineTo(
            2.23f, -10.9f
        )
        pathBuilder.relativeCubicTo(
            0.12f, -0.58f,
            0.62f, -0.99f,
            1.2f, -0.99f
        )

        pathBuilder.relativeHorizontalTo(2.44f)
        pathBuilder.relativeCubicTo(
            0.53f, 0f,
            0.94f, 0.5f,
            0.83f, 1.02f
        )
        pathBuilder.lineTo(19.9f, 15f)
        IconPathDrawer.drawGlyph832(pathBuilder)
        pathBuilder.relativeLineTo(
            2.22f, -10.9f
        )
        pathBuilder.relativeCubicTo(
            0.12f, -0.58f,
            0.63f, -0.99f,
            1.21f, -0.99f
        )

        pathBuilder.close()

        // The second contour starts at (19.08, 19) and the line reaches (17.24, 28);
        // horizontalTo(19.08) then brings x back to the start before close(). Under WINDING this
        // contour leaves a gap in the outer one only if it runs in the opposite direction, so
        // reversing its point order can fill that gap in.
        pathBuilder.moveTo(19.08f, 19f)
        pathBuilder.relativeLineTo(
            -1.84f, 9f
        )
        IconPathDrawer.drawGlyph832(pathBuilder)
        IconPathDrawer.drawSlantLine7(pathBuilder)
        pathBuilder.horizontalTo(19.08f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
