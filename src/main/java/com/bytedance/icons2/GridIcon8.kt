/*
 * Builds one path in init, almost entirely from shared IconPathDrawer helpers starting at (8,
 * 18.5), and draws it with the inherited paint. The call order defines the shape: every helper
 * gets the same builder, so what it adds depends on the point left by the call before it. Several
 * helpers, such as drawKnob, drawGlyph544 and drawHookTail3, appear twice at different places in
 * the sequence.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class GridIcon8 : PathDrawable() {

    init {
        MethodCollector.i(4721)
        pathBuilder.apply {
            moveTo(8f, 18.5f)
            IconPathDrawer.drawSmallDot3(this)
            IconPathDrawer.drawDiagonalArc(this)
            IconPathDrawer.drawBarStub2(this)
            IconPathDrawer.drawSmallCornerA(this)
            IconPathDrawer.drawRowFifteen(this)
            IconPathDrawer.drawIcon52(this)
            IconPathDrawer.drawKnob(this)
            IconPathDrawer.drawIcon30(this)
            IconPathDrawer.drawSmallDot3(this)
            IconPathDrawer.drawIconShape43(this)
            IconPathDrawer.drawIconShape632(this)
            IconPathDrawer.drawGlyph544(this)
            IconPathDrawer.drawSideCurve(this)
            IconPathDrawer.drawKnob(this)
            IconPathDrawer.drawIconPath511(this)
            IconPathDrawer.drawTagEnd(this)
            IconPathDrawer.drawWedgeTip(this)
            IconPathDrawer.drawIconPath66(this)
            IconPathDrawer.drawTickMark5(this)
            IconPathDrawer.drawGlyph544(this)
            IconPathDrawer.drawSquareArc(this)
            IconPathDrawer.drawHookTail3(this)
            // This is the only explicit step after the start. It moves 12 units up in y from
            // wherever drawHookTail3 left the point, and the second group of helpers builds on
            // from there.
            relativeMoveTo(0f, -12f)
            IconPathDrawer.drawTagEnd(this)
            IconPathDrawer.drawArcCorner(this)
            IconPathDrawer.appendPedestal(this)
            IconPathDrawer.drawRowFifteen(this)
            IconPathDrawer.drawClosingArc(this)
            IconPathDrawer.drawHookTail3(this)
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(4721)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4739)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4739)
    }
}
