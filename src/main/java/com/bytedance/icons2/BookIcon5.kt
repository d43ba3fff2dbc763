/*
 * Traces several contours into the inherited pathBuilder during init, and drawContent fills them
 * after drawScaled(canvas, 48f). Most segments come from IconPathDrawer helpers, and some of them,
 * such as drawDotArc and drawGlyph65, are also called by other icons, so editing a helper changes
 * every icon that uses it. Each helper appends to the same builder, so the order of the calls sets
 * the order of the segments. Each moveTo starts a contour and each close ends one, and WINDING
 * fill decides how overlapping contours combine.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BookIcon5 : PathDrawable() {

    init {
        // MethodCollector.i and .o take the same number and bracket all of init, so new path code
        // belongs between them.
        MethodCollector.i(4293)
        pathBuilder.moveTo(2.5f, 4f)
        IconPathDrawer.drawPath47(pathBuilder)
        IconPathDrawer.drawPageCornerStep(pathBuilder)
        IconPathDrawer.drawDotArc(pathBuilder)
        IconPathDrawer.drawGlyph064(pathBuilder)
        IconPathDrawer.drawHalfArcLow(pathBuilder)
        IconPathDrawer.drawHalfCircleTip(pathBuilder)
        IconPathDrawer.drawThreeLine(pathBuilder)
        IconPathDrawer.drawKnotDot(pathBuilder)
        IconPathDrawer.drawGlyph405(pathBuilder)
        pathBuilder.moveTo(45.5f, 44f)
        IconPathDrawer.drawBookBaseEdge(pathBuilder)
        IconPathDrawer.drawHorizontalBar3(pathBuilder)
        IconPathDrawer.drawGlyph65(pathBuilder)
        IconPathDrawer.drawGlyph42(pathBuilder)
        IconPathDrawer.drawIconPath674(pathBuilder)
        pathBuilder.relativeVerticalTo(-9.5f)
        IconPathDrawer.drawSideTab2(pathBuilder)
        IconPathDrawer.drawGlyph224(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(44f, 2.5f)
        IconPathDrawer.drawCurveTwo(pathBuilder)
        IconPathDrawer.drawSpan(pathBuilder)
        IconPathDrawer.drawSmallHook4(pathBuilder)
        IconPathDrawer.drawBookmarkSide(pathBuilder)
        IconPathDrawer.appendArcHalfDiagonal(pathBuilder)
        IconPathDrawer.drawIcon73(pathBuilder)
        pathBuilder.arcTo(0.5f, 0.5f, 0f, false, true, 32f, 5f)
        IconPathDrawer.drawBookmarkNotch(pathBuilder)
        IconPathDrawer.drawSegment70(pathBuilder)
        IconPathDrawer.drawGlyph44(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(4f, 45.5f)
        // From (4, 45.5), a 1.5-radius arc reaches (2.5, 44) and rounds the bottom-left corner
        // before the edge rises to y = 32.5.
        pathBuilder.arcTo(1.5f, 1.5f, 0f, false, true, 2.5f, 44f)
        pathBuilder.verticalTo(32.5f)
        IconPathDrawer.drawSideTab2(pathBuilder)
        IconPathDrawer.drawGlyph204(pathBuilder)
        IconPathDrawer.drawSmallCurve4(pathBuilder)
        IconPathDrawer.drawWaveCap(pathBuilder)
        IconPathDrawer.drawDotArc(pathBuilder)
        IconPathDrawer.drawGlyph024(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(17f, 29.1f)
        // This curve takes the contour from (17, 29.1) to (24, 36). The smooth curve then reflects
        // its last control point (20.13, 36) to (27.87, 36). With offsets taken relative to (24,
        // 36), it ends at (31, 29.1), so the final -14 brings x back to 17.
        pathBuilder.relativeCubicTo(0f, 2.82f, 3.13f, 6.9f, 7f, 6.9f)
        pathBuilder.smoothCubicTo(7f, -4.08f, 7f, -6.9f, true)
        pathBuilder.relativeCubicTo(0f, -2.8f, -14f, -2.8f, -14f, 0f)
        pathBuilder.close()
        IconPathDrawer.drawIconPath444(pathBuilder)
        IconPathDrawer.drawClosedLoop2(pathBuilder)
        IconPathDrawer.drawGlyph604(pathBuilder)
        IconPathDrawer.drawClosedLoop2(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4293)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4294)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4294)
    }
}
