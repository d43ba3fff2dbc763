/*
 * Builds a rounded outer rectangle, a small closed inner shape and a near-circular dot as separate
 * subpaths, and paints them after drawScaled(canvas, 48F).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class LocationPinIcon3 : PathDrawable() {

    init {
// The outer rectangle spans x 8.5 to 39.5 and y 3 to 45, with 4.8-radius corners. The sums 13.34 +
// 21.32 = 34.66 and 7.77 + 32.46 = 40.23 give where the right-hand corner arcs begin.
pathBuilder.moveTo(8.5F, 7.77F)
pathBuilder.arcTo(4.8F, 4.8F, 0.0F, false, true, 13.34F, 3.0F)
pathBuilder.horizontalLineToRelative(21.32F)
pathBuilder.arcToRelative(4.8F, 4.8F, 0.0F, false, true, 4.84F, 4.77F)
pathBuilder.verticalLineToRelative(32.46F)
pathBuilder.arcTo(4.8F, 4.8F, 0.0F, false, true, 34.66F, 45.0F)
pathBuilder.horizontalLineTo(13.34F)
pathBuilder.arcToRelative(4.8F, 4.8F, 0.0F, false, true, -4.84F, -4.77F)
IconPathDrawer.drawHorizontalLine(pathBuilder)
pathBuilder.close()
pathBuilder.moveToRelative(9.69F, 2.18F)
IconPathDrawer.drawSegment36(pathBuilder)
pathBuilder.curveToRelative(0.0F, 0.52F, 0.43F, 0.95F, 0.97F, 0.95F)
IconPathDrawer.drawIconPath465(pathBuilder)
pathBuilder.curveToRelative(0.54F, 0.0F, 0.97F, -0.43F, 0.97F, -0.95F)
IconPathDrawer.drawGlyph635(pathBuilder)
pathBuilder.arcToRelative(0.96F, 0.96F, 0.0F, false, false, -0.97F, -0.95F)
IconPathDrawer.drawSlotEdge(pathBuilder)
pathBuilder.arcToRelative(0.96F, 0.96F, 0.0F, false, false, -0.97F, 0.95F)
pathBuilder.close()
// Four curves of about 2.9 each trace a closed ring centred near (24, 35.45): 38.32 - 2.87 =
// 35.45, and the last curve returns to 38.32.
pathBuilder.moveTo(24.0F, 38.32F)
pathBuilder.curveToRelative(1.6F, 0.0F, 2.9F, -1.28F, 2.9F, -2.87F)
pathBuilder.curveToRelative(0.0F, -1.58F, -1.3F, -2.86F, -2.9F, -2.86F)
pathBuilder.curveToRelative(-1.6F, 0.0F, -2.9F, 1.28F, -2.9F, 2.86F)
pathBuilder.curveToRelative(0.0F, 1.59F, 1.3F, 2.87F, 2.9F, 2.87F)
pathBuilder.close()
pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
