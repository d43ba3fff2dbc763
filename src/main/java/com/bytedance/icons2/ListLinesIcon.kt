/*
 * Builds one nonzero-winding path at construction from a long run of shared IconPathDrawer
 * segments, then closes it and starts another subpath at (4, 35). drawContent scales by 48 and
 * fills the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ListLinesIcon : PathDrawable() {

    init {
        pathBuilder.apply {

IconPathDrawer.drawGlyph692(this)
		
		
IconPathDrawer.drawShape033(this)
		
		

IconPathDrawer.drawCornerHook(this)
		
		
IconPathDrawer.drawShape44(this)
		
		

IconPathDrawer.drawSegment19(this)
		
		
IconPathDrawer.drawGlyph70(this)
		
		

IconPathDrawer.drawGlyph646(this)
		
		
IconPathDrawer.drawGlyph133(this)
		
		

IconPathDrawer.drawIconPart382(this)
		
		

IconPathDrawer.hingeBlock(this)

            // Seals the outline traced since the last move before a separate one starts at (4,
            // 35).
            close()
            moveTo(4.0f, 35.0f)

IconPathDrawer.drawStarOutline(this)
		
		
IconPathDrawer.drawShape255(this)
		
		
IconPathDrawer.drawShapeSl(this)
		
		
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
