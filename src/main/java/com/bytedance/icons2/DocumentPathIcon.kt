/*
 * Builds one path of several closed subpaths at construction and fills it with the EVEN_ODD rule,
 * so overlapping areas cut holes in each other; it is painted on every draw. Most subpaths restart
 * at absolute points. The relative moves and helper calls continue from wherever the previous call
 * left off.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class DocumentPathIcon : PathDrawable() {
    init {
        pathBuilder.moveTo(23.5f, 2.8f)
        IconPathDrawer.drawShape562(pathBuilder)
        IconPathDrawer.drawGlyph582(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(15.7f, 6.5f)
        IconPathDrawer.drawGlyphRo(pathBuilder)
        IconPathDrawer.drawGlyph82(pathBuilder)
        IconPathDrawer.drawSlashIcon(pathBuilder)
        IconPathDrawer.drawIconPath593(pathBuilder)
        // A 45-degree edge, 5.65 × √2 ≈ 8 long. The same length recurs in the 5.65 and 5.66
        // diagonals below.
        pathBuilder.relativeLineTo(5.65f, -5.65f)
        IconPathDrawer.drawGlyphSmallM(pathBuilder)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(5.3f, 15.5f)
        IconPathDrawer.drawIconPath74(pathBuilder)
        pathBuilder.relativeMoveTo(-6f, 14.2f)
        IconPathDrawer.drawIconPath762(pathBuilder)
        IconPathDrawer.drawShape122(pathBuilder)
        IconPathDrawer.drawIconPath603(pathBuilder)
        IconPathDrawer.drawGlyph313(pathBuilder)
        // A small turn spanning 0.72 with its controls 0.2 off the chord, rounding the join into
        // the next 45-degree edge.
        pathBuilder.relativeCubicTo(0.2f, -0.2f, 0.52f, -0.2f, 0.72f, 0f)
        pathBuilder.relativeLineTo(5.65f, 5.65f)
        IconPathDrawer.drawSmallSlant3(pathBuilder)
        pathBuilder.close()

        pathBuilder.moveTo(23f, 44.3f)
        // The same two helpers as the first subpath, called in reverse order.
        IconPathDrawer.drawGlyph582(pathBuilder)
        IconPathDrawer.drawShape562(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-14.2f, -6f)
        IconPathDrawer.drawIconPath603(pathBuilder)
        pathBuilder.relativeLineTo(5.65f, -5.66f)
        IconPathDrawer.drawShape166(pathBuilder)
        IconPathDrawer.drawDiagonalTo07(pathBuilder)
        pathBuilder.relativeCubicTo(0.2f, 0.2f, 0.2f, 0.52f, 0f, 0.72f)
        pathBuilder.lineTo(10.22f, 39f)
        IconPathDrawer.drawSmallCornerB(pathBuilder)
        pathBuilder.close()

        pathBuilder.moveTo(3f, 24.3f)
        IconPathDrawer.leafTip(pathBuilder)
        IconPathDrawer.drawSquareBrackets(pathBuilder)
        pathBuilder.close()

        pathBuilder.moveTo(9.5f, 8.6f)
        IconPathDrawer.drawShape166(pathBuilder)
        pathBuilder.relativeLineTo(5.66f, 5.65f)
        IconPathDrawer.drawGlyphRo(pathBuilder)
        IconPathDrawer.drawDiagonalCross(pathBuilder)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.72f, 0f)
        pathBuilder.lineTo(8.8f, 10.02f)
        IconPathDrawer.drawBentArrow(pathBuilder)

        pathBuilder.relativeMoveTo(22.16f, 14.9f)
        // A full circle of radius 7.66. It swings 15.32 left to the far side and back, so it
        // starts and ends at its rightmost point.
        pathBuilder.relativeArcTo(7.66f, 7.66f, 0f, isMoreThanHalf = true, isPositiveArc = true, -15.32f, 0f)
        pathBuilder.relativeArcTo(7.66f, 7.66f, 0f, isMoreThanHalf = false, isPositiveArc = true, 15.32f, 0f)
        pathBuilder.close()
        // 9.5 − 7.66 = 1.84, so stepping right by this amount from the smaller circle's start
        // gives the larger circle the same centre, leaving a ring 1.84 wide.
        pathBuilder.relativeMoveTo(1.84f, 0f)
        pathBuilder.relativeArcTo(9.5f, 9.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, -19f, 0f)
        pathBuilder.relativeArcTo(9.5f, 9.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 19f, 0f)
        pathBuilder.close()
        // Both circles run in the same direction, so a WINDING fill would fill the inner disk.
        // EVEN_ODD leaves it open inside the ring.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
