/*
 * Assembles a multi-subpath icon mostly from IconPathDrawer helpers plus a few local moves, curves
 * and an arc, and paints it after drawScaled(canvas, 48F); every helper appends to the same
 * pathBuilder, so call order is segment order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class DocumentIcon2 : PathDrawable() {

    init {
IconPathDrawer.drawGlyphPart01(pathBuilder)
// Starts a new subpath; the next curve ends at (18.98, 27.0), which is 4.39 left of and 0.46 above
// this point.
pathBuilder.moveTo(23.37F, 27.46F)
pathBuilder.curveToRelative(-1.37F, -0.3F, -2.84F, -0.46F, -4.39F, -0.46F)
IconPathDrawer.drawCompoundCurve(pathBuilder)
pathBuilder.curveToRelative(0.56F, 0.0F, 1.0F, -0.45F, 1.02F, -1.0F)
pathBuilder.curveToRelative(0.3F, -7.84F, 4.9F, -13.0F, 12.98F, -13.0F)
pathBuilder.curveToRelative(0.53F, 0.0F, 1.05F, 0.02F, 1.55F, 0.07F)
IconPathDrawer.drawRimCurve(pathBuilder)
pathBuilder.moveTo(27.98F, 31.0F)
IconPathDrawer.drawGlyph424(pathBuilder)
IconPathDrawer.drawPart35(pathBuilder)
IconPathDrawer.drawDiagonalArc(pathBuilder)
IconPathDrawer.drawIconPart13(pathBuilder)
IconPathDrawer.drawRiseTen(pathBuilder)
IconPathDrawer.drawNegativeStroke(pathBuilder)
// The chord of 6 is exactly twice the radius of 3, so this is a half circle; the large-arc flag
// has no effect at that length and only the sweep flag picks the side.
pathBuilder.arcToRelative(3.0F, 3.0F, 0.0F, true, true, 6.0F, 0.0F)
IconPathDrawer.drawLineTo15(pathBuilder)
IconPathDrawer.traceTine(pathBuilder)
IconPathDrawer.drawRowTwentySix(pathBuilder)
IconPathDrawer.drawLongArcFlip(pathBuilder)
IconPathDrawer.drawSquareFrame9(pathBuilder)
pathBuilder.moveToRelative(14.0F, 11.0F)
IconPathDrawer.drawRiseFourteen(pathBuilder)
IconPathDrawer.drawLineCombo(pathBuilder)
IconPathDrawer.drawGlyph646(pathBuilder)
pathBuilder.close()
pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
