/*
 * Builds one filled path in init from IconPathDrawer helpers mixed with relative and absolute
 * segments, which ends in a second, inner subpath, and drawContent fills the stored path at the
 * scale set by drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon25 : PathDrawable() {

    init {
        MethodCollector.i(2333)
        IconPathDrawer.drawIconPath17(pathBuilder)
        pathBuilder.relativeCubicTo(3.37f, 0.0f, 6.33f, 0.75f, 8.78f, 2.11f)
        pathBuilder.relativeCubicTo(-0.5f, 0.97f, -0.78f, 2.06f, -0.78f, 3.22f)

        IconPathDrawer.drawGlyph546(pathBuilder)
        pathBuilder.relativeCubicTo(-2.07f, -1.5f, -4.75f, -2.33f, -8.0f, -2.33f)
        pathBuilder.relativeCubicTo(-8.08f, 0.0f, -12.68f, 5.16f, -12.98f, 13.0f)
        pathBuilder.relativeCubicTo(-0.02f, 0.55f, -0.46f, 1.0f, -1.02f, 1.0f)
        IconPathDrawer.drawGlyph734(pathBuilder)
        // This starts a new subpath at an absolute point, so its position does not depend on where
        // the previous helper left the pen.
        pathBuilder.moveTo(46.0f, 24.66f)
        pathBuilder.relativeArcTo(2.25f, 2.25f, 0.0f, false, false, -3.94f, -1.49f)
        IconPathDrawer.drawSkewLine(pathBuilder)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, false, true, -1.5f, 0.67f)

        IconPathDrawer.drawGlyph34(pathBuilder)
        IconPathDrawer.drawSharpTurn(pathBuilder)

        IconPathDrawer.drawFinalLine(pathBuilder)

        IconPathDrawer.drawSquareMark(pathBuilder)
        IconPathDrawer.drawMidSegment(pathBuilder)

        IconPathDrawer.drawRoundCorner2(pathBuilder)
        pathBuilder.relativeLineTo(4.86f, 5.05f)
        // This arc is absolute, unlike its neighbours, so its end at (46, 45.38) stays fixed even
        // if the earlier relative segments change length.
        pathBuilder.arcTo(2.25f, 2.25f, 0.0f, false, false, 46.0f, 45.38f)
        IconPathDrawer.drawTailAndClose(pathBuilder)

        // This move is measured from wherever drawTailAndClose leaves the pen, so changing that
        // helper's end point shifts this whole inner subpath.
        pathBuilder.relativeMoveTo(-5.78f, 6.64f)
        pathBuilder.lineTo(42.0f, 29.3f)
        // Starting from y 29.3, this run ends at 29.3 + 11.75 = 41.05.
        pathBuilder.relativeVerticalTo(11.75f)
        pathBuilder.relativeLineTo(-1.85f, -1.92f)

        pathBuilder.relativeArcTo(6.0f, 6.0f, 0.0f, false, false, -4.32f, -1.84f)
        IconPathDrawer.drawGlyph35(pathBuilder)
        pathBuilder.relativeVerticalTo(-3.95f)
        pathBuilder.relativeHorizontalTo(0.72f)

        pathBuilder.relativeArcTo(6.0f, 6.0f, 0.0f, false, false, 4.5f, -2.03f)
        pathBuilder.close()
        // Under WINDING fill, the inner subpath shows as a hole only if it turns opposite to the
        // outline around it, so reversing its direction would fill it in.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2333)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2441)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2441)
    }
}
