/*
 * Builds two filled paths for a 48-unit icon entirely from IconPathDrawer helpers: the base in the
 * inherited pathBuilder and the second in path211, whose paint is added to the inherited paints
 * list after it is declared. drawContent calls drawScaled with 48f and draws path211 after the
 * base, so path211 covers it where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class PathIconOne : PathDrawable() {

    init {
        pathBuilder.apply {
            // PathIconTwo's base path also uses drawShape634 and drawBorderRing, so changes to
            // either helper affect both icons.
            IconPathDrawer.drawShape634(this)
            
            IconPathDrawer.drawGlyph353(this)
            
            IconPathDrawer.drawBorderRing(this)
            
            IconPathDrawer.drawShape052(this)
            
            IconPathDrawer.drawTinyHook(this)
            
            fillType = Path.FillType.WINDING
        }
    }

    private val path211 = PathBuilder().apply {
        moveTo(29f, 23f)
        IconPathDrawer.drawGlyph424(this)
        
        IconPathDrawer.drawLineLong11(this)
        
        IconPathDrawer.drawCorner(this)
        
        IconPathDrawer.traceAnchor(this)
        
        IconPathDrawer.drawGlyph403(this)
        
        IconPathDrawer.drawNotchBottom(this)
        
        fillType = Path.FillType.WINDING
    }

    private val paint211 = Paint()

    init {
        paints.add(paint211)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        
        canvas.drawPath(pathBuilder.path, paint)
        
        canvas.drawPath(path211.path, paint211)
    }

}
