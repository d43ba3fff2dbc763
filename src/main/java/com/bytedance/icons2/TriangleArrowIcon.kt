/*
 * One path built at construction, with drawCartIcon appended twice. Each copy is placed by a
 * relative move of 10 in y from wherever the previous helper left the pen. drawContent scales by
 * 48 and fills the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class TriangleArrowIcon : PathDrawable() {

    init {
        pathBuilder.apply {

IconPathDrawer.drawPathPart27(this)
		
		

            relativeMoveTo(-11.0f, 10.0f)

IconPathDrawer.drawCartIcon(this)
		
		
            relativeMoveTo(-23.0f, 10.0f)

IconPathDrawer.drawPathStep26(this)
		
		

            relativeMoveTo(23.0f, 10.0f)

IconPathDrawer.drawCartIcon(this)
		
		

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
