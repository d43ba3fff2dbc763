/*
 * One path built at construction from shared segments, with traceInlay appended twice and
 * separated by relative moves of (-34, 10) and (34, 10). The result is painted after drawScaled
 * with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class HorizontalArrowIcon : PathDrawable() {

    init {
        pathBuilder.apply {

IconPathDrawer.drawPathPart27(this)
		
		

IconPathDrawer.drawIcon31(this)
		

IconPathDrawer.traceInlay(this)
		
		
            // Both relative moves depend on the pen position that the preceding helper leaves.
            relativeMoveTo(-34.0f, 10.0f)

IconPathDrawer.drawPathStep26(this)
		
		

            relativeMoveTo(34.0f, 10.0f)

IconPathDrawer.traceInlay(this)
		
		

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
