/*
 * Builds three contours in the constructor and fills them with WINDING after drawScaled with 48 in
 * drawContent. The first traces the same outline as PenNibIcon but in the opposite direction. The
 * second has two slanted legs and 0.5-unit rounded corners. The third is a small three-sided
 * contour.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class EditPenIcon2 : PathDrawable() {
    init {
        MethodCollector.i(2990)
        pathBuilder.moveTo(28.08f, 3.3f)
        pathBuilder.lineTo(10.67f, 26.15f)
        pathBuilder.relativeArcTo(0.89f, 0.89f, 0f, false, false, 0.63f, 1.4f)
        pathBuilder.relativeLineTo(9.29f, 1.62f)
        pathBuilder.relativeLineTo(-2.04f, 15.02f)
        pathBuilder.relativeCubicTo(-0.1f, 0.73f, 0.85f, 1.1f, 1.28f, 0.5f)
        pathBuilder.relativeLineTo(17.41f, -22.85f)
        // Running the PenNibIcon arc backwards, from (37.24, 21.84) to (36.61, 20.44), needs the
        // opposite sweep flag (false here, true there) for the arc to bend the same way.
        pathBuilder.relativeArcTo(0.89f, 0.89f, 0f, false, false, -0.63f, -1.4f)
        IconPathDrawer.drawBarTall34(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(33.86f, 44.64f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.47f, 0.36f)
        IconPathDrawer.drawSweepX(pathBuilder)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.48f, -0.66f)
        // Each leg rises 13.54 units while moving 4.47 sideways, and the top edge is only 4.67
        // wide, so the legs spread apart toward the bottom.
        pathBuilder.relativeLineTo(4.47f, -13.54f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.48f, -0.35f)
        pathBuilder.relativeHorizontalTo(4.67f)
        pathBuilder.relativeCubicTo(0.22f, 0.0f, 0.41f, 0.14f, 0.48f, 0.35f)
        pathBuilder.relativeLineTo(4.47f, 13.54f)
        IconPathDrawer.drawSmallHookArc(pathBuilder)
        IconPathDrawer.drawSweepX(pathBuilder)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.47f, -0.36f)
        pathBuilder.relativeLineTo(-0.73f, -2.42f)
        IconPathDrawer.drawShape59(pathBuilder)
        pathBuilder.relativeLineTo(-0.74f, 2.42f)
        pathBuilder.close()
        // The three-sided contour started here shows as a hole under WINDING only where it winds
        // opposite to a contour that encloses it.
        pathBuilder.relativeMoveTo(3.08f, -10.18f)
        pathBuilder.relativeLineTo(-1.45f, 4.8f)
        IconPathDrawer.drawPathStep14(pathBuilder)
        pathBuilder.relativeLineTo(-1.45f, -4.8f)
        pathBuilder.relativeHorizontalTo(-0.11f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2990)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3009)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3009)
    }
}
