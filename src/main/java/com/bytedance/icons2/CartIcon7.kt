/*
 * Builds a single multi-contour path in the constructor and fills it with the inherited paint when
 * drawn. Three contours start with absolute moveTo calls, and IconPathDrawer helpers fill in
 * segments between them. Because those helpers share the builder, every relative step depends on
 * where the previous call left the current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CartIcon7 : PathDrawable() {
    init {
        MethodCollector.i(4361)
        // First contour. The 10.1-radius arc ends at (21.10, 30.63), and the vertical step then
        // takes it to (21.10, 24.34). The final close draws a straight edge back to (13.43,
        // 34.05).
        pathBuilder.moveTo(13.43f, 34.05f)
        pathBuilder.relativeArcTo(10.1f, 10.1f, 0f, false, false, 7.67f, -3.42f)
        pathBuilder.relativeVerticalTo(-6.29f)
        IconPathDrawer.drawDiagonalNub(pathBuilder)
        pathBuilder.relativeHorizontalTo(-6.85f)
        IconPathDrawer.drawIconPath092(pathBuilder)
        IconPathDrawer.drawIconPart52(pathBuilder)
        IconPathDrawer.drawDiagonalCorner2(pathBuilder)
        IconPathDrawer.drawShape38(pathBuilder)
        pathBuilder.relativeVerticalTo(3.2f)
        pathBuilder.relativeArcTo(6.7f, 6.7f, 0f, false, true, -4.42f, 1.69f)
        pathBuilder.relativeCubicTo(-3.7f, 0f, -6.44f, -3.18f, -6.44f, -7.07f)
        pathBuilder.relativeCubicTo(0f, -3.95f, 2.74f, -7.18f, 6.44f, -7.18f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, false, true, 4.26f, 1.8f)
        pathBuilder.relativeCubicTo(0.36f, 0.37f, 0.92f, 0.5f, 1.37f, 0.24f)
        pathBuilder.relativeLineTo(0.93f, -0.54f)
        pathBuilder.relativeCubicTo(0.5f, -0.3f, 0.66f, -0.96f, 0.27f, -1.4f)
        pathBuilder.relativeArcTo(8.7f, 8.7f, 0f, false, false, -6.83f, -3f)
        // Net offset of these two cubics is 0 across and 20.08 down (10.08 plus 10), so they end
        // directly below where they start.
        pathBuilder.relativeCubicTo(-5.43f, 0f, -9.8f, 4.2f, -9.8f, 10.08f)
        pathBuilder.relativeCubicTo(0f, 6.17f, 4.37f, 10f, 9.8f, 10f)
        pathBuilder.close()
        // The next two contours start on the same line, y = 33.68, at x 26.79 and 34.03.
        pathBuilder.moveTo(26.79f, 33.68f)
        IconPathDrawer.appendHandleLoop(pathBuilder)
        IconPathDrawer.drawDiagonalNub(pathBuilder)
        IconPathDrawer.drawIconPart722(pathBuilder)
        IconPathDrawer.drawFlagTail(pathBuilder)
        pathBuilder.moveTo(34.03f, 33.68f)
        IconPathDrawer.drawShape2(pathBuilder)
        // Up 7.4, then 8.33 right. The later -8.33 step undoes this width, giving an 8.33-wide
        // span.
        pathBuilder.relativeVerticalTo(-7.4f)
        pathBuilder.relativeHorizontalTo(8.33f)
        IconPathDrawer.drawShape2(pathBuilder)
        IconPathDrawer.drawShape163(pathBuilder)
        IconPathDrawer.drawDiagonalNub(pathBuilder)
        pathBuilder.relativeHorizontalTo(-8.33f)
        IconPathDrawer.drawGlyph566(pathBuilder)
        IconPathDrawer.drawGlyph76(pathBuilder)
        IconPathDrawer.drawShape2(pathBuilder)
        IconPathDrawer.drawNotchSmall2(pathBuilder)
        IconPathDrawer.drawDiagonalNub(pathBuilder)
        IconPathDrawer.drawIconShape37(pathBuilder)
        IconPathDrawer.drawFlagTail(pathBuilder)
        // Under WINDING, overlapping contours stay filled unless they run in opposite directions.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4361)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4440)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        MethodCollector.o(4440)
    }
}
