/*
 * Builds one long filled outline, mostly from shared helpers joined by a few direct commands, and
 * fills it with the inherited paint at scale 48. Several helpers run twice here:
 * appendRoundedCornerE, drawGlyphSmallS and drawLineLong16. Many of these helpers are also called
 * by the other icons in this package, so editing one changes every icon that uses it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIcon06 : PathDrawable() {
    init {
        MethodCollector.i(1551)
        drawRect29x14(pathBuilder)
        drawDownStroke(pathBuilder)
        drawBoxCorner(pathBuilder)
        drawGlyphSmallS(pathBuilder)
        drawLineLong16(pathBuilder)
        drawDiagonalSix(pathBuilder)
        drawGlyph235(pathBuilder)
        drawGlyph557(pathBuilder)
        drawRoundBar(pathBuilder)
        pathBuilder.relativeVerticalTo(-3.21f)
        pathBuilder.relativeLineTo(7.18f, 6.28f)
        // The absolute arc pins the path to (47, 37.6), no matter where the helpers before it
        // stopped.
        pathBuilder.arcTo(1.8f, 1.8f, 0f, false, false, 47f, 37.6f)
        drawCornerHook(pathBuilder)
        drawLoopTail(pathBuilder)
        pathBuilder.lineTo(37f, 23.2f)
        drawRowTwenty(pathBuilder)
        drawPathStep38(pathBuilder)
        drawStemShort(pathBuilder)
        // Offset from the point drawStemShort leaves, so reordering these calls moves the next
        // subpath.
        pathBuilder.relativeMoveTo(-6f, -4f)
        appendRoundedCornerE(pathBuilder)
        drawPillarPair(pathBuilder)
        drawGlyphSmallS(pathBuilder)
        drawIconPath407(pathBuilder)
        drawShape054(pathBuilder)
        drawIconPart67(pathBuilder)
        pinLoop(pathBuilder)
        drawShape333(pathBuilder)
        drawCurveNegLeft(pathBuilder)
        appendRoundedCornerE(pathBuilder)
        drawLineLong16(pathBuilder)
        drawIcon52(pathBuilder)
        drawGlyph15(pathBuilder)
        drawArcStart(pathBuilder)
        pathBuilder.close()
        // The new subpath's position depends on the builder's current point after close().
        pathBuilder.relativeMoveTo(30f, 13.42f)
        pathBuilder.lineTo(37.08f, 28f)
        pathBuilder.lineTo(43f, 22.58f)
        drawGlyph115(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1551)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1623)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1623)
    }
}
