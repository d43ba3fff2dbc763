/*
 * Draws two paths: an even-odd outline in the inherited pathBuilder, then fillPath with its own
 * paint on top. The outline has an outer contour with a pointed, rounded notch at the bottom and
 * an inner contour whose edges meet at (24, 36.63). fillPaint is added to the inherited paints
 * collection so the base class's handling of that collection covers it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Shopping bag 8
 */
class ShoppingBagIcon8 : PathDrawable() {
    private val fillPaint: Paint
    private val fillPath: PathBuilder

    init {
        PathSegments.drawGlyph296(pathBuilder)
        pathBuilder.arcTo(2.5f, 2.5f, 0f, false, true, 11.5f, 9f)
        PathSegments.drawGlyph045(pathBuilder)
        PathSegments.drawPath78(pathBuilder)

        // Each side is a 21-unit vertical edge with only a 0.06 lean, here and on the way back up.
        pathBuilder.relativeLineTo(0.06f, 21f)
        PathSegments.drawSquareCorner4(pathBuilder)
        PathSegments.drawWaveTail(pathBuilder)
        // The notch goes left 3.27 and down 4, crosses 3.87 on a radius-2.5 arc, then goes left
        // 3.28 and up 4.
        pathBuilder.relativeLineTo(-3.27f, 4f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, -3.87f, 0f)
        pathBuilder.relativeLineTo(-3.28f, -4f)
        PathSegments.drawLineNeg735(pathBuilder)
        PathSegments.drawSmallCircle(pathBuilder)
        pathBuilder.relativeLineTo(0.06f, -21f)
        pathBuilder.close()

        // Starts the inner contour 3 right and 0.5 below the outer contour's start, which
        // drawGlyph296 sets.
        pathBuilder.relativeMoveTo(3f, 0.5f)
        pathBuilder.relativeLineTo(-0.06f, 20f)
        PathSegments.drawGlyph792(pathBuilder)
        pathBuilder.lineTo(24f, 36.63f)
        pathBuilder.lineTo(27.79f, 32f)
        PathSegments.drawGlyph792(pathBuilder)
        pathBuilder.lineTo(36f, 12f)
        PathSegments.drawGlyphRC(pathBuilder)
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)

        fillPaint = Paint()
        fillPath = PathBuilder()
        fillPath.moveTo(18f, 22f)
        PathSegments.drawIconPath794(fillPath)
        PathSegments.drawUnderline(fillPath)
        PathSegments.drawGlyph506(fillPath)
        PathSegments.drawShape792(fillPath)
        fillPath.setFillType(Path.FillType.WINDING)
        paints.add(fillPaint)
    }

    /**
     * fillPath is drawn second, so it covers the outline where they overlap.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(fillPath.path, fillPaint)
    }
}
