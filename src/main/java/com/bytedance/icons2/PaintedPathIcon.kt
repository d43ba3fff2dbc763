/*
 * Builds two winding-filled layers at construction: a base band running from a pointed end at y =
 * 11 through a diagonal crossing, and an overlay of two band pieces, one ending at y = 37. Each
 * band is 4 wide, with paired arcs of radius 10/14 and 5/9. drawContent calls drawScaled, draws
 * the base with the inherited paint, then the overlay with overlayPaint, which init registers in
 * paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedPathIcon : PathDrawable() {

    private val overlayPaint = Paint()
    private val overlayPath = PathBuilder()


    init {

        MethodCollector.i(2248)
        pathBuilder.relativeMoveTo(45.41f, 11.59f)

        // A 45-degree edge; with lineTo(39.17, 11) it forms the pointed end, whose height mirrors
        // the overlay's lineTo(39.17, 37) about y = 24, since 11 + 37 = 48.
        pathBuilder.relativeLineTo(-7.29f, -7.3f)

        IconPathDrawer.drawGlyph367(pathBuilder)

        pathBuilder.lineTo(39.17f, 11f)

        IconPathDrawer.drawShapeRoRo(pathBuilder)

        pathBuilder.relativeArcTo(9.0f, 9.0f, 0.0f, false, false, -7.93f, 4.73f)

        // This diagonal's slope is about 1.86; the overlay's short diagonals (-2.19, 4.06) and
        // (2.18, -4.04) share it, so the overlay pieces line up along this band.
        pathBuilder.relativeLineTo(-6.46f, 12.01f)
        pathBuilder.relativeArcTo(10.0f, 10.0f, 0.0f, false, true, -8.8f, 5.26f)

        IconPathDrawer.drawTurnedArrowC(pathBuilder)
        pathBuilder.relativeHorizontalTo(7.83f)

        pathBuilder.relativeArcTo(14.0f, 14.0f, 0.0f, false, false, 12.33f, -7.36f)
        pathBuilder.relativeLineTo(6.47f, -12.01f)
        pathBuilder.relativeArcTo(5.0f, 5.0f, 0.0f, false, true, 4.4f, -2.63f)

        IconPathDrawer.drawShape802(pathBuilder)
        IconPathDrawer.drawGlyphRb(pathBuilder)
        // traceRoller is also used by PaintedOutlineIcon, so editing it changes both icons.
        IconPathDrawer.traceRoller(pathBuilder)
        IconPathDrawer.drawIconPartAmK(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)

        // Second layer, drawn with its own paint
        overlayPath.moveTo(10.98f, 11f)
        // From (10.98, 11) the radius-14 arc reaches (22.21, 16.64); the diagonal and short step
        // lead to (19.79, 20.26), and the radius-10 arc returns to about (10.99, 15), the inner
        // edge 4 below the outer.
        overlayPath.relativeArcTo(14.0f, 14.0f, 0.0f, false, true, 11.23f, 5.64f)
        overlayPath.relativeLineTo(-2.19f, 4.06f)
        overlayPath.relativeLineTo(-0.23f, -0.44f)
        overlayPath.relativeArcTo(10.0f, 10.0f, 0.0f, false, false, -8.8f, -5.26f)
        IconPathDrawer.drawUpperBandEdge(overlayPath)
        IconPathDrawer.drawUpperBandReturn(overlayPath)
        overlayPath.close()
        overlayPath.moveTo(26.26f, 32.27f)
        overlayPath.relativeLineTo(-0.56f, -1.03f)
        overlayPath.relativeArcTo(18.0f, 18.0f, 0.0f, false, false, 0.1f, -0.18f)
        overlayPath.relativeLineTo(2.18f, -4.04f)
        overlayPath.relativeLineTo(1.8f, 3.35f)
        overlayPath.relativeArcTo(5.0f, 5.0f, 0.0f, false, false, 4.4f, 2.63f)
        IconPathDrawer.drawLowerBandTurn(overlayPath)
        overlayPath.relativeLineTo(-3.89f, -3.88f)
        IconPathDrawer.drawLowerBandCorner(overlayPath)
        IconPathDrawer.drawLowerBandStep(overlayPath)
        IconPathDrawer.drawArcDrop(overlayPath)
        IconPathDrawer.drawLowerBandSide(overlayPath)
        IconPathDrawer.drawLowerBandBase(overlayPath)
        overlayPath.lineTo(39.17f, 37f)
        overlayPath.relativeHorizontalTo(-4.99f)
        // The radius-9 arc from (34.18, 37) ends at (26.26, 32.27), exactly the moveTo point, so
        // close() adds no edge; the radius-5 inner arc also ended at x = 34.18, four above at y =
        // 33.
        overlayPath.relativeArcTo(9.0f, 9.0f, 0.0f, false, true, -7.92f, -4.73f)
        overlayPath.close()
        overlayPath.setFillType(Path.FillType.WINDING)

        paints.add(overlayPaint)

    MethodCollector.o(2248)
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(2320)

        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)

        canvas.drawPath(overlayPath.path,overlayPaint)

        MethodCollector.o(2320)
    }
}
