/*
 * Traces one path at construction, with absolute moveTo calls at x 41 and 42 anchoring separate
 * subpaths and shared IconPathDrawer segments between them. drawContent scales by 48 and fills the
 * path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ClipboardShapeIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(41.0f, 7.0f)

IconPathDrawer.drawShape062(this)
		
		

IconPathDrawer.drawSideBar2(this)
		
		

IconPathDrawer.traceSpine(this)
		

IconPathDrawer.drawIconPath742(this)
		
		

IconPathDrawer.drawShape374(this)
		
		
            moveTo(41.0f, 37.0f)

IconPathDrawer.drawPart37(this)
		
		
            moveTo(42.0f, 28.0f)

IconPathDrawer.appendStepSide(this)
		
		

IconPathDrawer.drawSquareLoop3(this)
		
		

            // Closes the current subpath back to its last move point before the fill rule is set.
            close()
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
