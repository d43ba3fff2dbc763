/*
 * Builds a single closed, non-zero-winding outline at construction, starting at (22.1, 9.6) and
 * made almost entirely of shared helper pieces, and draws it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Icon drawn as a single filled vector path.
 */
class VectorIcon022 : PathDrawable() {
    init {
        // Each helper below gets the same pathBuilder in turn, so the call order fixes the order
        // of the commands it receives; drawHalfArcLow and drawArcHalfDiagonal are each called
        // twice.
        pathBuilder.moveTo(22.1F, 9.6F)
        IconPathDrawer.drawHalfArcLow(pathBuilder)
        IconPathDrawer.drawSpan(pathBuilder)
        IconPathDrawer.drawIcon17(pathBuilder)
        IconPathDrawer.drawHalfArcLow(pathBuilder)
        IconPathDrawer.drawTickIcon(pathBuilder)
        IconPathDrawer.drawSmallCurve4(pathBuilder)
        IconPathDrawer.drawGlyph11Point5(pathBuilder)
        IconPathDrawer.drawIconPart322(pathBuilder)
        IconPathDrawer.drawLine3_8(pathBuilder)
        IconPathDrawer.drawIconPath674(pathBuilder)

        IconPathDrawer.drawWideArc(pathBuilder)
        IconPathDrawer.drawReturnStroke(pathBuilder)
        IconPathDrawer.drawNotchLeft3(pathBuilder)
        IconPathDrawer.drawArcHalfDiagonal(pathBuilder)

        IconPathDrawer.drawGlyph173(pathBuilder)
        IconPathDrawer.drawBarTall10(pathBuilder)
        IconPathDrawer.drawArcHalfDiagonal(pathBuilder)
        IconPathDrawer.drawBackSweep(pathBuilder)

        // With WINDING, regions covered by overlapping parts of the outline stay filled unless
        // those parts wind in opposite directions.
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
