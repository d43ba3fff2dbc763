/*
 * Builds two layers at construction. The inherited pathBuilder holds a short helper-built shape
 * filled with paint. A second PathBuilder holds several subpaths that are painted afterward with
 * their own Paint. Most subpaths restart at absolute points, and helpers such as drawIconShape28,
 * drawPath68 and appendArcPath are reused from different starting points.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GridPaintIcon : PathDrawable() {

    private val strokePaint = Paint()
    /**
     * Builder for the second layer, which drawContent paints with strokePaint after pathBuilder.
     */
    private val path = PathBuilder()

    init {

        pathBuilder.moveTo(16.05f, 18.4f)
        IconPathDrawer.drawGlyph636(pathBuilder)
        IconPathDrawer.drawRowSixteen(pathBuilder)
        IconPathDrawer.appendArcPath(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)

        // Second layer, drawn with its own paint
        path.moveTo(9.6F, 8.0F)
        IconPathDrawer.drawPath68(path)
        IconPathDrawer.drawCurveSwoop(path)
        IconPathDrawer.drawRowTwentyFour(path)
        IconPathDrawer.drawCurveDrop(path)
        IconPathDrawer.drawIconShape28(path)
        path.arcTo(1.6f, 1.6f, 0f, false, true, 8f, 24f)
        IconPathDrawer.drawLowerLine(path)
        // Ends exactly at (9.6, 8), where this subpath began. The controls sit 0.88 from the
        // corner (1.6 × 0.55), the usual cubic approximation of a quarter circle of radius 1.6,
        // which matches the arcTo radius above.
        path.cubicTo(8f, 8.72f, 8.72f, 8.0f, 9.6f, 8.0f)
        path.close()

        path.moveTo(24f, 9.6f)
        IconPathDrawer.drawIconShape28(path)
        IconPathDrawer.drawRowTwentyFour(path)
        IconPathDrawer.drawPath68(path)
        IconPathDrawer.drawLowerLine(path)
        path.close()

        path.moveTo(9.6f, 28.8f)
        IconPathDrawer.drawGlyphRL(path)
        path.arcTo(1.6f, 1.6f, 0f, false, true, 8f, 38.4f)
        IconPathDrawer.drawGlyph432(path)

        path.moveTo(28.8f, 30.4f)
        IconPathDrawer.drawRoundTip(path)
        IconPathDrawer.drawShape683(path)
        path.close()
        path.relativeMoveTo(1.6f, 0f)
        IconPathDrawer.drawCrossLines(path)
        IconPathDrawer.drawStopBlock(path)

        path.moveTo(30.4f, 8f)
        IconPathDrawer.drawShape683(path)
        IconPathDrawer.drawBracketShape3(path)

        // Opens and ends with the same helpers as the first layer's shape, from a start 7.2 right
        // and 13.6 down of (16.05, 18.4).
        path.moveTo(23.25f, 32f)
        IconPathDrawer.drawGlyph636(path)
        IconPathDrawer.drawLineNeg16(path)
        IconPathDrawer.appendArcPath(path)

        path.moveTo(28.8f, 24.8f)
        IconPathDrawer.drawIconPath31(path)
        // The same helper as the line above, started 8 units further right at the same height.
        path.moveTo(36.8f, 24.8f)
        IconPathDrawer.drawIconPath31(path)

        path.moveTo(23.25f, 39.9f)
        path.relativeCubicTo(-0.47f, 0f, -0.85f, -0.37f, -0.85f, -0.8f)
        path.relativeVerticalTo(-1.61f)
        IconPathDrawer.appendArcPath(path)

        path.setFillType(Path.FillType.WINDING)

        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, strokePaint)
    }
}
