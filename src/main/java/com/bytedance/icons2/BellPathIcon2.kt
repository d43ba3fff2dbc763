/*
 * Builds one filled path of three subpaths at construction and paints it on every draw.
 * IconPathDrawer helpers append to the inherited pathBuilder from its current point, so the
 * relative moves and arcs written here land wherever the preceding helper stopped.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BellPathIcon2 : PathDrawable() {
    init {
        IconPathDrawer.drawWideBase2(pathBuilder)
        IconPathDrawer.drawShortLedge(pathBuilder)
        IconPathDrawer.drawDropIcon(pathBuilder)
        IconPathDrawer.drawGlyph32(pathBuilder)
        IconPathDrawer.drawShapeKa(pathBuilder)
        IconPathDrawer.drawVerticalStroke(pathBuilder)
        IconPathDrawer.drawIconShape632(pathBuilder)
        IconPathDrawer.drawRowSixteen(pathBuilder)
        IconPathDrawer.drawGlyph155(pathBuilder)
        pathBuilder.close()

        // The start is absolute, so this subpath's position does not depend on where the first one
        // ended.
        pathBuilder.moveTo(8f, 16f)
        IconPathDrawer.drawIconPath192(pathBuilder)
        IconPathDrawer.tracePlate(pathBuilder)
        IconPathDrawer.drawBoxedArc(pathBuilder)
        IconPathDrawer.drawIconShape03(pathBuilder)
        IconPathDrawer.drawSlantedBar5(pathBuilder)
        IconPathDrawer.drawRoundedTop(pathBuilder)
        IconPathDrawer.drawIconPath054(pathBuilder)
        IconPathDrawer.drawSixteenDrop(pathBuilder)
        IconPathDrawer.drawRoundedEdge(pathBuilder)
        pathBuilder.relativeMoveTo(7.57f, 5.68f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.57f, .82f)
        IconPathDrawer.drawLineLong11(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.57f, .82f)
        IconPathDrawer.drawAngledLine(pathBuilder)
        // A chord of 1.64 against a diameter of 2 gives the short arc, which bulges 1 − √(1 −
        // 0.82²) ≈ 0.43 past the chord.
        pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -1.64f)
        IconPathDrawer.drawGlyphSmallW(pathBuilder)

        pathBuilder.moveTo(25.23f, 26f)
        pathBuilder.lineTo(20f, 29.6f)
        IconPathDrawer.drawShape215(pathBuilder)
        // Mirrors the first edge of this subpath: that edge went 5.23 left and 3.6 down from
        // (25.23, 26), and this one goes 5.23 right and 3.6 down.
        pathBuilder.relativeLineTo(5.23f, 3.6f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
