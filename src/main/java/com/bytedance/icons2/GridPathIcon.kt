/*
 * Builds one WINDING-filled path during construction, mostly by handing the builder from
 * getPathBuilder() to a long run of IconPathDrawer helpers. Direct calls supply only a few moves,
 * vertical and horizontal steps, arcs and curves. drawContent draws the path with getPaint() after
 * calling drawScaled with size 48. Several helpers are called more than once, so a change inside
 * one alters each place it is used.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

/**
 * Grid path icon
 */
class GridPathIcon : PathDrawable() {
    init {
        MethodCollector.i(2970)
        IconPathDrawer.drawMessageIcon(getPathBuilder())
        IconPathDrawer.traceIconPath44(getPathBuilder())
        IconPathDrawer.drawIcon282(getPathBuilder())
        IconPathDrawer.drawGlyph175(getPathBuilder())
        IconPathDrawer.drawPart55(getPathBuilder())
        IconPathDrawer.drawGlyph9Close(getPathBuilder())
        IconPathDrawer.drawIconShape78(getPathBuilder())
        IconPathDrawer.drawIconPath111(getPathBuilder())
        IconPathDrawer.drawEdgeCurve(getPathBuilder())
        IconPathDrawer.drawIconPath136(getPathBuilder())
        getPathBuilder().close()
        getPathBuilder().relativeMoveTo(4.7f, 8.33f)
        // drawBarTall29Loop is called again right after the 14.08 move further down, and
        // drawShape2 and drawDiagonalNub each appear twice in this subpath.
        IconPathDrawer.drawBarTall29Loop(getPathBuilder())
        IconPathDrawer.drawFirstDot(getPathBuilder())
        IconPathDrawer.drawShape2(getPathBuilder())
        getPathBuilder().relativeVerticalTo(-4.1f)
        IconPathDrawer.drawShape283(getPathBuilder())
        IconPathDrawer.drawShape084(getPathBuilder())
        IconPathDrawer.drawSecondDot(getPathBuilder())
        IconPathDrawer.drawShape2(getPathBuilder())
        getPathBuilder().verticalTo(18.33f)
        IconPathDrawer.drawDiagonalNub(getPathBuilder())
        IconPathDrawer.drawLeftStub(getPathBuilder())
        IconPathDrawer.drawIconPath092(getPathBuilder())
        getPathBuilder().relativeVerticalTo(3.73f)
        IconPathDrawer.drawShape205(getPathBuilder())
        getPathBuilder().relativeVerticalTo(-3.73f)
        IconPathDrawer.drawDiagonalNub(getPathBuilder())
        getPathBuilder().horizontalTo(12.7f)
        getPathBuilder().close()
        getPathBuilder().relativeMoveTo(14.08f, 0f)
        IconPathDrawer.drawBarTall29Loop(getPathBuilder())
        IconPathDrawer.drawIconPart192(getPathBuilder())
        // These four steps are mirror pairs: they add up to -0.01 across (4.94 + 1.91 - 1.91 -
        // 4.95) and -12.67 down (-1.72 - 4.63 - 4.6 - 1.72). They climb 12.67 and end 0.01 left of
        // where they began.
        getPathBuilder().relativeArcTo(7.1f, 7.1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 4.94f, -1.72f)
        getPathBuilder().relativeArcTo(5.93f, 5.93f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.91f, -4.63f)
        getPathBuilder().relativeCubicTo(0f, -1.93f, -0.64f, -3.47f, -1.91f, -4.6f)
        getPathBuilder().relativeArcTo(7.13f, 7.13f, 0f, isMoreThanHalf = false, isPositiveArc = false, -4.95f, -1.72f)
        IconPathDrawer.drawShape414(getPathBuilder())
        getPathBuilder().relativeMoveTo(4.32f, 9.82f)
        IconPathDrawer.drawIconShape452(getPathBuilder())
        getPathBuilder().relativeVerticalTo(-6.97f)
        IconPathDrawer.drawIconPath652(getPathBuilder())
        // These three offsets add up to -0.02 across (2.6 + 0.9 - 3.52) and 6.97 down (0.97 + 2.5
        // + 3.5). That matches the upward 6.97 relativeVerticalTo earlier in this part, before
        // close().
        getPathBuilder().relativeCubicTo(1.12f, 0f, 1.99f, 0.32f, 2.6f, 0.97f)
        getPathBuilder().relativeCubicTo(0.6f, 0.64f, 0.9f, 1.48f, 0.9f, 2.5f)
        getPathBuilder().relativeArcTo(3.34f, 3.34f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.52f, 3.5f)
        getPathBuilder().close()
        getPathBuilder().setFillType(Path.FillType.WINDING)
        MethodCollector.o(2970)
    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3079)
        drawScaled(canvas, sourceSize = 48f)
        canvas.drawPath(getPathBuilder().getPath(), getPaint())
        MethodCollector.o(3079)
    }
}
