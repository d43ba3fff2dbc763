/*
 * Builds one closed icon path by mixing IconPathDrawer helper segments with its own lines, then
 * paints it after drawScaled(canvas, 48F) on each draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class CrossCircleIcon : PathDrawable() {

    init {
IconPathDrawer.drawLargeCircleFrame(pathBuilder)
pathBuilder.moveToRelative(8.06F, -5.54F)
IconPathDrawer.drawIcon79(pathBuilder)
pathBuilder.lineToRelative(-1.18F, 1.18F)
IconPathDrawer.drawSmallDrop(pathBuilder)
// The absolute points (32.41, 35), (35, 37.6), (37.6, 35) and (35, 32.41) each sit about 2.6 units
// from (35, 35), so changing one needs the matching change in the other three.
pathBuilder.lineTo(32.41F, 35.0F)
IconPathDrawer.traceIconPath22(pathBuilder)
pathBuilder.lineToRelative(1.18F, 1.18F)
IconPathDrawer.drawShape265(pathBuilder)
pathBuilder.lineTo(35.0F, 37.6F)
pathBuilder.lineToRelative(2.95F, 2.94F)
IconPathDrawer.drawShape265(pathBuilder)
pathBuilder.lineToRelative(1.18F, -1.18F)
IconPathDrawer.drawPath85(pathBuilder)
pathBuilder.lineTo(37.6F, 35.0F)
pathBuilder.lineToRelative(2.94F, -2.94F)
IconPathDrawer.drawPath87(pathBuilder)
pathBuilder.lineToRelative(-1.18F, -1.18F)
IconPathDrawer.drawHalfArc(pathBuilder)
pathBuilder.lineTo(35.0F, 32.41F)
pathBuilder.lineToRelative(-2.94F, -2.95F)
pathBuilder.close()
pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
