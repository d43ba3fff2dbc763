/*
 * One path built at construction, with drawClosingFrame appended twice from the absolute points
 * (13, 17) and (13, 37), 20 apart in y, between other shared segments. drawContent scales by 48
 * and fills the path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class VerticalLineIcon : PathDrawable() {

    init {
        pathBuilder.apply {

IconPathDrawer.drawPath38(this)
		
		

            moveTo(13.0f, 17.0f)

IconPathDrawer.drawClosingFrame(this)
		
		

            moveTo(13.0f, 37.0f)

IconPathDrawer.drawClosingFrame(this)
		
		

IconPathDrawer.drawFrameWithNotch(this)
		
		

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
