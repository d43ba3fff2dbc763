/*
 * Builds two white filled shapes once at construction, and drawContent only paints them. The first
 * is a translucent ring held in the inherited pathBuilder and paint. The second is an opaque glyph
 * with its own path and pathPaint, drawn after the ring so it sits on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class AlphaGlyphIcon : PathDrawable() {
    private val pathPaint = Paint()
    private val path: PathBuilder

    init {
        MethodCollector.i(3346)
        // 1. Background Ring (white at 20% alpha)
        IconPathDrawer.drawRingLoop(pathBuilder)
        
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        paint.color = -1
        // Alpha is set after color because assigning a color also replaces its alpha. 51 of 255
        // gives 0.2 opacity, and swapping these two lines would paint the ring fully opaque.
        paint.alpha = 51

        // 2. Glyph (White)
        path = PathBuilder().apply {
            moveTo(27.36f, 12.72f)
            // Segment 1:
            IconPathDrawer.drawGlyphTop(this)
            IconPathDrawer.drawGlyphTopCurve(this)
            
            // Segment 2:
            IconPathDrawer.drawGlyphTopEdge(this)
            
            relativeLineTo(-7.4f, 22.63f)
            relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.47f, 0.65f)
            relativeHorizontalTo(3.08f)
            relativeArcTo(1f, 1f, 0f, false, false, 0.96f, -0.71f)
            relativeLineTo(1.64f, -5.51f)
            IconPathDrawer.drawGlyphCrossbar(this)
            relativeLineTo(1.64f, 5.5f)
            IconPathDrawer.drawDiagonalArc4(this)
            IconPathDrawer.drawGlyphFootBase(this)
            IconPathDrawer.drawSmallCurve8(this)
            // This leg, -7.41 across and -22.63 up, mirrors the 7.4 by 22.63 leg drawn first, so
            // the two outer edges share nearly the same slope.
            relativeLineTo(-7.41f, -22.63f)
            close()
            
            // Inner counter
            relativeMoveTo(0.27f, 13.66f)
            IconPathDrawer.drawGlyphCounterStart(this)
            relativeLineTo(3.53f, -11.83f)
            IconPathDrawer.drawLineTiny(this)
            relativeLineTo(3.53f, 11.83f)
            close()
            
            // Even-odd filling leaves the counter subpath unpainted where it overlaps the outline.
            // Its rising and falling edges are each 3.53 wide and 11.83 tall, so the hole is
            // symmetric.
            setFillType(Path.FillType.EVEN_ODD)
        }
        pathPaint.style = Paint.Style.FILL
        pathPaint.color = -1
        paints.add(pathPaint)
        MethodCollector.o(3346)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3432)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), pathPaint)
        MethodCollector.o(3432)
    }
}
