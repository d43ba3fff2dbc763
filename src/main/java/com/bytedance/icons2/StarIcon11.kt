/*
 * Fills the inherited pathBuilder outline with paint, then fills a second private path with
 * overlayPaint on top of it. Initializers run in declaration order: the first init, then
 * overlayPaint, then path, then the last init, which adds overlayPaint to paints.
 * MethodCollector.i(4045) opens in the first init and o(4045) closes in the last, so the pair
 * covers every initializer.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class StarIcon11 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4157)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // The overlay path is drawn after the base outline and covers it where they overlap.
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(4157)
    }

    /**
     * This block runs before overlayPaint and path exist.
     */
    init {
        MethodCollector.i(4045)
        pathBuilder.moveTo(44f, 2.01f)
        pathBuilder.horizontalTo(33.69f)
        IconPathDrawer.drawIconPath122(pathBuilder)
        IconPathDrawer.drawEdgeLine(pathBuilder)
        pathBuilder.lineTo(29.15f, 16.04f)
        IconPathDrawer.drawSquareArc2(pathBuilder)
        pathBuilder.lineTo(42f, 8.84f)
        // This vertical step moves from y = 8.84 to y = 14.33.
        pathBuilder.relativeVerticalTo(5.49f)
        IconPathDrawer.drawBracket4(pathBuilder)
        IconPathDrawer.drawGlyph372(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    /**
     * The overlay uses a Paint of its own, kept apart from the inherited paint.
     */
    private val overlayPaint = Paint()

    /**
     * The path starts at (14.92, 5), and the final cubicTo returns to (14.92, 5), so close adds no
     * visible edge.
     */
    private val path = PathBuilder().apply {
        moveTo(14.92f, 5f)
        IconPathDrawer.drawGlyph173(this)
        IconPathDrawer.drawShape186(this)
        IconPathDrawer.drawGlyph702(this)
        cubicTo(9f, 12.6f, 9f, 13.57f, 9f, 15f)
        IconPathDrawer.drawLineLong18(this)
        IconPathDrawer.drawIcon492(this)
        verticalTo(21.6f)
        IconPathDrawer.drawPeakTab(this)
        IconPathDrawer.drawLongStroke2(this)
        IconPathDrawer.drawShape655(this)
        // A radius of 44.6 is large next to the 48-unit coordinate range, so this arc to (5,
        // 33.08) bends only gently.
        arcTo(44.6f, 44.6f, 0f, false, true, 5f, 33.08f)
        IconPathDrawer.drawMidSpan2(this)
        IconPathDrawer.drawIconPath683(this)
        cubicTo(12.47f, 5f, 13.6f, 5f, 14.92f, 5f)
        close()
        setFillType(Path.FillType.WINDING)
    }

    /**
     * This block must stay after the overlayPaint declaration so that it adds an initialized
     * Paint.
     */
    init {
        paints.add(overlayPaint)
        MethodCollector.o(4045)
    }

}
