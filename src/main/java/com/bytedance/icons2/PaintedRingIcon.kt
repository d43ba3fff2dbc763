/*
 * Paints two paths built once at construction: the inherited pathBuilder, made of two closed
 * subpaths of arcs and straight runs, and a private PathBuilder with its own Paint. drawContent
 * scales by 48, fills the inherited path first, then draws the private one on top with paint88.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedRingIcon : PathDrawable() {

    private val paint88 = Paint()
    /**
     * This is set before the init block runs, since Kotlin runs initializers in declaration order.
     */
    private val path = PathBuilder().apply {
        moveTo(15.76f, 28.49f)

IconPathDrawer.drawShapeRa(this)

IconPathDrawer.drawShape265(this)
		
		
        lineTo(32.24f, 19.5f)

IconPathDrawer.drawPath85(this)
		
		
        relativeLineTo(-2.34f, -2.34f)

IconPathDrawer.smallNotch(this)
		
		
        // Stops at (15.75, 28.5), 0.01 away from the start at (15.76, 28.49); close draws that
        // last sliver back.
        lineTo(15.75f, 28.5f)
        close()
        setFillType(Path.FillType.WINDING)
    }

    init {
        pathBuilder.apply {
            moveTo(10.21f, 19.4f)

IconPathDrawer.drawSmallArcSweep(this)
		
		
            relativeLineTo(2.33f, 2.34f)

IconPathDrawer.drawIconPath424(this)
		
		

IconPathDrawer.drawIconPath602(this)
		
		
            // The chord (10.89, 10.88) is about 15.4, twice the 7.7 radius, so this large arc is
            // nearly a half circle.
            relativeArcTo(7.7f, 7.7f, 0.0f, true, false, 10.89f, 10.88f)
            relativeLineTo(3.89f, -3.89f)

IconPathDrawer.drawIconPath147(this)
		
		
            relativeLineTo(2.34f, 2.33f)

IconPathDrawer.drawGlyphR(this)
		
		
            relativeLineTo(-3.9f, 3.89f)
            // Absolute arc of radius 13; the second subpath's arc ends at (23.29, 6.33), the same
            // point with x and y swapped.
            arcTo(13.0f, 13.0f, 0.0f, false, true, 6.33f, 23.29f)

IconPathDrawer.drawGlyph793(this)
		
		
            close()
            moveTo(34.04f, 24.85f)

IconPathDrawer.drawShapeRa(this)

IconPathDrawer.drawSideTick2(this)
		
		

IconPathDrawer.drawDiagonalPair3(this)
		
		
            arcTo(13.0f, 13.0f, 0.0f, true, false, 23.29f, 6.33f)

IconPathDrawer.drawIconPath602(this)
		

IconPathDrawer.drawShape355(this)
		
		

IconPathDrawer.drawLoopTurn(this)
		

IconPathDrawer.drawGlyph793(this)
		
		
            relativeArcTo(7.7f, 7.7f, 0.0f, true, true, 10.88f, 10.89f)
            relativeLineTo(-3.89f, 3.89f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint88)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint88)
    }
}
