/*
 * Builds one filled path once from a closed contour at (2, 17.2), a second closed contour, and
 * three more contours whose ends are left to helpers. Each relative move counts from the point the
 * previous helper leaves, so reordering helpers shifts every later contour. drawContent scales
 * with 48 and paints it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class TrendIcon2 : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(2f, 17.2f)
			IconPathDrawer.drawRightCurve(this)
			IconPathDrawer.drawLongHorizontal3(this)
			IconPathDrawer.drawBulbShape4(this)
			IconPathDrawer.drawGlyphS2(this)
            close()

            relativeMoveTo(8f, 6.8f)
			IconPathDrawer.drawClipFrame(this)
			IconPathDrawer.drawNotchStep(this)
            close()

            relativeMoveTo(22f, -1f)
			IconPathDrawer.drawStarPoint2(this)

            relativeMoveTo(-10f, 8f)
			IconPathDrawer.drawCrossMark(this)
			IconPathDrawer.drawPath63(this)
			IconPathDrawer.drawSquareFrame4(this)

            relativeMoveTo(-11f, -1f)
			IconPathDrawer.drawPathPart41(this)

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
