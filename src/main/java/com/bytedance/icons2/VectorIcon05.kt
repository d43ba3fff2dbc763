/*
 * Builds two paths once in the constructor. The inherited pathBuilder gets one closed outline of
 * direct line and arc commands with IconPathDrawer helpers spliced in; drawIconPath147 is used
 * twice. fillPath, with fillPaint, is built entirely from helper calls starting at (56.25, 38).
 * drawContent calls drawScaled with 72, then draws the outline and fillPath on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class VectorIcon05: PathDrawable() {
    private val fillPaint: Paint
    private val fillPath: PathBuilder
    init {
        // The outline starts and ends here: the first arc leaves this point and the radius-29.48
        // arcTo before close returns to it.
        pathBuilder.moveTo(39.25f, 65.5f)
        // The chord from (39.25, 65.5) to (9.8, 34.22) is about 43, against a 59 diameter, so
        // isMoreThanHalf = true picks the arc longer than a half circle.
        pathBuilder.arcTo(
            horizontalEllipseRadius = 29.5f,
            verticalEllipseRadius = 29.5f,
            theta = 0f,
            isMoreThanHalf = true,
            isPositiveArc = false,
            x1 = 9.8f,
            y1 = 34.22f
        )
        // Straight steps and helpers alternate here; each continues from where the last one
        // stopped, so reordering them changes the outline.
        pathBuilder.relativeLineTo(dx = 4.13f, dy = -4.12f)
        IconPathDrawer.drawIconPath147(pathBuilder)
        IconPathDrawer.drawIconPath403(pathBuilder)
        pathBuilder.relativeLineTo(dx = -7.06f, dy = 7.07f)
        IconPathDrawer.drawSegment28(pathBuilder)
        pathBuilder.lineTo(x = 0.5f, y = 32.22f)
        IconPathDrawer.drawIconPath09(pathBuilder)
        IconPathDrawer.drawIconPath37(pathBuilder)
        IconPathDrawer.drawIconPath147(pathBuilder)
        pathBuilder.relativeLineTo(dx = 4.18f, dy = 4.17f)
        // The chord (5.17, 19.4) is about 20.1, far below the 65 diameter, so largeArc takes the
        // long way round the radius-32.5 circle.
        pathBuilder.relativeArcTo(
            rx = 32.5f,
            ry = 32.5f,
            xAxisRotation = 0f,
            largeArc = true,
            sweep = true,
            dx = 5.17f,
            dy = 19.4f
        )
        // The radius-0.98 and radius-1.03 arcs, with a short line between them, make a small
        // rounded turn before the closing arc.
        pathBuilder.relativeArcTo(
            rx = 0.98f,
            ry = 0.98f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = true,
            dx = 0.13f,
            dy = -1.22f
        )
        pathBuilder.relativeLineTo(dx = 0.7f, dy = -0.72f)
        pathBuilder.relativeArcTo(
            rx = 1.03f,
            ry = 1.03f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = true,
            dx = 1.61f,
            dy = 0.18f
        )
        pathBuilder.arcTo(
            horizontalEllipseRadius = 29.48f,
            verticalEllipseRadius = 29.48f,
            theta = 0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            x1 = 39.25f,
            y1 = 65.5f
        )
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        fillPaint = Paint()
        fillPath = PathBuilder()
        // Only the start point is fixed here; each helper continues from where the previous one
        // stopped, so their order must stay as written.
        fillPath.moveTo(56.25f, 38f)
        IconPathDrawer.drawTinyCurve4(fillPath)
        IconPathDrawer.drawRiseEighteen(fillPath)
        IconPathDrawer.drawSegment01(fillPath)
        IconPathDrawer.drawGlyphQu(fillPath)
        IconPathDrawer.drawLineLong16(fillPath)
        IconPathDrawer.drawTwoSegmentArc(fillPath)
        IconPathDrawer.traceIconPath38(fillPath)
        fillPath.setFillType(Path.FillType.WINDING)
        paints.add(fillPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, baseSize = 72f)
        // Both drawPath calls follow drawScaled, so both paths share whatever it sets on the
        // canvas.
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(fillPath.getPath(), fillPaint)
    }
}
