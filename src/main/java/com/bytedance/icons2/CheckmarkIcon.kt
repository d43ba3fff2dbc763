/*
 * Builds one path at construction from shared IconPathDrawer segments. Every drawContent call runs
 * drawScaled with 48, then paints that path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CheckmarkIcon : PathDrawable() {

    init {
        pathBuilder.apply {

IconPathDrawer.drawIconPath553(this)
		
		

            // This move is relative to where drawIconPath553 left the pen, so editing that helper
            // shifts this start point.
            relativeMoveTo(10.0f, 12.0f)

IconPathDrawer.drawStepLoop(this)
		
		

            relativeMoveTo(11.0f, 11.0f)

IconPathDrawer.drawIconPath433(this)

IconPathDrawer.drawHorizontalStroke26(this)
		
		

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
