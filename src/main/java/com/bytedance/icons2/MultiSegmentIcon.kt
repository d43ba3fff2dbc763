/*
 * Builds one path at construction, starting at (13, 3), from shared IconPathDrawer segments. It is
 * filled with the even-odd rule, so overlapping subpaths cut holes. drawContent scales by 48 and
 * paints it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class MultiSegmentIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(13.0f, 3.0f)

IconPathDrawer.drawGlyph03(this)
		
		

IconPathDrawer.traceIconPath37(this)
		

IconPathDrawer.drawShape475(this)
		
		

IconPathDrawer.drawGlyph035(this)
		
		

IconPathDrawer.drawBoxEdge(this)
		
		

IconPathDrawer.drawGlyph125(this)
		
		

IconPathDrawer.drawSquareCorner2(this)
		
		

IconPathDrawer.drawGlyphRu(this)
		
		
            relativeMoveTo(4.0f, 11.0f)

// drawShape334 runs on both sides of appendStem, so a change to it affects both segments.
IconPathDrawer.drawShape334(this)

IconPathDrawer.appendStem(this)
		
		

IconPathDrawer.drawShape334(this)

IconPathDrawer.drawIconPath423(this)

IconPathDrawer.drawRoundedCornerPair(this)
		
		

            setFillType(Path.FillType.EVEN_ODD)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
