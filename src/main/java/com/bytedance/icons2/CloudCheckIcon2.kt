/*
 * Appends IconPathDrawer helpers and local curves to the same pathBuilder in init, so the order of
 * calls is the order of the segments, and drawContent scales by 48 before filling the finished
 * path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudCheckIcon2 : PathDrawable() {

    init {
        // The i and o calls take the same id, so together they bracket all of the path building in
        // this block.
        MethodCollector.i(2344)
        IconPathDrawer.drawGlyph145(pathBuilder)
        pathBuilder.relativeCubicTo(3.43f, 0.0f, 6.38f, 0.78f, 8.82f, 2.05f)
        pathBuilder.relativeCubicTo(-0.52f, 0.98f, -0.82f, 2.1f, -0.82f, 3.28f)
        IconPathDrawer.drawFinalLine(pathBuilder)
        pathBuilder.relativeArcTo(7.0f, 7.0f, 0.0f, false, false, 4.79f, 6.64f)
        pathBuilder.cubicTo(30.54f, 45.0f, 28.97f, 45.0f, 27.0f, 45.0f)
        IconPathDrawer.drawGlyphTailI(pathBuilder)
        pathBuilder.moveTo(45.7f, 24.66f)
        pathBuilder.relativeCubicTo(0.0f, -1.8f, -2.22f, -2.64f, -3.41f, -1.29f)
        IconPathDrawer.drawSkewLine(pathBuilder)

        pathBuilder.relativeArcTo(2.3f, 2.3f, 0.0f, false, true, -1.73f, 0.77f)

        IconPathDrawer.drawGlyph34(pathBuilder)

        // A radius of 2.7 over a (-2.7, 2.7) chord is exactly a quarter circle, because the chord
        // equals r × √2 only at 90 degrees; the cubic two steps later rounds a second 2.7 by 2.7
        // corner.
        pathBuilder.relativeArcTo(2.7f, 2.7f, 0.0f, false, false, -2.7f, 2.7f)
        IconPathDrawer.drawFinalLine(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 1.49f, 1.2f, 2.7f, 2.7f, 2.7f)
        IconPathDrawer.drawMidSegment(pathBuilder)

        // The straight run and the arc that follow are relative, so they start wherever this cubic
        // ends; moving its endpoint shifts the rest of the stroke.
        pathBuilder.relativeCubicTo(0.62f, 0.0f, 1.22f, 0.25f, 1.65f, 0.7f)
        pathBuilder.relativeLineTo(4.87f, 5.05f)
        pathBuilder.relativeArcTo(1.95f, 1.95f, 0.0f, false, false, 3.35f, -1.35f)

        IconPathDrawer.drawTailAndClose(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2344)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2451)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2451)
    }
}
