/*
 * Builds one filled outline at construction by passing the inherited pathBuilder through a fixed
 * sequence of IconPathDrawer calls, with one relative and one absolute move starting further
 * subpaths, and draws it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class HomeIcon2 : PathDrawable() {

    init {
        pathBuilder.apply {
            IconPathDrawer.drawPart63(this)
            IconPathDrawer.drawGlyph646(this)
            IconPathDrawer.drawIconPath792(this)
            IconPathDrawer.traceFin(this)
            IconPathDrawer.drawShape814(this)
            IconPathDrawer.drawSegment03(this)
            IconPathDrawer.drawSquareBrace(this)
            // This move is relative, so the subpath's start depends on where the preceding helper
            // calls leave the current point. The moveTo(9, 20) below instead starts its subpath at
            // a fixed spot.
            relativeMoveTo(11.0f, 24.0f)
            IconPathDrawer.drawIconPart682(this)
            IconPathDrawer.drawDiagonalCorner4(this)
            IconPathDrawer.drawLineNeg7(this)
            IconPathDrawer.drawGlyph442(this)
            IconPathDrawer.drawRoofStep(this)
            IconPathDrawer.drawNotchBottom(this)
            moveTo(9.0f, 20.0f)
            IconPathDrawer.drawRoofStep(this)
            IconPathDrawer.drawIcon482(this)
            IconPathDrawer.drawShape483(this)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
    }

}
