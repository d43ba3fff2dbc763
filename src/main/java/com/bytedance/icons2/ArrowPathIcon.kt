/*
 * Builds one WINDING-filled path once, in the constructor, by alternating direct commands on the
 * builder from getPathBuilder() with IconPathDrawer helpers handed that same builder, closing
 * twice before a last helper call. drawContent then calls drawScaled with size 48 and draws the
 * path with getPaint(). Relative commands continue from the point the previous call left, so the
 * call order is the geometry: moving or dropping a line, helper calls included, shifts every later
 * relative segment.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

/**
 * arrow path icon
 */
class ArrowPathIcon : PathDrawable() {
    init {
        MethodCollector.i(2910)
        getPathBuilder().relativeMoveTo(37f, 39.83f)
        // Equal offsets make this a 45-degree diagonal, and the 4.78, 4.78 step further down runs
        // parallel to it.
        getPathBuilder().relativeLineTo(4.46f, 4.46f)
        IconPathDrawer.drawIconPath325(getPathBuilder())
        getPathBuilder().lineTo(6.71f, 3.88f)
        IconPathDrawer.drawIcon79(getPathBuilder())
        getPathBuilder().lineTo(3.88f, 5.29f)
        IconPathDrawer.drawMinorDrop(getPathBuilder())
        getPathBuilder().relativeLineTo(4.78f, 4.78f)
        getPathBuilder().arcTo(16.45f, 16.45f, 0f, isMoreThanHalf = false, isPositiveArc = false, 5f, 22f)
        IconPathDrawer.drawSpan(getPathBuilder())
        IconPathDrawer.drawCrossStroke(getPathBuilder())
        // drawRowTwentyTwo, drawShape77, drawGlyph463 and drawClosingCap are also called by
        // BellPathIcon, so a change inside any of them alters both drawables.
        IconPathDrawer.drawRowTwentyTwo(getPathBuilder())
        getPathBuilder().relativeCubicTo(0f, -2.97f, 0.93f, -5.58f, 2.5f, -7.67f)
        getPathBuilder().lineTo(29f, 31.83f)
        IconPathDrawer.drawGlyph594(getPathBuilder())
        IconPathDrawer.drawTwoArcs(getPathBuilder())
        IconPathDrawer.drawShortLeftStrokeAlt(getPathBuilder())
        getPathBuilder().close()
        getPathBuilder().relativeMoveTo(6f, -6.33f)
        getPathBuilder().relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.71f, 0.96f)
        getPathBuilder().lineTo(39f, 31.17f)
        IconPathDrawer.drawShape77(getPathBuilder())
        getPathBuilder().relativeCubicTo(-1.87f, 0f, -3.66f, 0.3f, -5.29f, 0.89f)
        getPathBuilder().relativeLineTo(-3.05f, -3.06f)
        getPathBuilder().arcTo(19.49f, 19.49f, 0f, isMoreThanHalf = false, isPositiveArc = true, 23f, 5f)
        IconPathDrawer.drawGlyph463(getPathBuilder())
        getPathBuilder().close()
        IconPathDrawer.drawClosingCap(getPathBuilder())
        getPathBuilder().setFillType(Path.FillType.WINDING)
        MethodCollector.o(2910)
    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3017)
        drawScaled(canvas, sourceSize = 48f)
        canvas.drawPath(getPathBuilder().getPath(), getPaint())
        MethodCollector.o(3017)
    }
}
