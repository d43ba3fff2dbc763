/*
 * Builds several contours in init: a helper-drawn circle outline, another helper figure, a curved
 * band, and two contours whose offsets mirror each other. drawContent fills all of them as one
 * WINDING path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LocationIcon9 : PathDrawable() {

    init {
        MethodCollector.i(4300)
        pathBuilder.moveTo(19f, 6.5f)
        IconPathDrawer.drawCircleOutline(pathBuilder)
        pathBuilder.moveTo(9.5f, 13f)
        IconPathDrawer.drawGlyph723(pathBuilder)
        pathBuilder.relativeMoveTo(4.23f, 17.27f)
        pathBuilder.relativeCubicTo(-4.1f, 1.6f, -7.68f, 5.17f, -9.15f, 11.07f)
        IconPathDrawer.drawHalfArc4(pathBuilder)
        pathBuilder.relativeLineTo(-1.96f, -0.44f)
        IconPathDrawer.drawPathStep15(pathBuilder)
        pathBuilder.relativeCubicTo(1.7f, -6.85f, 5.94f, -11.23f, 11f, -13.2f)
        // The band turns on an 18.1-radius arc and a 0.51-radius end cap, then returns on a
        // 15.11-radius arc with sweep false, leaving a curved strip between the two radii.
        pathBuilder.relativeArcTo(18.1f, 18.1f, 0f, false, true, 15.18f, 0.98f)
        pathBuilder.relativeCubicTo(0.24f, 0.13f, 0.32f, 0.44f, 0.18f, 0.68f)
        pathBuilder.relativeLineTo(-1.02f, 1.72f)
        pathBuilder.relativeArcTo(0.51f, 0.51f, 0f, false, true, -0.69f, 0.19f)
        pathBuilder.relativeArcTo(15.11f, 15.11f, 0f, false, false, -12.57f, -0.78f)
        pathBuilder.close()
        // This contour and the one at (28.8, 43.39) use the same steps with the signs flipped:
        // (2.68, 4.03) against (-2.68, -4.03), (-1.65, -2.47) against (1.65, 2.47), and 2.5-radius
        // corners of (-2.08, 3.89) and (2.08, -3.89). Edit both together to keep them matched.
        pathBuilder.relativeMoveTo(26.1f, -1.82f)
        IconPathDrawer.drawShape102(pathBuilder)
        pathBuilder.relativeLineTo(2.68f, 4.03f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, -2.08f, 3.89f)
        IconPathDrawer.drawHorizontalSpan(pathBuilder)
        IconPathDrawer.drawGlyph65(pathBuilder)
        IconPathDrawer.drawRaisedArc(pathBuilder)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.42f, -0.78f)
        pathBuilder.relativeLineTo(-1.65f, -2.47f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.14f, -0.7f)
        IconPathDrawer.drawSlopedTick(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(28.8f, 43.39f)
        // The 2.5-radius corner ends at (30.88, 39.5), and the straight edge along y = 39.5 runs
        // to x = 44.5.
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, 2.08f, -3.89f)
        pathBuilder.horizontalTo(44.5f)
        IconPathDrawer.drawDotArc(pathBuilder)
        pathBuilder.horizontalTo(32.74f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.42f, 0.78f)
        pathBuilder.relativeLineTo(1.65f, 2.47f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.14f, 0.7f)
        IconPathDrawer.drawGlyph264(pathBuilder)
        IconPathDrawer.drawMiniCurve(pathBuilder)
        pathBuilder.relativeLineTo(-2.68f, -4.03f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4300)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4414)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4414)
    }
}
