/*
 * Builds one complex outline once in the initializer and draws it with the inherited paint after
 * drawScaled(canvas, 48f). The path mixes inline commands with many IconPathDrawer helpers that
 * append to the same builder in order. Three subpaths are closed explicitly. Relative segments
 * depend on wherever the previous helper left the current point, so helpers cannot be reordered
 * without reshaping what follows them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LongOutlineIcon : PathDrawable() {

    init {
MethodCollector.i(3268)
        IconPathDrawer.drawShape106(pathBuilder)
        IconPathDrawer.drawIconPath092(pathBuilder)
        IconPathDrawer.drawLongStroke2(pathBuilder)
        // These three cubics curve 0.38 left, 3.82 left and 0.8 left in turn, drawing a short bend
        // that ends slightly lower.
        pathBuilder.relativeCubicTo(0f, 0.23f, -0.16f, 0.42f, -0.38f, 0.49f)
        pathBuilder.relativeCubicTo(-1f, 0.28f, -1.94f, 0.68f, -2.82f, 1.2f)
        pathBuilder.relativeCubicTo(-0.35f, 0.2f, -0.8f, -0.05f, -0.8f, -0.45f)
        IconPathDrawer.drawPart65(pathBuilder)
        IconPathDrawer.traceKnot(pathBuilder)
        // Radius-2 arc, a 12,11 diagonal, then another radius-2 arc to the absolute point 43,16
        // give a diagonal edge with rounded ends.
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 1.35f, 0.52f)
        pathBuilder.relativeLineTo(12f, 11f)
        pathBuilder.arcTo(2f, 2f, 0f, false, true, 43f, 16f)
        IconPathDrawer.drawShape385(pathBuilder)
        // horizontalTo is absolute, so this edge always ends at x=19.4 whatever the helpers before
        // it did.
        pathBuilder.horizontalTo(19.4f)
        pathBuilder.relativeCubicTo(-0.45f, 0f, -0.7f, -0.6f, -0.43f, -0.97f)
        pathBuilder.relativeCubicTo(0.52f, -0.75f, 0.88f, -1.62f, 1.02f, -2.57f)
        pathBuilder.relativeArcTo(0.53f, 0.53f, 0f, false, true, 0.52f, -0.46f)
        IconPathDrawer.drawGlyph38(pathBuilder)
        IconPathDrawer.drawSquareWithTick(pathBuilder)
        IconPathDrawer.drawPath72(pathBuilder)
        IconPathDrawer.drawGlyph072(pathBuilder)
        IconPathDrawer.drawGlyphRX(pathBuilder)
        // Relative move to start the next piece 17 across and 2.52 down from the current point.
        // Its last lineTo to 31,9.52 and the close then shape its end.
        pathBuilder.relativeMoveTo(17f, 2.52f)
        IconPathDrawer.drawRowFourteen(pathBuilder)
        pathBuilder.relativeHorizontalTo(4.83f)
        pathBuilder.lineTo(31f, 9.52f)
        pathBuilder.close()
        // Second subpath: the curve from 16,25 and the 8.06-radius arc back to 16,25 end at the
        // start, so the close adds no extra edge.
        pathBuilder.moveTo(16f, 25f)
        pathBuilder.relativeCubicTo(3.73f, 0f, 6.9f, 2.62f, 7.78f, 6.22f)
        IconPathDrawer.drawLineBreak(pathBuilder)
        pathBuilder.arcTo(8.06f, 8.06f, 0f, false, true, 16f, 25f)
        pathBuilder.close()
        IconPathDrawer.upwardTick(pathBuilder)
        // The two 12.1-radius arcs end at x=4 and x=28, 12 units either side of x=16, the x of the
        // final endpoint 16,21.
        pathBuilder.arcTo(12.1f, 12.1f, 0f, false, false, 4f, 32.54f)
        pathBuilder.relativeArcTo(2.54f, 2.54f, 0f, false, false, 2.54f, 2.68f)
        pathBuilder.relativeHorizontalTo(7.52f)
        IconPathDrawer.drawShape626(pathBuilder)
        IconPathDrawer.shiftUpMedium(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.82f, -0.64f, 1.41f, -1.34f, 1.41f)
        pathBuilder.relativeCubicTo(-0.55f, 0f, -1.06f, -0.36f, -1.26f, -0.91f)
        pathBuilder.relativeCubicTo(-0.09f, -0.27f, -0.3f, -0.5f, -0.58f, -0.5f)
        IconPathDrawer.drawLineNeg3(pathBuilder)
        pathBuilder.relativeCubicTo(-0.28f, 0f, -0.5f, 0.23f, -0.48f, 0.5f)
        // This arc ends at the absolute point 13.22,46, 2 units above the 48-unit edge.
        pathBuilder.arcTo(5.36f, 5.36f, 0f, false, false, 13.22f, 46f)
        pathBuilder.relativeArcTo(5.37f, 5.37f, 0f, false, false, 5.34f, -5.4f)
        pathBuilder.relativeVerticalTo(-4.88f)
        IconPathDrawer.drawSegment70(pathBuilder)
        IconPathDrawer.drawIconShape60(pathBuilder)
        pathBuilder.arcTo(2.54f, 2.54f, 0f, false, false, 28f, 32.54f)
        pathBuilder.arcTo(12.1f, 12.1f, 0f, false, false, 16f, 21f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
MethodCollector.o(3268)
    }

    override fun drawContent(canvas: Canvas) {
MethodCollector.i(3374)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
MethodCollector.o(3374)
    }
}
