/*
 * Builds one filled path once: a helper-drawn shape, then a rounded diagonal bar placed by a
 * relative move. drawContent paints it with the inherited paint after drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShareIcon24 : PathDrawable() {

    init {
        pathBuilder.apply {
			IconPathDrawer.drawShape395(this)
            relativeMoveTo(29.3f, 8.56f)

            relativeArcTo(1f, 1f, 0f, false, false, 1.38f, -0.25f)
            relativeLineTo(1.84f, -2.62f)
            relativeArcTo(1f, 1f, 0f, false, false, -0.25f, -1.4f)
            // The long sides (-7.64, -5.34) and (9.44, 6.6) share slope 0.70, and the short side
            // (1.84, -2.62) is perpendicular to them.
            relativeLineTo(-7.64f, -5.34f)
			IconPathDrawer.drawIconPath05(this)
			IconPathDrawer.drawSweepX(this)
			IconPathDrawer.drawIconPath092(this)
            relativeVerticalTo(11.32f)
            relativeArcTo(2f, 2f, 0f, false, false, 0.85f, 1.63f)
            relativeLineTo(9.44f, 6.6f)
            close()

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
