/*
 * Draws three paths built once in the constructor, in order: the inherited pathBuilder with the
 * base paint, then strokePath and fillPath with their own paints. Both extra paints are added to
 * the inherited paints list. Each path is a chain of relative steps and shared PathSegments
 * pieces, so every step depends on where the previous one left the pen. All three use the nonzero
 * winding fill rule.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GearIcon12 : PathDrawable() {
    /**
     * A val with no initializer, so init must assign it exactly once; drawn second, over
     * pathBuilder.
     */
    private val strokePath: PathBuilder
    private val fillPath: PathBuilder
    private val strokePaint = Paint()
    private val fillPaint = Paint()
    init {
        pathBuilder.moveTo(34f, 27f)
        PathSegments.drawHalfArcLow(pathBuilder)
        PathSegments.drawGlyph034(pathBuilder)
        // This step starts a repeating pattern of eight offsets, reached by cubics or 6.46-radius
        // arcs, each moving 0.8 along one axis and 1.91 along the other. Each offset is followed
        // by a diagonal line of about 0.83 on both axes. The offsets differ only in sign and axis
        // order, so changing one without its counterparts breaks the symmetry.
        pathBuilder.relativeCubicTo(-0.69f, 0.17f, -1.33f, 0.44f, -1.91f, 0.8f)
        pathBuilder.relativeLineTo(-.83f, -.83f)
        PathSegments.drawHorizontalCap(pathBuilder)
        PathSegments.drawSegment41(pathBuilder)
        PathSegments.drawStrokeLine(pathBuilder)
        pathBuilder.relativeLineTo(.83f, .84f)
        pathBuilder.relativeArcTo(6.46f, 6.46f, 0f, false, false, -0.8f, 1.91f)
        PathSegments.drawHorizontalSpan(pathBuilder)
        PathSegments.drawIconPart49(pathBuilder)
        PathSegments.drawSmallDot(pathBuilder)
        pathBuilder.relativeCubicTo(0.17f, 0.69f, 0.44f, 1.33f, 0.8f, 1.91f)
        pathBuilder.relativeLineTo(-.83f, .83f)
        PathSegments.drawStrokeLine(pathBuilder)
        PathSegments.drawDotPairAlt(pathBuilder)
        PathSegments.drawSideCurve(pathBuilder)
        pathBuilder.relativeLineTo(.84f, -.83f)
        pathBuilder.relativeCubicTo(0.58f, 0.36f, 1.22f, 0.63f, 1.91f, 0.8f)
        PathSegments.drawGlyph034(pathBuilder)
        PathSegments.drawShape513(pathBuilder)
        PathSegments.drawShortLeftStrokeAlt(pathBuilder)
        pathBuilder.relativeArcTo(6.46f, 6.46f, 0f, false, false, 1.91f, -0.8f)
        pathBuilder.relativeLineTo(.83f, .83f)
        PathSegments.drawIconPath123(pathBuilder)
        PathSegments.traceNub(pathBuilder)
        PathSegments.drawIconPath783(pathBuilder)
        pathBuilder.relativeLineTo(-.83f, -.84f)
        pathBuilder.relativeCubicTo(0.36f, -0.58f, 0.63f, -1.22f, 0.8f, -1.91f)
        PathSegments.drawSmallDot(pathBuilder)
        PathSegments.drawGlyph394(pathBuilder)
        PathSegments.drawShortNeg(pathBuilder)
        pathBuilder.relativeArcTo(6.46f, 6.46f, 0f, false, false, -0.8f, -1.91f)
        pathBuilder.relativeLineTo(.83f, -.83f)
        PathSegments.drawBendTab(pathBuilder)
        pathBuilder.relativeLineTo(-.84f, .83f)
        pathBuilder.relativeArcTo(6.46f, 6.46f, 0f, false, false, -1.91f, -0.8f)
        PathSegments.drawGlyph47(pathBuilder)
        PathSegments.drawReturnCurve(pathBuilder)
        // Offsets the pen 6 right and 8 down from wherever drawReturnCurve left it, before
        // drawGlyph5ArcPair adds the last piece.
        pathBuilder.relativeMoveTo(6f, 8f)
        PathSegments.drawGlyph5ArcPair(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        strokePath = PathBuilder()
        PathSegments.drawPath14(strokePath)
        PathSegments.drawCrossBar(strokePath)
        PathSegments.drawDownArcCap(strokePath)
        PathSegments.drawPath04(strokePath)
        PathSegments.drawGlyph11(strokePath)
        PathSegments.drawIconPart86(strokePath)
        // The only inline step in strokePath, a 13.38-unit horizontal run from wherever
        // drawIconPart86 ends.
        strokePath.relativeHorizontalTo(13.38f)
        PathSegments.drawBulbCurve2(strokePath)
        PathSegments.drawPathStep72(strokePath)
        PathSegments.drawIconShape35(strokePath)
        strokePath.fillType = Path.FillType.WINDING
        paints.add(strokePaint)
        fillPath = PathBuilder()
        // fillPath starts at an absolute point, so it does not depend on where the other two paths
        // ended.
        fillPath.moveTo(13.5f, 27f)
        PathSegments.drawIconPart66(fillPath)
        PathSegments.traceSlab(fillPath)
        PathSegments.drawTinyZigZag(fillPath)
        PathSegments.drawRiseEleven(fillPath)
        fillPath.close()
        // Taken from the point close leaves the pen at, this 5-unit downward offset is where
        // drawSquareBracket2 begins.
        fillPath.relativeMoveTo(0f, 5f)
        PathSegments.drawSquareBracket2(fillPath)
        fillPath.fillType = Path.FillType.WINDING
        paints.add(fillPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(strokePath.path, strokePaint)
        canvas.drawPath(fillPath.path, fillPaint)
    }
}
