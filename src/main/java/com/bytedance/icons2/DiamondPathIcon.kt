/*
 * Builds one winding-filled path at construction: a plain inner triangle and an outer triangle
 * with arc-rounded corners, partly traced by IconPathDrawer.drawIcon452; drawContent calls
 * drawScaled and then draws it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathDrawable

class DiamondPathIcon : PathDrawable() {


    init {

        MethodCollector.i(2252)

        pathBuilder.moveTo(17.25f, 12.46f)

        // Vertical side from y = 12.46 to 35.54; the apex at y = 24.0 is their midpoint, so the
        // triangle is symmetric about y = 24.
        pathBuilder.relativeVerticalTo(23.08f)
        pathBuilder.lineTo(36.61f, 24.0f)
        pathBuilder.lineTo(17.25f, 12.46f)

        pathBuilder.close()

        // Offsets from (17.25, 12.46), where the explicit lineTo left the pen, to (12.75, 10.26),
        // the start of the outer contour.
        pathBuilder.relativeMoveTo(-4.5f, -2.2f)

        pathBuilder.relativeArcTo(3.25f, 3.25f, 0.0f, false, true, 4.91f, -2.8f)
        pathBuilder.relativeLineTo(23.05f, 13.75f)
        pathBuilder.relativeArcTo(3.25f, 3.25f, 0.0f, false, true, 0.0f, 5.58f)
        pathBuilder.lineTo(17.66f, 40.53f)
        pathBuilder.relativeArcTo(3.25f, 3.25f, 0.0f, false, true, -4.91f, -2.79f)

        IconPathDrawer.drawIcon452(pathBuilder)

        pathBuilder.close()

        // The inner triangle turns the opposite way to the outer contour's shown edges, and under
        // WINDING opposite-direction contours cancel, leaving its interior unfilled.
        pathBuilder.setFillType(Path.FillType.WINDING)

        MethodCollector.o(2252)

    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2355)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2355)
    }
}
