/*
 * Draws two paths built once at construction: the inherited pathBuilder with nonzero winding, and
 * a private PathBuilder with the even-odd rule and its own Paint. drawContent scales by 48 and
 * paints the inherited path first, so the private path lands on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LayeredPaintIcon : PathDrawable() {

    private val paint86 = Paint()
    /**
     * This is set before the init block runs, because Kotlin runs property initializers and init
     * blocks in declaration order.
     */
    private val path = PathBuilder().apply {

IconPathDrawer.drawIcon09(this)

IconPathDrawer.drawGlyph423(this)

IconPathDrawer.drawGlyph035(this)

IconPathDrawer.traceIconPath52(this)

IconPathDrawer.traceIconPath37(this)

IconPathDrawer.drawIcon48(this)

IconPathDrawer.drawGlyph13(this)

IconPathDrawer.drawShape256(this)

IconPathDrawer.drawShape344(this)

IconPathDrawer.drawSlashLine(this)

IconPathDrawer.drawGlyph035(this)

IconPathDrawer.drawIconPart85(this)

IconPathDrawer.traceIconPath37(this)

IconPathDrawer.drawIconShape04(this)

IconPathDrawer.drawGlyph125(this)

IconPathDrawer.drawLoopClose(this)

        // With even-odd, areas covered an even number of times, such as a shape nested inside
        // another, are left unfilled.
        setFillType(Path.FillType.EVEN_ODD)
    }

    init {
        pathBuilder.apply {
            moveTo(17.0f, 14.0f)

IconPathDrawer.drawShape334(this)

IconPathDrawer.drawTallRect2(this)

IconPathDrawer.drawShape334(this)
		
		
            moveTo(16.0f, 31.0f)

IconPathDrawer.drawRoundedCornerPair(this)
		
		

            setFillType(Path.FillType.WINDING)
        }
        // Adds paint86 to the inherited paints list; the only other use of paint86 here is in
        // drawContent.
        paints.add(paint86)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint86)
    }
}
