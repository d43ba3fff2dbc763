/*
 * Assembles one path at construction from shared IconPathDrawer segments, with absolute and
 * relative moves starting new subpaths between them. drawContent scales by 48 and fills the path
 * with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ChevronPathIcon : PathDrawable() {

    init {
        pathBuilder.apply {

IconPathDrawer.drawIcon09(this)
		
		
IconPathDrawer.drawSquareClose(this)
		
		
IconPathDrawer.drawShape412(this)

IconPathDrawer.drawSegment55(this)
		
		

            moveTo(5.0f, 35.0f)

IconPathDrawer.zigzagEdge(this)
		
		

IconPathDrawer.drawStepBlock4(this)
		
		

            relativeMoveTo(11.0f, -25.0f)

IconPathDrawer.drawShape364(this)

// drawShape412 runs a second time here, so any change to that helper alters both places it
// appears.
IconPathDrawer.drawShape412(this)

IconPathDrawer.drawStepBlock3(this)
		
		

            relativeMoveTo(-1.0f, 13.0f)

IconPathDrawer.drawStepLoop(this)
		
		

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
