/*
 * Builds a fixed two-part outline once in the initializer and draws it with the inherited paint
 * after drawScaled(canvas, 48f). The first part is closed back to its start at 11.63,7.78. The
 * second starts at 5,31.69 and is traced with curves, rounded arcs and IconPathDrawer helpers
 * before its own close. The helpers append in place, so their position in the sequence fixes where
 * the following relative segments fall.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ScriptedOutlineIcon : PathDrawable() {

    init {
MethodCollector.i(3271)
        pathBuilder.moveTo(11.63f, 7.78f)
        // Radius-3.76 arc from 11.63,7.78 to 15.38,4. It moves 3.75 right and 3.78 up, turning a
        // rounded top-left corner.
        pathBuilder.arcTo(3.76f, 3.76f, 0f, false, true, 15.38f, 4f)
        IconPathDrawer.drawLineTo1447(pathBuilder)
        pathBuilder.relativeCubicTo(0.47f, 0f, 0.93f, 0.18f, 1.28f, 0.5f)
        pathBuilder.relativeLineTo(10.25f, 9.32f)
        pathBuilder.relativeCubicTo(0.4f, 0.36f, 0.62f, 0.86f, 0.62f, 1.4f)
        pathBuilder.relativeVerticalTo(24.65f)
        pathBuilder.relativeArcTo(3.76f, 3.76f, 0f, false, true, -3.75f, 3.77f)
        pathBuilder.horizontalTo(20.77f)
        pathBuilder.relativeCubicTo(0.53f, -0.99f, 0.82f, -2.11f, 0.82f, -3.3f)
        pathBuilder.relativeVerticalTo(-2.36f)
        pathBuilder.relativeCubicTo(0f, -0.52f, 0.43f, -0.95f, 0.95f, -0.95f)
        IconPathDrawer.drawLine3_7(pathBuilder)
        pathBuilder.relativeCubicTo(2.95f, 0f, 4.53f, -1.89f, 4.35f, -6.45f)
        pathBuilder.relativeCubicTo(-0.2f, -4.87f, -6.2f, -12.42f, -13.27f, -12.42f)
        pathBuilder.relativeCubicTo(-2.04f, 0f, -3.97f, 0.45f, -5.7f, 1.27f)
        // verticalTo is absolute. It returns to y=7.78, the start y, so the close finishes along a
        // vertical edge.
        pathBuilder.verticalTo(7.78f)
        pathBuilder.close()
        pathBuilder.moveTo(5f, 31.69f)
        // Two cubics of +10.9 each span 21.8 units, from x=5 to x=26.8, with control points placed
        // symmetrically about the middle.
        pathBuilder.relativeCubicTo(0.35f, -5.48f, 5.13f, -9.76f, 10.9f, -9.76f)
        pathBuilder.relativeCubicTo(5.77f, 0f, 10.55f, 4.28f, 10.9f, 9.76f)
        pathBuilder.relativeCubicTo(0.05f, 0.9f, -0.68f, 1.57f, -1.5f, 1.57f)
        pathBuilder.relativeHorizontalTo(-6.27f)
        pathBuilder.relativeArcTo(0.76f, 0.76f, 0f, false, false, -0.76f, 0.75f)
        pathBuilder.relativeVerticalTo(6.66f)
        // This arc ends at the absolute point 13.05,46, which pins the lowest point 2 units above
        // the 48-unit edge.
        pathBuilder.arcTo(5.15f, 5.15f, 0f, false, true, 13.05f, 46f)
        pathBuilder.relativeArcTo(5.12f, 5.12f, 0f, false, true, -5.2f, -4.86f)
        pathBuilder.relativeArcTo(0.45f, 0.45f, 0f, false, true, 0.46f, -0.47f)
        IconPathDrawer.drawIconPath694(pathBuilder)
        pathBuilder.relativeCubicTo(0.27f, 0f, 0.47f, 0.21f, 0.52f, 0.47f)
        pathBuilder.relativeCubicTo(0.16f, 0.74f, 0.72f, 1.08f, 1.38f, 1.08f)
        pathBuilder.relativeCubicTo(0.79f, 0f, 1.42f, -0.48f, 1.42f, -1.55f)
        IconPathDrawer.drawGlyph534(pathBuilder)
        pathBuilder.relativeArcTo(0.76f, 0.76f, 0f, false, false, -0.75f, -0.75f)
        IconPathDrawer.drawLineTo6_5(pathBuilder)
        // This cubic mirrors the one at the top of this subpath, 0.05,0.9,-0.68,1.57,-1.5,1.57, so
        // both ends get matching rounded corners.
        pathBuilder.relativeCubicTo(-0.82f, 0f, -1.55f, -0.68f, -1.5f, -1.57f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
MethodCollector.o(3271)
    }

    override fun drawContent(canvas: Canvas) {
MethodCollector.i(3379)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
MethodCollector.o(3379)
    }
}
