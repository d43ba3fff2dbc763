/*
 * Builds one path at construction from several closed subpaths whose straight edges are joined by
 * radius-1 corner arcs and shared IconPathDrawer segments. drawContent scales by 48 and fills the
 * path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class RoundedCardIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(16.63f, 7.47f)

IconPathDrawer.drawRoundedCorner(this)
		
		

            // From where drawRoundedCorner leaves the pen, the edge moves 1.55 in y and rounds a
            // corner. It then slants 22.6 across and 4.13 back in y before another corner and the
            // absolute verticalTo(4.4).
            relativeVerticalTo(1.55f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 1.18f, 0.98f)
            relativeLineTo(22.6f, -4.13f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.82f, -0.98f)
verticalTo(4.4f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -1.18f, -0.98f)
// Returns to the subpath's start at (16.63, 7.47) so close adds no extra edge.
lineTo(16.63f, 7.47f)
            close()

IconPathDrawer.appendStem(this)
		
		
IconPathDrawer.drawRoundedCorner(this)
verticalTo(30.2f)

IconPathDrawer.drawGlyph12(this)
		
		

IconPathDrawer.capsuleEnds(this)
verticalTo(18.97f)
lineTo(36.0f, 15.93f)

IconPathDrawer.drawRowTwentySeven(this)
		
		

IconPathDrawer.drawSweepU(this)

IconPathDrawer.capsuleEnds(this)
		
		

            // Runs 22 back in y, then rounds a radius-1 corner before the slanted return of
            // (-22.19, 4.06) and the close.
            relativeVerticalTo(-22.0f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -1.18f, -0.99f)
            relativeLineTo(-22.19f, 4.06f)
            close()
            moveTo(32.6f, 31.0f)

IconPathDrawer.drawGlyph36(this)

IconPathDrawer.drawIconPath074(this)
		
		
            close()
            relativeMoveTo(-17.2f, 3.2f)

IconPathDrawer.drawIconPath074(this)

IconPathDrawer.drawLine3_4(this)
		
		

            close()
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
