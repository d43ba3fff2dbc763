/*
 * Builds an even-odd path of two contours at construction, mostly from IconPathDrawer calls
 * appended to the same pathBuilder, and redraws it with the inherited paint in drawContent. The
 * order of the calls fixes where every relative segment lands.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ChartBarIcon : PathDrawable() {
    init {

        pathBuilder.relativeMoveTo(17.29F, 15F)
        pathBuilder.relativeLineTo(0.63F, -6.1F)
        IconPathDrawer.drawSwoosh3(pathBuilder)
        pathBuilder.lineTo(21.3F, 15F)
        IconPathDrawer.drawGlyph87(pathBuilder)
        // Repeats the 0.63, -6.1 rise and drawSwoosh3 of the first step. The absolute ends at 21.3
        // and 32.3 put this copy 11 units further right.
        pathBuilder.relativeLineTo(0.63F, -6.1F)
        IconPathDrawer.drawSwoosh3(pathBuilder)
        pathBuilder.lineTo(32.3F, 15F)
        IconPathDrawer.drawGlyphSmallT(pathBuilder)
        pathBuilder.relativeHorizontalTo(-5.09F)
        pathBuilder.relativeLineTo(-0.7F, 7F)
        IconPathDrawer.appendMoveAndArc(pathBuilder)
        IconPathDrawer.drawCornerLine(pathBuilder)
        pathBuilder.relativeHorizontalTo(-5.19F)
        IconPathDrawer.drawSwirlTop(pathBuilder)
        IconPathDrawer.drawShape314(pathBuilder)
        IconPathDrawer.drawSwirlTop(pathBuilder)
        IconPathDrawer.drawDoubleNotch2(pathBuilder)
        IconPathDrawer.drawIconPart272(pathBuilder)
        IconPathDrawer.drawShape82(pathBuilder)
        IconPathDrawer.drawLineSlant7(pathBuilder)
        IconPathDrawer.drawLeftHook2(pathBuilder)
        IconPathDrawer.drawBendStub(pathBuilder)
        IconPathDrawer.drawShape303(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(3.62F, 4F)
        // Has the same -0.7, 7 slope as the earlier edge, so the two are parallel. Where this
        // contour overlaps the first, even-odd leaves it unpainted.
        pathBuilder.relativeLineTo(-0.7F, 7F)
        IconPathDrawer.drawGlyph87(pathBuilder)
        IconPathDrawer.drawLineSlant7(pathBuilder)
        IconPathDrawer.drawShape314(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.EVEN_ODD
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
