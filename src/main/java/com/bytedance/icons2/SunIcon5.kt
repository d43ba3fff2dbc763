/*
 * Builds four contours almost entirely from shared IconPathDrawer segments, separated only by
 * relative moves. It draws them with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SunIcon5 : PathDrawable() {
    init {
        pathBuilder.moveTo(20f, 8.5f)
        IconPathDrawer.drawTraceIconPath25(pathBuilder)
        IconPathDrawer.drawGlyph424(pathBuilder)
        IconPathDrawer.drawQuarterTurn(pathBuilder)
        IconPathDrawer.drawDotWithBar12(pathBuilder)
        IconPathDrawer.drawIconPath334(pathBuilder)
        IconPathDrawer.drawHookClose(pathBuilder)

        // This move starts 30 units below the current point left by drawHookClose. The contour
        // opens and ends with the same two calls as the first one, so the pair differs only in
        // their middle segments.
        pathBuilder.relativeMoveTo(0f, 30f)
        IconPathDrawer.drawTraceIconPath25(pathBuilder)
        IconPathDrawer.drawShape335(pathBuilder)
        IconPathDrawer.drawShape225(pathBuilder)
        IconPathDrawer.drawPathStep12(pathBuilder)
        IconPathDrawer.drawCorner(pathBuilder)
        IconPathDrawer.drawHookClose(pathBuilder)

        pathBuilder.relativeMoveTo(8.5f, 1.5f)
        IconPathDrawer.drawJoinCurve(pathBuilder)
        IconPathDrawer.drawShape595(pathBuilder)
        IconPathDrawer.drawDropMark(pathBuilder)
        IconPathDrawer.drawShape25(pathBuilder)
        IconPathDrawer.drawIcon682(pathBuilder)
        IconPathDrawer.drawLineNeg75(pathBuilder)

        // Moves 30 units up from where the third contour ended. Like that contour, this one opens
        // with drawJoinCurve and ends with drawLineNeg75.
        pathBuilder.relativeMoveTo(0f, -30f)
        IconPathDrawer.drawJoinCurve(pathBuilder)
        IconPathDrawer.drawRoundKnob(pathBuilder)
        IconPathDrawer.drawSmallLoop(pathBuilder)
        IconPathDrawer.appendFlagPole(pathBuilder)
        IconPathDrawer.drawLineNeg75(pathBuilder)

        // WINDING keeps overlapping contours that are drawn the same way round filled rather than
        // cancelled.
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
