/*
 * Builds an icon from four closed subpaths and paints it after drawScaled(canvas, 48F). The
 * subpaths are a full circle, two arc-bounded shapes, and a pointed shape made of 9.26-unit
 * diagonals, mostly drawn with local commands.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class ShieldIcon9 : PathDrawable() {

    init {
pathBuilder.moveTo(19.8F, 12.4F)
// A full circle of radius 8.4 centred at (11.4, 12.4) needs two arcs, because an arc whose end
// equals its start draws nothing. Each 16.8-unit chord spans exactly half the circle, so the
// large-arc flag has no effect.
pathBuilder.arcToRelative(8.4F, 8.4F, 0.0F, true, true, -16.8F, 0.0F)
pathBuilder.arcToRelative(8.4F, 8.4F, 0.0F, false, true, 16.8F, 0.0F)
pathBuilder.close()
pathBuilder.moveTo(22.65F, 9.82F)
pathBuilder.arcToRelative(0.3F, 0.3F, 0.0F, false, false, 0.3F, 0.23F)
pathBuilder.arcToRelative(13.9F, 13.9F, 0.0F, false, true, 13.73F, 11.8F)
pathBuilder.curveToRelative(0.03F, 0.23F, 0.13F, 0.43F, 0.29F, 0.6F)
pathBuilder.lineToRelative(3.23F, 3.23F)
pathBuilder.curveToRelative(0.58F, 0.57F, 1.55F, 0.25F, 1.6F, -0.56F)
pathBuilder.arcTo(18.9F, 18.9F, 0.0F, false, false, 22.2F, 5.06F)
pathBuilder.curveToRelative(-0.78F, 0.03F, -1.16F, 0.94F, -0.77F, 1.61F)
pathBuilder.curveToRelative(0.55F, 0.97F, 0.97F, 2.03F, 1.22F, 3.15F)
pathBuilder.close()
pathBuilder.moveTo(25.22F, 42.7F)
pathBuilder.curveToRelative(0.78F, -0.1F, 1.06F, -1.04F, 0.5F, -1.6F)
IconPathDrawer.drawCurveTo33(pathBuilder)
pathBuilder.arcToRelative(1.04F, 1.04F, 0.0F, false, false, -0.67F, -0.3F)
pathBuilder.arcToRelative(13.9F, 13.9F, 0.0F, false, true, -13.0F, -13.86F)
pathBuilder.arcToRelative(0.3F, 0.3F, 0.0F, false, false, -0.23F, -0.29F)
pathBuilder.arcToRelative(11.47F, 11.47F, 0.0F, false, true, -3.15F, -1.22F)
pathBuilder.curveToRelative(-0.67F, -0.39F, -1.58F, -0.01F, -1.6F, 0.76F)
pathBuilder.curveToRelative(-0.02F, 0.25F, -0.02F, 0.5F, -0.02F, 0.75F)
// The arc ends at the subpath's own start, (25.22, 42.7), so close() adds no extra edge.
pathBuilder.arcTo(18.9F, 18.9F, 0.0F, false, false, 25.22F, 42.7F)
pathBuilder.close()
// The arc moves the pen to (23.56, 34.48), and the 9.26 diagonal then reaches (32.82, 43.74). The
// later +9.26/-9.26 step mirrors this one, keeping the point symmetric.
pathBuilder.moveTo(23.56F, 33.25F)
pathBuilder.arcToRelative(0.87F, 0.87F, 0.0F, false, false, 0.0F, 1.23F)
pathBuilder.lineToRelative(9.26F, 9.26F)
IconPathDrawer.drawThinCurve2(pathBuilder)
pathBuilder.lineToRelative(9.26F, -9.26F)
pathBuilder.arcToRelative(0.87F, 0.87F, 0.0F, false, false, 0.0F, -1.23F)
IconPathDrawer.drawIconPath473(pathBuilder)
IconPathDrawer.drawSmallArc3(pathBuilder)
IconPathDrawer.drawHorizontalBar2(pathBuilder)
pathBuilder.close()
pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
