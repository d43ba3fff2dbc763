/*
 * Builds one filled path once. The first contour starts at (18, 3) and closes after repeated
 * helper segments, and a second contour of three helpers closes at once. A third starts 6 right
 * and 8 up from where that close leaves the current point, with two drawStepFrame3 calls around
 * tallUpTick. drawContent scales with 48 and paints it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShoppingBagIcon11 : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(18f, 3f)
			IconPathDrawer.drawGlyph412(this)
			IconPathDrawer.traceRim(this)
			IconPathDrawer.drawPathPart18(this)
			IconPathDrawer.drawGlyph412(this)
			IconPathDrawer.traceWhorl(this)
			IconPathDrawer.drawRoundKnob(this)
			IconPathDrawer.traceIconPath46(this)
			IconPathDrawer.drawCornerArcs(this)
			IconPathDrawer.drawPart3(this)
			IconPathDrawer.traceWhorl(this)
			IconPathDrawer.drawPathPart18(this)
            close()
			IconPathDrawer.longBar(this)
			IconPathDrawer.drawGlyph433(this)
			IconPathDrawer.drawZigzag2(this)
            close()
            relativeMoveTo(6f, -8f)
			IconPathDrawer.drawStepFrame3(this)
			IconPathDrawer.tallUpTick(this)
			IconPathDrawer.drawStepFrame3(this)
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
