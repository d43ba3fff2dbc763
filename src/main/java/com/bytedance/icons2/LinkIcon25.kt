/*
 * Builds one closed icon path from IconPathDrawer helpers and local lines and arcs, including a
 * cross of 4.95-unit diagonal steps, and paints it after drawScaled(canvas, 48F).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class LinkIcon25 : PathDrawable() {

    init {
IconPathDrawer.drawOpening(pathBuilder)
pathBuilder.curveToRelative(2.6F, 0.0F, 4.93F, 0.44F, 7.0F, 1.27F)
pathBuilder.arcToRelative(5.0F, 5.0F, 0.0F, false, false, -1.0F, 3.9F)
pathBuilder.arcToRelative(14.56F, 14.56F, 0.0F, false, false, -6.0F, -1.17F)
IconPathDrawer.drawBowl(pathBuilder)
pathBuilder.moveTo(29.2F, 30.64F)
IconPathDrawer.drawShape553(pathBuilder)
pathBuilder.lineToRelative(4.95F, 4.95F)
pathBuilder.lineToRelative(4.95F, -4.95F)
IconPathDrawer.drawRightHook(pathBuilder)
IconPathDrawer.drawIconPath424(pathBuilder)
pathBuilder.lineTo(39.81F, 37.0F)
IconPathDrawer.drawShape396(pathBuilder)
IconPathDrawer.drawCrossCorner(pathBuilder)
pathBuilder.lineToRelative(-1.4F, 1.41F)
pathBuilder.arcToRelative(1.0F, 1.0F, 0.0F, false, true, -1.43F, 0.0F)
pathBuilder.lineToRelative(-4.95F, -4.95F)
pathBuilder.lineToRelative(-4.95F, 4.95F)
IconPathDrawer.drawHalfRound(pathBuilder)
pathBuilder.lineToRelative(-1.43F, -1.4F)
pathBuilder.arcToRelative(1.0F, 1.0F, 0.0F, false, true, 0.0F, -1.43F)
// This point and (39.81, 37.0) above share y = 37 and sit 2.83 on either side of x = 36.98.
pathBuilder.lineTo(34.15F, 37.0F)
IconPathDrawer.drawDiagonalCross5(pathBuilder)
IconPathDrawer.drawLowCurve(pathBuilder)
pathBuilder.close()
pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
