/*
 * Builds one filled shape from three groups: a closed outline from (23, 26.04) ending in a
 * downward point, then groups anchored at (29, 30.5) and (39, 30) made almost entirely of
 * IconPathDrawer segments. Each segment continues from the point its predecessor leaves, so the
 * call order fixes the geometry. drawContent fills everything after drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class UserProfileIcon3 : PathDrawable() {
    init {
        MethodCollector.i(4713)
        pathBuilder.moveTo(23.0F, 26.04F)
        IconPathDrawer.appendPedestal(pathBuilder)
        // Drops 17.54 in y before the pointed end begins.
        pathBuilder.relativeVerticalTo(17.54F)
        pathBuilder.relativeLineTo(6.0F, -4.35F)
        pathBuilder.relativeArcTo(0.5F, 0.5F, 0.0F, false, true, 0.7F, 0.12F)
        pathBuilder.relativeLineTo(0.6F, 0.8F)
        IconPathDrawer.drawSmallSideArc(pathBuilder)
        // The slopes (-7.6, 5.5) and (-7.6, -5.5) around the radius-1 tip mirror each other, so
        // both sides of the point match.
        pathBuilder.relativeLineTo(-7.6F, 5.5F)
        pathBuilder.relativeArcTo(1.0F, 1.0F, 0.0F, false, true, -1.17F, 0.0F)
        pathBuilder.relativeLineTo(-7.6F, -5.5F)
        IconPathDrawer.drawSegment09(pathBuilder)
        IconPathDrawer.drawIconPath18(pathBuilder)
        pathBuilder.relativeArcTo(0.5F, 0.5F, 0.0F, false, true, 0.7F, -0.12F)
        // Returns to the absolute moveTo point, so close adds only a zero-length edge.
        pathBuilder.lineTo(23.0F, 26.04F)
        pathBuilder.close()
        // First command after close, so any relative start it uses counts from where close leaves
        // the pen.
        IconPathDrawer.drawGlyph7Line35(pathBuilder)
        IconPathDrawer.drawFlagShape3(pathBuilder)
        IconPathDrawer.drawGlyph564(pathBuilder)
        IconPathDrawer.drawSquareMark(pathBuilder)
        IconPathDrawer.drawIconPath182(pathBuilder)
        IconPathDrawer.drawPathPart57(pathBuilder)
        IconPathDrawer.drawDiagonalClose(pathBuilder)
        // Absolute start of the second group; the twelve helper calls that follow chain from here.
        pathBuilder.moveTo(29.0F, 30.5F)
        IconPathDrawer.drawSmallCornerA(pathBuilder)
        IconPathDrawer.drawGlyph9Curve(pathBuilder)
        IconPathDrawer.drawShape92(pathBuilder)
        IconPathDrawer.drawGlyph555(pathBuilder)
        IconPathDrawer.drawGlyph255(pathBuilder)
        IconPathDrawer.drawSlashMark3(pathBuilder)
        // Second call to drawShape92 in this group; the segment is appended again from the current
        // point.
        IconPathDrawer.drawShape92(pathBuilder)
        IconPathDrawer.drawShape602(pathBuilder)
        IconPathDrawer.cutLeaf(pathBuilder)
        IconPathDrawer.drawGlyph534(pathBuilder)
        IconPathDrawer.drawLineNeg3(pathBuilder)
        IconPathDrawer.drawIconShape16(pathBuilder)
        // Absolute start of the third group, so drift from the previous group's helpers does not
        // carry over.
        pathBuilder.moveTo(39.0F, 30.0F)
        IconPathDrawer.drawSweepW(pathBuilder)
        IconPathDrawer.drawShape022(pathBuilder)
        IconPathDrawer.drawGlyph39(pathBuilder)
        IconPathDrawer.drawDiagonalSlash(pathBuilder)
        IconPathDrawer.drawGlyph344(pathBuilder)
        IconPathDrawer.drawIconPath44(pathBuilder)
        IconPathDrawer.appendStem(pathBuilder)
        IconPathDrawer.traceEdge(pathBuilder)
        IconPathDrawer.drawIconPartAm(pathBuilder)
        IconPathDrawer.drawIconPart76(pathBuilder)
        IconPathDrawer.drawCornerArc5(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4713)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4778)
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.build(), paint)
        MethodCollector.o(4778)
    }
}
