/*
 * Builds a single filled outline in the inherited pathBuilder from inline segments mixed with
 * shared IconPathDrawer helpers. It then draws that outline with the inherited paint after
 * drawScaled. Every call appends to the same builder and relative segments continue from the
 * current pen, so the call order defines the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class DocumentIcon4 : PathDrawable() {
    init {
        IconPathDrawer.drawBroadStroke(pathBuilder)
        // This relative curve starts from wherever drawBroadStroke left the pen, so adding,
        // removing or reordering a helper call shifts this segment and every relative one after
        // it.
        pathBuilder.relativeCubicTo(2.16f, .0f, 3.91f, .0f, 5.33f, .12f)
        pathBuilder.relativeCubicTo(1.45f, .11f, 2.74f, .37f, 3.92f, .97f)
        IconPathDrawer.drawPart49(pathBuilder)
        pathBuilder.relativeCubicTo(.6f, 1.18f, .86f, 2.47f, .97f, 3.92f)
        pathBuilder.relativeCubicTo(.12f, 1.42f, .12f, 3.17f, .12f, 5.33f)
        IconPathDrawer.drawCurveNineteen(pathBuilder)
        IconPathDrawer.drawIcon072(pathBuilder)
        IconPathDrawer.drawPath33(pathBuilder)
        IconPathDrawer.appendArcLeft(pathBuilder)
        IconPathDrawer.appendDiagonalNeg73(pathBuilder)
        IconPathDrawer.drawDiamondPoint(pathBuilder)
        pathBuilder.lineTo(36f, 38.17f)
        IconPathDrawer.drawSideSegment(pathBuilder)
        pathBuilder.relativeCubicTo(.0f, -2.27f, .0f, -3.86f, -0.1f, -5.1f)
        pathBuilder.relativeArcTo(6.38f, 6.38f, 0f, false, false, -0.55f, -2.42f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, false, false, -2.63f, -2.63f)
        pathBuilder.relativeArcTo(6.38f, 6.38f, 0f, false, false, -2.43f, -.55f)
        pathBuilder.cubicTo(29.06f, 8f, 27.47f, 8f, 25.2f, 8f)
        IconPathDrawer.drawGlyph106(pathBuilder)
        IconPathDrawer.drawEdgeNotch(pathBuilder)
        pathBuilder.relativeHorizontalTo(3.29f)
        pathBuilder.close()
        // Starts a second closed subpath in the same builder. Under the WINDING rule it is cut out
        // of the first only where it winds opposite to it; otherwise the overlap stays filled.
        pathBuilder.moveTo(12f, 10.83f)
        IconPathDrawer.drawCrossArcRing(pathBuilder)
        pathBuilder.lineTo(8f, 10.83f)
        pathBuilder.relativeVerticalTo(18.46f)
        pathBuilder.relativeCubicTo(.0f, 2.16f, .0f, 3.91f, .12f, 5.33f)
        pathBuilder.relativeCubicTo(.11f, 1.46f, .37f, 2.74f, .97f, 3.92f)
        IconPathDrawer.drawIconPath92(pathBuilder)
        IconPathDrawer.drawPath71(pathBuilder)
        IconPathDrawer.appendBracketUp(pathBuilder)
        IconPathDrawer.drawSweepX(pathBuilder)
        IconPathDrawer.drawCurveSwoop2(pathBuilder)
        pathBuilder.relativeArcTo(6.38f, 6.38f, 0f, false, true, -2.42f, -.55f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, false, true, -2.63f, -2.63f)
        pathBuilder.relativeArcTo(6.38f, 6.38f, 0f, false, true, -0.55f, -2.43f)
        // With a chord of about 5.09 against a 69.4 radius, this arc bows by only about 0.05 units
        // and reads almost as a straight edge.
        pathBuilder.relativeArcTo(69.4f, 69.4f, 0f, false, true, -0.1f, -5.09f)
        IconPathDrawer.drawHorizontalBar(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        // Runs before drawPath, so the outline is drawn under whatever canvas state this call
        // leaves.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
    }
}
