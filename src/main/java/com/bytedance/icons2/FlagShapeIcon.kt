/*
 * Builds one path at construction from shared IconPathDrawer segments, restarting at (7, 37)
 * partway through. drawContent draws it scaled by 48 with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class FlagShapeIcon : PathDrawable() {

    init {
        pathBuilder.apply {

IconPathDrawer.drawPath38(this)
		
		

IconPathDrawer.drawShortDiagonal2(this)
		
		

IconPathDrawer.drawShapeRj(this)
		
		
            moveTo(7.0f, 37.0f)

IconPathDrawer.drawIconShape01(this)
		

IconPathDrawer.drawFrameWithNotch(this)
		
		

            // Under the nonzero winding rule, overlapping subpaths that run in the same direction
            // stay filled.
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
