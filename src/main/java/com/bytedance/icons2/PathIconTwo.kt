/*
 * Builds two filled paths for a 48-unit icon from IconPathDrawer helpers: the base in the
 * inherited pathBuilder and the second in path212. paint212 is added to the inherited paints list
 * after it is declared. drawContent calls drawScaled with 48f and draws path212 last, over the
 * base.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class PathIconTwo : PathDrawable() {

    init {
        pathBuilder.apply {
            // The opening and border helpers here are the same as in PathIconOne. In place of
            // drawGlyph353, a 7.36 horizontal step sits between them.
            IconPathDrawer.drawShape634(this)
            
            relativeHorizontalTo(7.36f)
            
            IconPathDrawer.drawBorderRing(this)
            
            IconPathDrawer.drawHalfCircleTip(this)
            
            IconPathDrawer.drawShapeTail(this)
            
            fillType = Path.FillType.WINDING
        }
    }

    private val path212 = PathBuilder().apply {
        // No moveTo comes before this helper, so the first point of path212 comes from the helper
        // or from the builder's initial state.
        IconPathDrawer.drawIconPart062(this)
        
        IconPathDrawer.drawSquareArc(this)
        
        IconPathDrawer.traceDart(this)
        
        IconPathDrawer.drawGlyph59(this)
        
        IconPathDrawer.drawLineNeg8(this)
        
        IconPathDrawer.drawDotCircle(this)
        
        close()
        IconPathDrawer.drawIconPath152(this)
        
        IconPathDrawer.drawIconPartStem(this)
        
        IconPathDrawer.traceDart(this)
        
        IconPathDrawer.drawGlyphSegment(this)
        
        IconPathDrawer.drawSmallSquare(this)
        
        IconPathDrawer.drawLineNeg8(this)
        
        IconPathDrawer.drawSquareFrame6(this)
        
        fillType = Path.FillType.WINDING
    }

    private val paint212 = Paint()

    init {
        paints.add(paint212)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        
        canvas.drawPath(pathBuilder.path, paint)
        
        canvas.drawPath(path212.path, paint212)
    }

}
