/*
 * Builds one filled path by calling IconPathDrawer helpers on pathBuilder, with a few inline
 * segments between them, then fills it with the inherited paint on a 48-unit scale. Each helper
 * and each relative segment continues from the point the previous call left, so reordering any
 * call shifts everything after it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class GridIcon2: PathDrawable() {

    init {
        IconPathDrawer.drawGlyphPart33(pathBuilder)
        IconPathDrawer.drawShortDiagonal2(pathBuilder)
        pathBuilder.relativeVerticalTo(4.63f)
        IconPathDrawer.drawIconPath546(pathBuilder)
        IconPathDrawer.drawGlyph214(pathBuilder)
        IconPathDrawer.drawCrossStroke(pathBuilder)
        IconPathDrawer.drawShortDrop(pathBuilder)
        IconPathDrawer.appendShortNeck(pathBuilder)
        IconPathDrawer.drawShape2(pathBuilder)
        pathBuilder.relativeVerticalTo(-1.97f)
        IconPathDrawer.drawDiagonalNub(pathBuilder)
        IconPathDrawer.drawPath68(pathBuilder)
        // Both control points lie on the start's horizontal, so this is an almost straight step
        // 1.68 to the left that dips by 0.02.
        pathBuilder.relativeCubicTo(-0.95f, 0f, -1.35f, 0f, -1.68f, -0.02f)
        IconPathDrawer.drawSpeechTail(pathBuilder)
        IconPathDrawer.drawCornerBracketC(pathBuilder)
        IconPathDrawer.drawShape264(pathBuilder)
        // This relative move starts a new contour, placed from wherever drawShape264 ends.
        pathBuilder.relativeMoveTo(32f, 10f)
        IconPathDrawer.drawBracketPair(pathBuilder)
        IconPathDrawer.appendArcTwo(pathBuilder)
        IconPathDrawer.drawIconPath485(pathBuilder)
        IconPathDrawer.drawPath05(pathBuilder)
        IconPathDrawer.drawGlyph193(pathBuilder)
        IconPathDrawer.drawShape60(pathBuilder)
        IconPathDrawer.drawArcBridge2(pathBuilder)
        IconPathDrawer.drawGlyph38(pathBuilder)
        IconPathDrawer.drawGlyph495(pathBuilder)
        IconPathDrawer.drawPeakShape(pathBuilder)
        pathBuilder.relativeLineTo(4.5f, 0.02f)
        IconPathDrawer.tripleBump(pathBuilder)
        pathBuilder.lineTo(42f, 40.5f)
        IconPathDrawer.drawTurnBack(pathBuilder)
        pathBuilder.close()
        // Fill type belongs to a whole Path, not to one contour, so setting it last still governs
        // every contour.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(this.pathBuilder.path, this.paint)
    }
}
