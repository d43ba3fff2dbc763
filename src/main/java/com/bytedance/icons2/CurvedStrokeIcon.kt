/*
 * Builds a single filled path of letter-like contours and draws it with the inherited paint. No
 * extra paint or builder is used. Direct relative commands and IconPathDrawer helpers are
 * interleaved on pathBuilder, so every call depends on the current point left by the one before
 * it. WINDING is set once, after the last contour, and applies to the whole path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CurvedStrokeIcon : PathDrawable() {

    init {
        MethodCollector.i(4258)
        pathBuilder.relativeMoveTo(1.06f, 35.5f)
        // The stroke rises 23.97, and the relativeLineTo after the helper falls 23.97, so both
        // ends land on the same baseline. lineTo(5.96, 35.5) below puts that baseline at y 35.5.
        pathBuilder.relativeLineTo(7.28f, -23.97f)
        IconPathDrawer.drawTopSpan(pathBuilder)
        pathBuilder.relativeLineTo(7.28f, 23.97f)
        IconPathDrawer.drawStrokeRight18B(pathBuilder)
        pathBuilder.relativeLineTo(-6.26f, -21.76f)
        pathBuilder.lineTo(5.96f, 35.5f)
        IconPathDrawer.drawShape55(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(5.61f, -7.82f)
        IconPathDrawer.drawGlyphPart63(pathBuilder)
        IconPathDrawer.drawBar17(pathBuilder)
        IconPathDrawer.drawDiagonalTo3x88(pathBuilder)
        IconPathDrawer.drawDropShape(pathBuilder)
        pathBuilder.close()
        // Outer bowl. Its six curve steps move y by 1.43 + 4.11 + 6.46 + 6.46 + 4.08 + 1.43 =
        // 23.97, the same height as the strokes. They move x by +12.45 and then −12.45, so the
        // −7.75 run at the end cancels the +7.75 run at the start.
        pathBuilder.moveTo(25.88f, 35.5f)
        IconPathDrawer.drawWideStep(pathBuilder)
        pathBuilder.relativeHorizontalTo(7.75f)
        pathBuilder.relativeCubicTo(2.58f, 0f, 4.8f, 0.48f, 6.66f, 1.43f)
        pathBuilder.relativeCubicTo(1.86f, 0.95f, 3.29f, 2.32f, 4.29f, 4.11f)
        pathBuilder.relativeCubicTo(1f, 1.8f, 1.5f, 3.95f, 1.5f, 6.46f)
        pathBuilder.relativeCubicTo(0f, 2.52f, -0.5f, 4.67f, -1.5f, 6.46f)
        pathBuilder.relativeCubicTo(-1f, 1.77f, -2.43f, 3.13f, -4.29f, 4.08f)
        pathBuilder.relativeArcTo(14.46f, 14.46f, 0f, false, true, -6.66f, 1.43f)
        pathBuilder.relativeHorizontalTo(-7.75f)
        pathBuilder.close()
        // Inner counter. Its curves move y by −2.07 − 5.85 − 5.85 − 2.1 = −15.87 with no net
        // change in x. They run upward while the outer bowl's curves run downward, so the windings
        // cancel under WINDING and the counter stays empty. Reversing either contour would fill
        // it.
        pathBuilder.relativeMoveTo(4.69f, -1.46f)
        pathBuilder.relativeLineTo(-2.42f, -2.59f)
        pathBuilder.relativeHorizontalTo(5.24f)
        pathBuilder.relativeCubicTo(2.54f, 0f, 4.45f, -0.69f, 5.75f, -2.07f)
        pathBuilder.relativeCubicTo(1.29f, -1.38f, 1.93f, -3.33f, 1.93f, -5.85f)
        pathBuilder.relativeCubicTo(0f, -2.51f, -0.64f, -4.46f, -1.93f, -5.85f)
        pathBuilder.relativeCubicTo(-1.3f, -1.4f, -3.21f, -2.1f, -5.75f, -2.1f)
        pathBuilder.relativeHorizontalTo(-5.24f)
        pathBuilder.relativeLineTo(2.42f, -2.59f)
        IconPathDrawer.drawDiagonalClosed(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4258)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4368)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4368)
    }
}
