/*
 * Builds a single filled path of letter-like contours and draws it with the inherited paint after
 * drawScaled with 48f. Direct relative commands and IconPathDrawer helpers are interleaved on
 * pathBuilder, so each call continues from the current point the previous call left. WINDING is
 * set once, after the last contour, and applies to the whole path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LoopedStrokeIcon : PathDrawable() {

    init {
        MethodCollector.i(4259)
        pathBuilder.relativeMoveTo(0.22f, 35.5f)
        // The outer stroke rises 23.97, and the relativeLineTo after the helper falls 23.97, so
        // both ends return to the same baseline.
        pathBuilder.relativeLineTo(6.53f, -23.97f)
        IconPathDrawer.drawGlyph294(pathBuilder)
        pathBuilder.relativeLineTo(6.56f, 23.97f)
        pathBuilder.relativeHorizontalTo(-6.66f)
        // The inner edge climbs 20.64 over −5.13. lineTo(6.85, 35.5) and horizontalTo(0.22) then
        // bring the contour back to the baseline at y 35.5 before close.
        pathBuilder.relativeLineTo(-5.13f, -20.64f)
        pathBuilder.lineTo(6.85f, 35.5f)
        pathBuilder.horizontalTo(0.22f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(6.22f, -6.15f)
        IconPathDrawer.drawLowerDip(pathBuilder)
        IconPathDrawer.drawGlyph625(pathBuilder)
        IconPathDrawer.drawShape705(pathBuilder)
        pathBuilder.horizontalTo(6.44f)
        pathBuilder.close()
        pathBuilder.moveTo(25.92f, 35.5f)
        IconPathDrawer.drawWideStep(pathBuilder)
        IconPathDrawer.drawGlyph222(pathBuilder)
        // Outer bowl. Its steps move y by 1.43 + 4.11 + 6.46 + 6.46 + 4.08 + 1.43 = 23.97, the
        // stroke height. They move x by +12.54 and then −12.58, a net of −0.04.
        pathBuilder.relativeCubicTo(2.58f, 0f, 4.8f, 0.48f, 6.66f, 1.43f)
        pathBuilder.relativeCubicTo(1.88f, 0.95f, 3.33f, 2.32f, 4.35f, 4.11f)
        pathBuilder.relativeArcTo(12.85f, 12.85f, 0f, false, true, 1.53f, 6.46f)
        pathBuilder.relativeCubicTo(0f, 2.52f, -0.5f, 4.67f, -1.53f, 6.46f)
        pathBuilder.relativeArcTo(10.24f, 10.24f, 0f, false, true, -4.35f, 4.08f)
        pathBuilder.relativeArcTo(14.67f, 14.67f, 0f, false, true, -6.7f, 1.43f)
        IconPathDrawer.drawLeftMark(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(6.42f, -1.46f)
        pathBuilder.relativeLineTo(-3.74f, -4.05f)
        IconPathDrawer.drawShape183(pathBuilder)
        // Inner counter. Its curves move y by −1.66 − 4.8 − 4.8 − 1.7 = −12.96, running upward
        // against the downward outer bowl. Under WINDING those opposite windings leave the counter
        // empty, so keep the direction of both contours.
        pathBuilder.relativeCubicTo(2.06f, 0f, 3.6f, -0.55f, 4.59f, -1.66f)
        pathBuilder.relativeCubicTo(1f, -1.14f, 1.5f, -2.74f, 1.5f, -4.8f)
        pathBuilder.relativeCubicTo(0f, -2.06f, -0.5f, -3.66f, -1.5f, -4.8f)
        pathBuilder.relativeCubicTo(-1f, -1.13f, -2.53f, -1.7f, -4.6f, -1.7f)
        pathBuilder.horizontalTo(28.6f)
        pathBuilder.lineTo(32.34f, 13f)
        IconPathDrawer.drawDiagonalClosed(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4259)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4320)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4320)
    }
}
