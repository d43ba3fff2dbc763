/*
 * Builds one path in init from two rounded, card-like outlines, one above the other, and fills it
 * in drawContent with the inherited paint. Each card pairs an outer contour with an inner one
 * inset by 4 units. Many segments come from shared helper calls placed between the corner curves
 * written here, so the order of the chain fixes the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconDocument : PathDrawable() {
    init {
        MethodCollector.i(2877)
        // The top card's outer contour runs from x 2 to 46, with its top edge at y 5. Its inner
        // contour sits 4 units in, with the top at y 9 and the left at x 6, as the cubics ending
        // at (38, 9) and (6, 13) show. The three small arcs before the cubic to (38, 9) move
        // (−0.99, −0.99) in total, which rounds one inner corner. The lower card starts at (26,
        // 26) and repeats the pattern from x 2 to 34 down to y 43, with its inner top edge at y
        // 30.
        pathBuilder
            .moveTo(38f, 5f)
            .drawGlyph386()
            .cubicTo(46f, 8.8f, 46f, 10.2f, 46f, 13f)
            .drawIconShape072()
            .drawCurveWide()
            .drawCurveFlick()
            .cubicTo(2f, 18.2f, 2f, 16.8f, 2f, 14f)
            .drawIconPath072()
            .drawPathStep70()
            .cubicTo(5.8f, 5f, 7.2f, 5f, 10f, 5f)
            .drawGlyph274()
            .drawTallArrow()
            .relativeArcTo(3.47f, 3.47f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.08f, -0.53f)
            .relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.38f, -0.38f)
            .relativeArcTo(3.47f, 3.47f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.53f, -0.08f)
            .cubicTo(40.33f, 9f, 39.46f, 9f, 38f, 9f)
            .drawHalfMoon2()
            .cubicTo(6f, 10.67f, 6f, 11.54f, 6f, 13f)
            .drawMusicIcon()
            .drawGlyph095()
            .drawIconPartAlt()
            .moveTo(6.49f, 17.87f)
            .close()
            .appendSmallClose()
            .relativeMoveTo(0f, -8.02f)
            .close()
            .drawShape29()
            .moveTo(26f, 26f)
            .drawCurveTail3()
            .cubicTo(34f, 29.8f, 34f, 31.2f, 34f, 34f)
            .drawIconShape072()
            .cubicTo(30.2f, 43f, 28.8f, 43f, 26f, 43f)
            .drawBottomCurve()
            .cubicTo(2f, 39.2f, 2f, 37.8f, 2f, 35f)
            .drawIconPath072()
            .relativeArcTo(5f, 5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.19f, -2.18f)
            .drawShape462()
            .pinLoop()
            .drawTallArrow()
            .relativeArcTo(3.48f, 3.48f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.08f, -0.53f)
            .relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.38f, -0.38f)
            .relativeArcTo(3.47f, 3.47f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.53f, -0.08f)
            .cubicTo(28.33f, 30f, 27.46f, 30f, 26f, 30f)
            .drawHalfMoon2()
            .cubicTo(6f, 31.67f, 6f, 32.54f, 6f, 34f)
            .drawMusicIcon()
            .traceLobe()
            .drawIconPartAlt()
            .moveTo(6.13f, 30.49f)
            .close()
            .drawShape29()
            .relativeMoveTo(23.02f, 0f)
            .close()
            .relativeMoveTo(0.36f, 0.36f)
            .close()
            .setFillType(Path.FillType.WINDING)
        MethodCollector.o(2877)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2906)
        // Every coordinate written in init lies between 0 and 48, the value passed here.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2906)
    }
}
