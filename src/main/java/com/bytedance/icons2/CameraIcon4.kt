/*
 * Fills one outline made entirely by IconPathDrawer helpers, called in a fixed order on the
 * inherited pathBuilder and finished with winding fill; drawContent calls drawScaled with 48 and
 * then draws the built path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CameraIcon4 : PathDrawable() {
    init {
        IconPathDrawer.drawPinTip(pathBuilder)

        IconPathDrawer.drawIcon56(pathBuilder)

        IconPathDrawer.drawGlyph532(pathBuilder)
        IconPathDrawer.traceIconPath65(pathBuilder)

        IconPathDrawer.drawShape502(pathBuilder)

        IconPathDrawer.drawIcon122(pathBuilder)

        IconPathDrawer.drawShape37(pathBuilder)

        IconPathDrawer.drawPart71(pathBuilder)

        IconPathDrawer.drawLeftRibbon(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.build(), paint)
    }
}
