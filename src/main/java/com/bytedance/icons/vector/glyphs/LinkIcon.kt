/*
 * Builds two paths at construction and draws them after scale(canvas, 48f). pathBuilder is drawn
 * with the inherited paint, then strokePath is drawn on top with strokePaint. Both use WINDING
 * fill.
 */
package com.bytedance.icons.vector.glyphs

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon : PathDrawable(){
    override fun drawContent(canvas: Canvas) {
        scale(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(strokePath.path, strokePaint)
    }

    /**
     * Declared above init because Kotlin runs property initializers and init blocks in text order;
     * moved below init, strokePath would still be unset when init uses it.
     */
    private val strokePaint = Paint()
    private val strokePath = PathBuilder()

    init {
        pathBuilder.relativeMoveTo(14.450000000000004f,19.400000000000002f)
        pathBuilder.relativeLineTo(-5.300000000000001f,5.3f)
        pathBuilder.arcTo(10.0f,10.0f,0.0f,true,false,23.3f,38.86f)
        drawRingSegments(pathBuilder)
        drawTallRect2(pathBuilder)
        drawIconShape402(pathBuilder)
        // The chord (9.9, 9.9) is 14.0 long, the diameter for radius 7. So this arc and the
        // matching one below are half circles, and the sweep flag decides which side they bulge
        // to.
        pathBuilder.relativeArcTo(7.0f,7.0f,0.0f,true,true,-9.9f,-9.9f)
        drawIconShape71(pathBuilder)
        drawLinkBridge(pathBuilder)
        drawTallRect2(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(33.55f,28.6f)
        drawIconPath762(pathBuilder)
        drawShape764(pathBuilder)
        pathBuilder.relativeArcTo(7.0f,7.0f,0.0f,true,false,-9.9f,-9.9f)
        drawGlyph07(pathBuilder)
        drawShape764(pathBuilder)
        pathBuilder.relativeArcTo(10.0f,10.0f,0.0f,true,true,14.15f,14.13f)
        drawCrossedLines(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        paints += strokePaint
        strokePath.moveTo(17.64f,28.24f)
        appendArcTwentyNine(strokePath)
        drawBarSide(strokePath)
        drawBarTop(strokePath)
        drawDiagonalCross4(strokePath)
        drawBarBottom(strokePath)
        drawBarClose(strokePath)
        strokePath.fillType = Path.FillType.WINDING
    }
}
