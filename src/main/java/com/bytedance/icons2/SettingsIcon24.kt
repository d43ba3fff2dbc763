/*
 * Builds a two-path vector icon: init traces the inherited pathBuilder, then creates fillPath and
 * strokePaint. drawContent paints pathBuilder with the inherited paint, then fillPath with
 * strokePaint. pathBuilder is built in two stretches, each ending in close: a top one from (39.68,
 * 3.22) of chained arcs and cubics, and a lower one from (24.62, 18.66) that reaches y 44.
 * fillPath is one stretch that also ends on y 44. Both fields are vals set only in init, so they
 * exist before any draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsIcon24 : PathDrawable() {
    /**
     * Paint for fillPath, left at Android's defaults and added to the inherited paints list at the
     * end of init.
     */
    private val strokePaint: Paint
    /**
     * A second path, drawn with strokePaint after pathBuilder.
     */
    private val fillPath: PathBuilder
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2156)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn last, so fillPath covers pathBuilder where they overlap.
        canvas.drawPath(fillPath.path, strokePaint)
        MethodCollector.o(2156)
    }

    init {
        MethodCollector.i(2075)
        pathBuilder.moveTo(39.68f, 3.22f)
        // The relative arc by (-2.37, -0.64) ends at (37.31, 2.58); horizontalTo then runs along y
        // 2.58 to x 10.38.
        pathBuilder.relativeArcTo(4.68f, 4.68f, 0f, false, false, -2.37f, -0.64f)
        pathBuilder.horizontalTo(10.38f)
        pathBuilder.relativeCubicTo(-0.94f, 0f, -1.86f, 0.28f, -2.64f, 0.81f)
        pathBuilder.arcTo(5.38f, 5.38f, 0f, false, false, 6f, 5.72f)
        IconPathDrawer.drawCurveCorner(pathBuilder)
        pathBuilder.relativeCubicTo(-0.36f, 0.9f, -0.45f, 2.55f, -0.2f, 3.45f)
        // Along here, short cubics alternate with arcs of radius about 4 to 7. Each relative value
        // continues from the previous end, so editing one shifts every later point until the
        // absolute lineTo.
        pathBuilder.relativeArcTo(5.03f, 5.03f, 0f, false, false, 5.2f, 3.84f)
        pathBuilder.relativeArcTo(5.67f, 5.67f, 0f, false, false, 3.67f, -1.52f)
        pathBuilder.relativeCubicTo(0.24f, -0.23f, 0.59f, -0.37f, 0.96f, -0.37f)
        pathBuilder.relativeSmoothCubicTo(0.71f, 0.14f, 0.96f, 0.37f, true)
        pathBuilder.relativeArcTo(5.97f, 5.97f, 0f, false, false, 3.92f, 1.51f)
        pathBuilder.relativeCubicTo(1.54f, 0f, 2.87f, -0.62f, 4.03f, -1.6f)
        pathBuilder.relativeArcTo(1.46f, 1.46f, 0f, false, true, 1.85f, 0.1f)
        pathBuilder.relativeArcTo(5.8f, 5.8f, 0f, false, false, 7.81f, 0.02f)
        pathBuilder.relativeCubicTo(0.29f, -0.25f, 0.6f, -0.4f, 0.99f, -0.4f)
        pathBuilder.relativeCubicTo(0.37f, 0f, 0.71f, 0.14f, 0.96f, 0.37f)
        pathBuilder.relativeArcTo(5.79f, 5.79f, 0f, false, false, 3.96f, 1.52f)
        pathBuilder.relativeArcTo(6.4f, 6.4f, 0f, false, false, 3.5f, -1.09f)
        pathBuilder.relativeArcTo(5.3f, 5.3f, 0f, false, false, 1.69f, -6.1f)
        // The absolute lineTo pins the contour to (41.68, 5.7) despite any relative drift. The arc
        // by (-2, -2.48) then returns exactly to the start (39.68, 3.22) before close.
        pathBuilder.lineTo(41.68f, 5.7f)
        pathBuilder.relativeArcTo(5.56f, 5.56f, 0f, false, false, -2f, -2.48f)
        pathBuilder.close()
        pathBuilder.moveTo(24.62f, 18.66f)
        pathBuilder.relativeArcTo(1.46f, 1.46f, 0f, false, false, -0.87f, -0.28f)
        pathBuilder.relativeCubicTo(-0.33f, 0f, -0.63f, 0.1f, -0.87f, 0.28f)
        pathBuilder.relativeArcTo(6.14f, 6.14f, 0f, false, true, -4.03f, 1.6f)
        pathBuilder.relativeArcTo(5.97f, 5.97f, 0f, false, true, -3.92f, -1.5f)
        pathBuilder.relativeCubicTo(-0.28f, -0.23f, -0.6f, -0.38f, -0.96f, -0.38f)
        pathBuilder.relativeCubicTo(-0.37f, 0f, -0.72f, 0.14f, -0.96f, 0.38f)
        pathBuilder.relativeArcTo(5.74f, 5.74f, 0f, false, true, -3.33f, 1.5f)
        pathBuilder.relativeCubicTo(-0.85f, 0.05f, -1.7f, -0.04f, -2.49f, -0.38f)
        pathBuilder.relativeCubicTo(-0.16f, -0.07f, -0.31f, -0.15f, -0.49f, -0.15f)
        pathBuilder.relativeCubicTo(-0.4f, 0f, -0.71f, 0.32f, -0.71f, 0.72f)
        IconPathDrawer.drawGlyph782(pathBuilder)
        // This 4.06-radius arc lands on the bottom edge at y 44; fillPath ends with an arc of the
        // same radius at (38, 44).
        pathBuilder.arcTo(4.06f, 4.06f, 0f, false, false, 10.04f, 44f)
        IconPathDrawer.drawIconShape77(pathBuilder)
        pathBuilder.arcTo(7.71f, 7.71f, 0f, false, true, 22f, 39.32f)
        // Traced: the move by (8.53, -7.6) from (22, 39.32) gives (30.53, 31.72), and the vertical
        // step gives (30.53, 35.79). The 3.64 arcs go to (25.93, 39.32) and (29.56, 43), and the
        // cubic reaches (33.16, 39.33).
        pathBuilder.relativeArcTo(7.6f, 7.6f, 0f, false, true, 8.53f, -7.6f)
        pathBuilder.relativeVerticalTo(4.07f)
        pathBuilder.relativeArcTo(3.64f, 3.64f, 0f, false, false, -4.6f, 3.53f)
        pathBuilder.arcTo(3.64f, 3.64f, 0f, false, false, 29.56f, 43f)
        pathBuilder.relativeCubicTo(1.99f, 0f, 3.6f, -1.64f, 3.6f, -3.67f)
        IconPathDrawer.drawRowTwentyThree(pathBuilder)
        pathBuilder.relativeHorizontalTo(3.94f)
        pathBuilder.relativeArcTo(5.97f, 5.97f, 0f, false, false, 4.95f, 5.92f)
        pathBuilder.relativeVerticalTo(-8.86f)
        pathBuilder.relativeArcTo(0.48f, 0.48f, 0f, false, false, -0.7f, -0.43f)
        pathBuilder.relativeCubicTo(-0.9f, 0.42f, -1.89f, 0.6f, -2.89f, 0.65f)
        pathBuilder.relativeCubicTo(-1.46f, 0f, -2.88f, -0.5f, -3.96f, -1.53f)
        IconPathDrawer.drawSmallRing(pathBuilder)
        pathBuilder.relativeCubicTo(-0.38f, 0f, -0.7f, 0.16f, -0.99f, 0.4f)
        pathBuilder.relativeArcTo(5.96f, 5.96f, 0f, false, true, -3.9f, 1.49f)
        pathBuilder.relativeArcTo(6.14f, 6.14f, 0f, false, true, -4.02f, -1.6f)
        pathBuilder.close()
        // Nonzero fill: an inner contour cuts a hole only where it winds opposite to the contour
        // around it.
        pathBuilder.fillType = Path.FillType.WINDING

        strokePaint = Paint()
        fillPath = PathBuilder()
        // fillPath starts wherever drawShape37 leaves the current point, and the relative steps
        // below depend on it.
        IconPathDrawer.drawShape37(fillPath)
        fillPath.relativeHorizontalTo(-2.47f)
        fillPath.relativeArcTo(7.71f, 7.71f, 0f, false, false, 1.56f, -4.67f)
        IconPathDrawer.drawGlyph514(fillPath)
        fillPath.relativeArcTo(9.7f, 9.7f, 0f, false, false, 4.95f, 1.95f)
        IconPathDrawer.drawGlyph646(fillPath)
        fillPath.arcTo(4.06f, 4.06f, 0f, false, true, 38f, 44f)
        fillPath.close()
        fillPath.fillType = Path.FillType.WINDING
        paints.add(strokePaint)
        MethodCollector.o(2075)
    }
}
