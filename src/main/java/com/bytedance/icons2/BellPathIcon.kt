/*
 * Builds one WINDING-filled path in the constructor from an absolute corner curve, IconPathDrawer
 * helpers and a second subpath that opens with a relative move. drawContent draws that path with
 * getPaint() after calling drawScaled with size 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

/**
 * Bell path icon
 */
class BellPathIcon : PathDrawable() {
    init {
        MethodCollector.i(2914)
        getPathBuilder().moveTo(23f, 9f)
        // Each control point lines up with an end: 15.27, 9 shares the start's y and 9, 14.27
        // shares the end's x. So the curve leaves 23, 9 horizontally and meets 9, 22 vertically,
        // with equal 7.73-unit handles (23 - 15.27 and 22 - 14.27).
        getPathBuilder().cubicTo(15.27f, 9f, 9f, 14.27f, 9f, 22f)

        IconPathDrawer.drawCornerArc7(getPathBuilder())
        IconPathDrawer.drawInnerCurve(getPathBuilder())
        IconPathDrawer.drawRowTwentyTwo(getPathBuilder())
        // Turns the other way round a larger corner: the first control point goes straight up by
        // 9.94, and the second sits level with the end of the 18, -17 offset.
        getPathBuilder().relativeCubicTo(0f, -9.94f, 8.06f, -17f, 18f, -17f)
        IconPathDrawer.drawGlyph463(getPathBuilder())
        IconPathDrawer.drawGlyph533(getPathBuilder())
        IconPathDrawer.drawShape77(getPathBuilder())
        getPathBuilder().close()

        IconPathDrawer.drawClosingCap(getPathBuilder())
        getPathBuilder().relativeMoveTo(22f, -2f)
        IconPathDrawer.drawGlyph51(getPathBuilder())

        getPathBuilder().setFillType(Path.FillType.WINDING)
        MethodCollector.o(2914)
    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2974)
        drawScaled(canvas, sourceSize = 48f)
        canvas.drawPath(getPathBuilder().getPath(), getPaint())
        MethodCollector.o(2974)
    }
}
