/*
 * Builds two contours in init and fills them with EVEN_ODD, so an area they share is left unfilled
 * rather than doubled; drawContent then draws the single path with the inherited paint. Both
 * contours reuse helpers such as drawSideJoint, drawDiagonalBar and appendDiagonalPlus, and the
 * sweep of their radius 1 arcs is flipped between them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIconTwo2 : PathDrawable() {

    init {
        MethodCollector.i(4178)
        pathBuilder.relativeMoveTo(43.12f, 12.88f)
        pathBuilder.relativeLineTo(-9.3f, -9.3f)
        IconPathDrawer.smallNotch(pathBuilder)
        IconPathDrawer.drawDiagonalBar(pathBuilder)
        // Radius 1 arc with chord (0.04, 1.45), shorter than the diameter of 2; the second contour
        // repeats this arc with isPositiveArc set to true.
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.04f, 1.45f)
        IconPathDrawer.drawSideJoint(pathBuilder)
        IconPathDrawer.drawCornerBracketB(pathBuilder)
        IconPathDrawer.drawGlyph622(pathBuilder)
        pathBuilder.relativeHorizontalTo(27.26f)
        pathBuilder.relativeLineTo(-4.6f, 4.17f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.04f, 1.45f)
        IconPathDrawer.appendDiagonalPlus(pathBuilder)
        IconPathDrawer.drawSideTick2(pathBuilder)
        IconPathDrawer.drawGlyphPart41(pathBuilder)
        IconPathDrawer.drawPath06(pathBuilder)

        // Starts the second contour; lineTo(13.74f, 30f) reaches this same point again just before
        // close().
        pathBuilder.moveTo(13.74f, 30f)
        IconPathDrawer.drawIconShape332(pathBuilder)
        IconPathDrawer.drawNotchedTip(pathBuilder)
        IconPathDrawer.drawLongHorizontal2(pathBuilder)
        IconPathDrawer.drawSideJoint(pathBuilder)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.04f, 1.45f)
        IconPathDrawer.drawDiagonalBar(pathBuilder)
        IconPathDrawer.drawHalfRound(pathBuilder)
        IconPathDrawer.drawIconPath445(pathBuilder)
        IconPathDrawer.drawIcon022(pathBuilder)
        IconPathDrawer.drawGlyphPart41(pathBuilder)
        IconPathDrawer.drawShortArc(pathBuilder)
        IconPathDrawer.appendDiagonalPlus(pathBuilder)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.04f, 1.45f)
        // Draws the last edge back to the start explicitly, so close() adds no visible segment.
        pathBuilder.lineTo(13.74f, 30f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.EVEN_ODD
        MethodCollector.o(4178)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4287)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4287)
    }

}
