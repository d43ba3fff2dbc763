/*
 * Builds one filled outline at construction and paints it on every draw. IconPathDrawer helpers
 * and direct commands share the inherited pathBuilder. Each one continues from the current point
 * the previous call left, so moving one call shifts every later relative step.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ArcPathIcon2 : PathDrawable() {
    init {
        IconPathDrawer.drawGlyphTailE(pathBuilder)
        IconPathDrawer.drawGlyph646(pathBuilder)
        IconPathDrawer.appendLargeArcRight(pathBuilder)
        IconPathDrawer.drawIconPart682(pathBuilder)
        IconPathDrawer.traceSlab(pathBuilder)
        IconPathDrawer.drawDiagonalPair10(pathBuilder)
        IconPathDrawer.drawSmallSquare(pathBuilder)
        pathBuilder.relativeHorizontalTo(-4.79f)
        pathBuilder.lineTo(28.8f, 10f)
        IconPathDrawer.drawGlyph32(pathBuilder)
        IconPathDrawer.drawGlyph572(pathBuilder)
        IconPathDrawer.drawGlyph16(pathBuilder)
        IconPathDrawer.drawIconPath223(pathBuilder)
        IconPathDrawer.drawPathStep41(pathBuilder)
        pathBuilder.lineTo(16.8f, 27f)
        IconPathDrawer.drawShape4(pathBuilder)
        IconPathDrawer.drawBlob(pathBuilder)
        IconPathDrawer.traceSlab(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-4.48f, -6f)
        // Goes up 19 while moving 2.71 inward, across 5.54, then down 19 while moving 2.71
        // outward. That traces a trapezoid 5.54 wide at the top and 2.71 + 5.54 + 2.71 = 10.96
        // wide at the base.
        pathBuilder.relativeLineTo(2.71f, -19f)
        pathBuilder.relativeHorizontalTo(5.54f)
        pathBuilder.relativeLineTo(2.71f, 19f)
        IconPathDrawer.drawGlyph36(pathBuilder)
        IconPathDrawer.drawGlyph596(pathBuilder)
        IconPathDrawer.drawGlyph12(pathBuilder)
        IconPathDrawer.drawGlyph344(pathBuilder)
        IconPathDrawer.drawGlyph497(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        // The absolute coordinates written in init all stay between 0 and 48, the value passed
        // here.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
