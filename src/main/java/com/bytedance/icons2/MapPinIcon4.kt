/*
 * Fills two contours held in one builder under EVEN_ODD. The outer contour is a long chain of
 * relative lines, curves and arcs of radius 1 or 0.5, mixed with IconPathDrawer helpers, several
 * of which are called twice. The second contour is a short slot closed right after it. drawContent
 * calls drawScaled(canvas, 48f) and then draws the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class MapPinIcon4 : PathDrawable() {
    init {
        // Relative start of the outer contour. From here each offset builds on the previous end
        // point, so an edit shifts everything up to an absolute command such as horizontalTo(8.78)
        // or lineTo(9.53, 43.43).
        pathBuilder.relativeMoveTo(17.48f, 3.91f)
        pathBuilder.relativeLineTo(-2.03f, 10.1f)
        pathBuilder.horizontalTo(8.78f)
        IconPathDrawer.drawShape636(pathBuilder)
        pathBuilder.relativeLineTo(-0.87f, 4.6f)
        pathBuilder.relativeCubicTo(-0.06f, 0.3f, 0.18f, 0.59f, 0.5f, 0.59f)
        IconPathDrawer.drawGlyph733(pathBuilder)
        // The steep edges keep roughly a 1:5 run-to-rise ratio, as in -1.42 by 7.05, 1.41 by -7.05
        // and -2.03 by 10.1, which keeps matching slants parallel. Keep that ratio when editing
        // them.
        pathBuilder.relativeLineTo(-1.42f, 7.05f)
        IconPathDrawer.drawPath82(pathBuilder)
        pathBuilder.relativeArcTo(
            1f, 1f, 0f,
            isMoreThanHalf = false, isPositiveArc = false,
            dx1 = -0.99f, dy1 = 0.82f
        )

        pathBuilder.relativeLineTo(-0.86f, 4.59f)
        IconPathDrawer.drawArcStep(pathBuilder)
        pathBuilder.relativeHorizontalTo(6.96f)
        pathBuilder.lineTo(9.53f, 43.43f)
        IconPathDrawer.drawArcStep(pathBuilder)
        IconPathDrawer.drawIconPart492(pathBuilder)
        IconPathDrawer.drawCurlLeaf(pathBuilder)
        IconPathDrawer.drawIconPath733(pathBuilder)
        pathBuilder.relativeLineTo(-2.09f, 10.38f)
        pathBuilder.relativeCubicTo(-0.06f, 0.3f, 0.18f, 0.6f, 0.5f, 0.6f)
        IconPathDrawer.drawIconPart472(pathBuilder)
        IconPathDrawer.drawCurlLeaf(pathBuilder)
        IconPathDrawer.drawLineStep(pathBuilder)
        pathBuilder.relativeArcTo(
            1f, 1f, 0f,
            isMoreThanHalf = false, isPositiveArc = false,
            dx1 = 0.98f, dy1 = -0.82f
        )

        pathBuilder.relativeLineTo(0.86f, -4.59f)
        pathBuilder.relativeArcTo(
            0.5f, 0.5f, 0f,
            isMoreThanHalf = false, isPositiveArc = false,
            dx1 = -0.5f, dy1 = -0.59f
        )

        pathBuilder.relativeHorizontalTo(-6.11f)
        pathBuilder.relativeLineTo(1.41f, -7.05f)
        IconPathDrawer.drawGlyph42(pathBuilder)
        pathBuilder.relativeArcTo(
            1f, 1f, 0f,
            isMoreThanHalf = false, isPositiveArc = false,
            dx1 = 0.99f, dy1 = -0.82f
        )

        pathBuilder.relativeLineTo(0.85f, -4.59f)
        pathBuilder.relativeArcTo(
            0.5f, 0.5f, 0f,
            isMoreThanHalf = false, isPositiveArc = false,
            dx1 = -0.49f, dy1 = -0.6f
        )

        IconPathDrawer.drawSpanTail(pathBuilder)
        IconPathDrawer.drawTickMark(pathBuilder)
        pathBuilder.relativeHorizontalTo(-4.55f)
        IconPathDrawer.drawShape636(pathBuilder)
        pathBuilder.relativeLineTo(-2.03f, 10.1f)
        IconPathDrawer.drawNegativeLine(pathBuilder)
        IconPathDrawer.drawTickMark(pathBuilder)
        IconPathDrawer.traceUmbo(pathBuilder)
        pathBuilder.relativeArcTo(
            1f, 1f, 0f,
            isMoreThanHalf = false, isPositiveArc = false,
            dx1 = -0.98f, dy1 = 0.8f
        )

        pathBuilder.close()

        // 第二个子路径（EVEN_ODD 填充）。
        pathBuilder.relativeMoveTo(11.2f, 23.15f)
        pathBuilder.relativeLineTo(1.41f, -7.05f)
        IconPathDrawer.drawNegativeLine(pathBuilder)
        pathBuilder.relativeLineTo(-1.41f, 7.05f)
        IconPathDrawer.drawIconPath724(pathBuilder)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.EVEN_ODD
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
