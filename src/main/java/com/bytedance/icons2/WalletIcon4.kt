/*
 * Builds three layers once in the initializer and draws them in order after drawScaled(canvas,
 * 48f): the inherited pathBuilder with paint, outlinePath with outlinePaint, then detailPath with
 * detailPaint. Each later layer covers the earlier ones. The main path is a small rounded shape
 * with a notch cut out of it. detailPath begins with arcs and a notch placed 10 units to the left
 * of the main ones, then adds a large body with radius-4 corners and an inner panel with radius-2
 * corners. Both extra paints are appended to the inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class WalletIcon4 : PathDrawable() {
    private val outlinePaint = Paint()
    private val outlinePath = PathBuilder()

    private val detailPaint = Paint()
    private val detailPath = PathBuilder()

    init {
        pathBuilder.moveTo(28.45f, 2.17f)
        // This radius-1 arc runs from (28.45, 2.17) to (29.55, 2.17). The absolute arcs that
        // follow pass (33, 5) and (25, 9), so the shape spans x = 25 to 33 around x = 29.
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 1.1f, 0f)
        IconPathDrawer.drawShape556(pathBuilder)
        pathBuilder.arcTo(1f, 1f, 0f, false, true, 33f, 5f)
        IconPathDrawer.drawGlyph596(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, -0.44f, 0.83f)
        IconPathDrawer.drawSegment52(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, -1.11f, 0f)
        IconPathDrawer.drawCurveTo30(pathBuilder)
        pathBuilder.arcTo(1f, 1f, 0f, false, true, 25f, 9f)
        IconPathDrawer.drawRimEdge(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0.45f, -0.83f)
        IconPathDrawer.drawSkewLine2(pathBuilder)

        pathBuilder.moveTo(27f, 5.54f)
        // After the helper, the notch goes 2 right and 1.34 down to x = 29, then 2 right and 1.34
        // up to x = 31. It rises to y = 5.54, goes to (29, 4.2) and returns to its start at (27,
        // 5.54). It is centred on x = 29 like the outer shape, so EVEN_ODD cuts it out.
        IconPathDrawer.notchedEdge(pathBuilder)
        pathBuilder.relativeLineTo(2f, 1.34f)
        pathBuilder.relativeLineTo(2f, -1.34f)
        pathBuilder.verticalTo(5.54f)
        pathBuilder.lineTo(29f, 4.2f)
        pathBuilder.relativeLineTo(-2f, 1.34f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)


        outlinePath.moveTo(15.5f, 20f)
        IconPathDrawer.drawIconPart66(outlinePath)
        IconPathDrawer.traceRim(outlinePath)
        IconPathDrawer.drawTinyZigZag(outlinePath)
        IconPathDrawer.drawBarTop(outlinePath)
        outlinePath.setFillType(Path.FillType.WINDING)
        // outlinePaint is registered through paints.add, while outlinePath itself is drawn only in
        // drawContent.
        paints.add(outlinePaint)


        // This starts 10 units left of the main path's start and runs the radius-1 arc the other
        // way (sweep false), from (19.56, 8.17) to (18.45, 8.17).
        detailPath.moveTo(19.56f, 8.17f)
        detailPath.relativeArcTo(1f, 1f, 0f, false, false, -1.11f, 0f)
        IconPathDrawer.drawSegment52(detailPath)
        detailPath.arcTo(1f, 1f, 0f, false, false, 15f, 11f)
        IconPathDrawer.drawGlyph576(detailPath)
        IconPathDrawer.drawGlyph132(detailPath)
        // These are the body's radius-4 corners: 4 left and 3.78 down, a side 20 units tall, then
        // 4 right and 4.22 down before the long bottom edge to x = 37.7.
        detailPath.relativeArcTo(4f, 4f, 0f, false, false, -4f, 3.78f)
        detailPath.relativeLineTo(-1.1f, 20f)
        detailPath.relativeArcTo(4f, 4f, 0f, false, false, 4f, 4.22f)
        detailPath.horizontalTo(37.7f)
        detailPath.relativeArcTo(4f, 4f, 0f, false, false, 3.98f, -4.38f)
        IconPathDrawer.drawDiagonalStroke3(detailPath)
        detailPath.arcTo(4f, 4f, 0f, false, false, 35.78f, 14f)
        IconPathDrawer.drawBaseBar6(detailPath)
        detailPath.relativeArcTo(1f, 1f, 0f, false, false, -0.44f, -0.83f)
        IconPathDrawer.drawPathPart24(detailPath)
        // This repeats the main path's notch 10 units left and 6 down: from (21, 14) up to 11.54,
        // then to (19, 10.2) and (17, 11.54).
        detailPath.moveTo(21f, 14f)
        detailPath.relativeVerticalTo(-2.46f)
        detailPath.relativeLineTo(-2f, -1.34f)
        detailPath.relativeLineTo(-2f, 1.34f)
        IconPathDrawer.drawRowFourteen(detailPath)
        IconPathDrawer.drawGlyph675(detailPath)
        detailPath.relativeMoveTo(-9.32f, 2f)
        IconPathDrawer.drawSmallArc6(detailPath)
        // The inner panel has radius-2 corners, half the body's radius-4 corners, and closes at x
        // = 11.68. Where it overlaps the body, EVEN_ODD leaves that area unfilled.
        detailPath.relativeLineTo(-1.45f, 20f)
        IconPathDrawer.drawCurveHook4(detailPath)
        IconPathDrawer.drawLongArc(detailPath)
        detailPath.relativeArcTo(2f, 2f, 0f, false, false, 2f, -2.11f)
        detailPath.relativeLineTo(-1.11f, -20f)
        detailPath.relativeArcTo(2f, 2f, 0f, false, false, -2f, -1.89f)
        detailPath.horizontalTo(11.68f)
        detailPath.close()
        // The last subpath uses curves and radius-2 arcs and ends with an edge 1.11 right and 20
        // down before close().
        detailPath.relativeMoveTo(23.14f, 21.78f)
        detailPath.relativeCubicTo(0.05f, 0.8f, -0.15f, 1.57f, -0.53f, 2.22f)
        IconPathDrawer.drawLine3_4(detailPath)
        detailPath.relativeArcTo(2f, 2f, 0f, false, false, 2f, -2.2f)
        IconPathDrawer.drawDiagonalStroke3(detailPath)
        detailPath.relativeArcTo(2f, 2f, 0f, false, false, -2f, -1.8f)
        detailPath.relativeHorizontalTo(-2.59f)
        detailPath.relativeCubicTo(0.3f, 0.53f, 0.5f, 1.13f, 0.53f, 1.78f)
        detailPath.relativeLineTo(1.11f, 20f)
        detailPath.close()

        detailPath.setFillType(Path.FillType.EVEN_ODD)
        paints.add(detailPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
        canvas.drawPath(detailPath.path, detailPaint)
    }
}
