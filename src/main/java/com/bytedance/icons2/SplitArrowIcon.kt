/*
 * One path built at construction, with drawGlyphRK appended twice after relative moves of (-5.5,
 * 10) and (28.5, 10). drawPathStep26 sits between them, starting from the absolute point (7,
 * 27.8). drawContent scales by 48 and fills the path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SplitArrowIcon : PathDrawable() {

    init {
        pathBuilder.apply {

IconPathDrawer.drawPathPart27(this)
		
		

            relativeMoveTo(-5.5f, 10.0f)

IconPathDrawer.drawGlyphRK(this)
		
		

            moveTo(7.0f, 27.8f)

IconPathDrawer.drawPathStep26(this)
		
		

            relativeMoveTo(28.5f, 10.0f)

IconPathDrawer.drawGlyphRK(this)
		
		

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
