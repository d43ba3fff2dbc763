/*
 * Builds in init one WINDING-filled path of three contours, each started by an absolute move:
 * (14.27, 34.5), (28.06, 34.12) and (35.22, 34.12). IconPathDrawer helpers write into the same
 * builder between its own commands. Later relative commands are measured from wherever a helper
 * leaves the current point, so changing a helper shifts everything after it until the next
 * absolute move. drawContent applies drawScaled with 48 and draws the path with paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudIcon10 : PathDrawable() {

    init {
        pathBuilder.moveTo(14.27f, 34.5f)
        pathBuilder.relativeCurveTo(3.45f, 0f, 6.27f, -1.46f, 8.22f, -3.65f)
        IconPathDrawer.drawGlyph712(pathBuilder)
        IconPathDrawer.drawDiagonalNub(pathBuilder)
        pathBuilder.relativeHorizontalTo(-7.48f)
        IconPathDrawer.drawIconPath092(pathBuilder)
        pathBuilder.relativeVerticalTo(1.09f)
        IconPathDrawer.traceIconPath67(pathBuilder)
        IconPathDrawer.drawGlyph323(pathBuilder)
        pathBuilder.relativeCurveTo(-0.9f, 0.87f, -2.7f, 1.8f, -4.74f, 1.8f)
        // The inner bowl goes 6.9 left and 7.23 up to its leftmost point, then 6.9 right and 7.23
        // up, 14.46 units in all.
        pathBuilder.relativeCurveTo(-3.96f, 0f, -6.9f, -3.06f, -6.9f, -7.23f)
        pathBuilder.relativeCurveTo(0f, -4.23f, 2.94f, -7.23f, 6.9f, -7.23f)
        pathBuilder.relativeCurveTo(1.87f, 0f, 3.5f, 0.82f, 4.61f, 1.97f)
        pathBuilder.relativeCurveTo(0.36f, 0.37f, 0.92f, 0.5f, 1.37f, 0.24f)
        pathBuilder.relativeLineTo(1.12f, -0.65f)
        pathBuilder.relativeCurveTo(0.5f, -0.3f, 0.66f, -0.96f, 0.28f, -1.4f)
        pathBuilder.relativeArcTo(9.32f, 9.32f, 0f, false, false, -7.38f, -3.28f)
        // The outer bowl is 10.5 units wide and runs 10.35 down to its leftmost point and 10.38
        // further down, 20.73 units in all, before close() ends the contour.
        pathBuilder.relativeCurveTo(-5.82f, 0f, -10.5f, 4.05f, -10.5f, 10.35f)
        pathBuilder.relativeCurveTo(0f, 6.27f, 4.68f, 10.38f, 10.5f, 10.38f)
        pathBuilder.close()
        pathBuilder.moveTo(28.06f, 34.12f)
        IconPathDrawer.drawShape2(pathBuilder)
        IconPathDrawer.drawIconPath524(pathBuilder)
        IconPathDrawer.drawDiagonalNub(pathBuilder)
        pathBuilder.relativeHorizontalTo(-1.51f)
        IconPathDrawer.drawFrameCorner(pathBuilder)
        // This contour ends in appendTipClose, with no close() call of its own here.
        IconPathDrawer.appendTipClose(pathBuilder)
        pathBuilder.moveTo(35.22f, 34.12f)
        IconPathDrawer.drawShape2(pathBuilder)
        pathBuilder.relativeVerticalTo(-7.67f)
        IconPathDrawer.drawQuickLine(pathBuilder)
        IconPathDrawer.drawGlyph556(pathBuilder)
        IconPathDrawer.drawLineNeg9(pathBuilder)
        IconPathDrawer.drawTopLine172(pathBuilder)
        IconPathDrawer.drawShortBar4(pathBuilder)
        IconPathDrawer.drawGlyph882(pathBuilder)
        IconPathDrawer.drawIconPath372(pathBuilder)
        IconPathDrawer.drawIconPath092(pathBuilder)
        pathBuilder.relativeVerticalTo(18.02f)
        IconPathDrawer.closeGlyphOutline(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
    }
}
