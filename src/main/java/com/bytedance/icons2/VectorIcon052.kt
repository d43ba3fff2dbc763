/*
 * Builds one non-zero-winding path of several subpaths, begun by moveTo calls or helpers, that
 * mixes helper pieces with short diagonal lines, and draws it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Icon drawn as a single filled vector path.
 */
class VectorIcon052 : PathDrawable() {
    init {
        IconPathDrawer.drawSideBar(pathBuilder)

        IconPathDrawer.drawGlyph8Arc2(pathBuilder)

        IconPathDrawer.appendCornerFour(pathBuilder)
        pathBuilder.moveTo(9.3f, 31.3f)

        IconPathDrawer.drawIconPath09(pathBuilder)
        // The offset (13.29, -13.3) is a near 45° diagonal about 18.8 units long.
        pathBuilder.relativeLineTo(13.29f, -13.3f)

        IconPathDrawer.drawShape646(pathBuilder)

        IconPathDrawer.drawGlyph276(pathBuilder)
        IconPathDrawer.drawCrossMark2(pathBuilder)

        pathBuilder.lineTo(26f, 22.83f)
        IconPathDrawer.drawTurnedArrowA(pathBuilder)

        IconPathDrawer.drawLongBar5(pathBuilder)

        // A 45° diagonal about 13.97 long, since 9.88 × √2 ≈ 13.97.
        pathBuilder.relativeLineTo(-9.88f, 9.88f)

        IconPathDrawer.drawTailFlick(pathBuilder)

        pathBuilder.moveTo(31.78f, 14.8f)
        IconPathDrawer.drawLowCurve(pathBuilder)

        // 5.66 × √2 ≈ 8.0, so this segment and the (5.65, 5.66) one after the close are diagonals
        // about 8 long at right angles to each other.
        pathBuilder.relativeLineTo(5.66f, -5.66f)

        IconPathDrawer.drawGlyph213(pathBuilder)
        IconPathDrawer.drawIconPath424(pathBuilder)
        IconPathDrawer.drawGlyph82(pathBuilder)

        IconPathDrawer.cupCurve(pathBuilder)

        pathBuilder.close()

        IconPathDrawer.drawEllipseStub(pathBuilder)

        pathBuilder.relativeLineTo(5.65f, 5.66f)

        IconPathDrawer.drawIconPath325(pathBuilder)

        IconPathDrawer.drawShape122(pathBuilder)

        IconPathDrawer.drawTrailingHook(pathBuilder)

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
