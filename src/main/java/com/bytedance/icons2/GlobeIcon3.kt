/*
 * Builds an icon from several closed subpaths and paints it after drawScaled(canvas, 48F). Two of
 * the subpaths are mirror images across the line x = y. Another joins four 10.6-unit diagonal
 * steps with helpers and contains a small closed diamond.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class GlobeIcon3 : PathDrawable() {

    init {
pathBuilder.moveTo(14.0F, 23.0F)
IconPathDrawer.drawTwinArcs4(pathBuilder)
IconPathDrawer.upwardTick(pathBuilder)
IconPathDrawer.drawIconPath306(pathBuilder)
// The local commands up to the next close mirror those of the subpath at (7.59, 23.14) across x =
// y: the 14-radius arc ends at (26, 10.14) here and at (10.14, 26) there. Each arc's sweep flag is
// flipped there because reflection reverses direction.
pathBuilder.moveTo(38.15F, 22.6F)
pathBuilder.arcToRelative(1.04F, 1.04F, 0.0F, false, true, -0.3F, -0.6F)
pathBuilder.arcTo(14.0F, 14.0F, 0.0F, false, false, 26.0F, 10.14F)
pathBuilder.arcToRelative(1.04F, 1.04F, 0.0F, false, true, -0.6F, -0.29F)
pathBuilder.lineTo(23.15F, 7.6F)
pathBuilder.curveToRelative(-0.58F, -0.6F, -0.24F, -1.58F, 0.6F, -1.59F)
IconPathDrawer.drawPath68(pathBuilder)
pathBuilder.arcToRelative(18.0F, 18.0F, 0.0F, false, true, 18.0F, 18.27F)
pathBuilder.curveToRelative(-0.01F, 0.83F, -1.0F, 1.17F, -1.59F, 0.59F)
pathBuilder.lineToRelative(-2.26F, -2.27F)
pathBuilder.close()
pathBuilder.moveTo(7.59F, 23.14F)
pathBuilder.curveToRelative(-0.6F, -0.58F, -1.58F, -0.24F, -1.59F, 0.6F)
IconPathDrawer.drawRowTwentyFour(pathBuilder)
pathBuilder.arcToRelative(18.0F, 18.0F, 0.0F, false, false, 18.27F, 18.0F)
pathBuilder.curveToRelative(0.83F, -0.01F, 1.17F, -1.0F, 0.59F, -1.59F)
pathBuilder.lineToRelative(-2.27F, -2.26F)
pathBuilder.arcToRelative(1.04F, 1.04F, 0.0F, false, false, -0.59F, -0.3F)
pathBuilder.arcTo(14.0F, 14.0F, 0.0F, false, true, 10.14F, 26.0F)
pathBuilder.arcToRelative(1.04F, 1.04F, 0.0F, false, false, -0.29F, -0.6F)
pathBuilder.lineTo(7.6F, 23.15F)
pathBuilder.close()
pathBuilder.moveTo(22.43F, 34.24F)
// The four ±10.6 diagonal steps go one in each direction, so helper segments between them are what
// close this shape; editing a helper can skew it.
pathBuilder.lineToRelative(10.6F, 10.6F)
IconPathDrawer.traceDial(pathBuilder)
pathBuilder.lineToRelative(10.6F, -10.6F)
IconPathDrawer.drawPath87(pathBuilder)
pathBuilder.lineToRelative(-10.6F, -10.6F)
IconPathDrawer.drawIcon79(pathBuilder)
pathBuilder.lineToRelative(-10.6F, 10.6F)
IconPathDrawer.drawIconPath55(pathBuilder)
// The four steps sum to zero in both x (-6.36 + 6.36 + 6.37 - 6.37) and y, so the diamond ends
// where it starts. Under WINDING, its direction relative to the surrounding contour decides
// whether it fills or cuts a hole.
pathBuilder.moveToRelative(11.31F, 5.66F)
pathBuilder.lineToRelative(-6.36F, -6.37F)
pathBuilder.lineToRelative(6.36F, -6.36F)
pathBuilder.lineToRelative(6.37F, 6.36F)
pathBuilder.lineToRelative(-6.37F, 6.37F)
pathBuilder.close()
pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
