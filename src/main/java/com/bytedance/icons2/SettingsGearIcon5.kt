/*
 * Builds one path with three subpaths in the constructor and draws it with the inherited paint
 * after drawScaled(canvas, 48). The first subpath is a rounded square spanning 4 to 44 on both
 * axes, traced top, right, bottom, left. The second is a smaller rounded square spanning 8 to 40,
 * traced the opposite way round. Under WINDING fill the two cancel, so only the frame between them
 * fills. The third subpath, started relative to the second, draws a shape inside the frame, partly
 * through IconPathParts.Segments helpers. Because many steps are relative, reordering lines shifts
 * later geometry.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class SettingsGearIcon5 : PathDrawable() {
    init {
        MethodCollector.i(2468)
        // Starting the outer loop here, on its top edge left of center, lets the first two curves
        // meet at (24, 4).
        pathBuilder.moveTo(15.75f, 4.12f)
        pathBuilder.cubicTo(17.9f, 4.02f, 18.57f, 4f, 24f, 4f)
        // From (24, 4) the relative endpoint is (32.25, 4.12), a mirror of the start (15.75, 4.12)
        // across x = 24 because 24 − 15.75 = 8.25.
        pathBuilder.relativeSmoothCubicTo(6.11f, 0.02f, 8.25f, 0.12f, true)
        pathBuilder.relativeCubicTo(2.12f, 0.1f, 3.58f, 0.44f, 4.85f, 0.93f)
        // Each corner is two arcs of radius 9.8 with sweep true. Every corner of the outer loop
        // repeats this pair with the signs rotated.
        pathBuilder.relativeArcTo(9.8f, 9.8f, 0f, false, true, 3.54f, 2.3f)
        pathBuilder.relativeArcTo(9.8f, 9.8f, 0f, false, true, 2.31f, 3.55f)
        pathBuilder.relativeCubicTo(0.5f, 1.27f, 0.83f, 2.73f, 0.93f, 4.85f)
        pathBuilder.relativeCubicTo(0.1f, 2.14f, 0.12f, 2.82f, 0.12f, 8.25f)
        pathBuilder.relativeSmoothCubicTo(-0.02f, 6.11f, -0.12f, 8.25f, true)
        pathBuilder.relativeCubicTo(-0.1f, 2.12f, -0.44f, 3.58f, -0.93f, 4.85f)
        pathBuilder.relativeArcTo(9.8f, 9.8f, 0f, false, true, -2.3f, 3.54f)
        pathBuilder.relativeArcTo(9.8f, 9.8f, 0f, false, true, -3.55f, 2.31f)
        pathBuilder.relativeCubicTo(-1.27f, 0.5f, -2.73f, 0.83f, -4.85f, 0.93f)
        pathBuilder.relativeCubicTo(-2.14f, 0.1f, -2.82f, 0.12f, -8.25f, 0.12f)
        pathBuilder.relativeSmoothCubicTo(-6.11f, -0.02f, -8.25f, -0.12f, true)
        pathBuilder.relativeCubicTo(-2.12f, -0.1f, -3.58f, -0.44f, -4.85f, -0.93f)
        pathBuilder.relativeArcTo(9.8f, 9.8f, 0f, false, true, -3.54f, -2.3f)
        pathBuilder.relativeArcTo(9.8f, 9.8f, 0f, false, true, -2.31f, -3.55f)
        pathBuilder.relativeCubicTo(-0.5f, -1.27f, -0.83f, -2.73f, -0.93f, -4.85f)
        // The absolute cubicTo re-anchors the left side at (4, 24), so small rounding in the
        // relative steps before it does not carry over.
        pathBuilder.cubicTo(4.02f, 30.1f, 4f, 29.43f, 4f, 24f)
        pathBuilder.relativeSmoothCubicTo(0.02f, -6.11f, 0.12f, -8.25f, true)
        pathBuilder.relativeCubicTo(0.1f, -2.12f, 0.44f, -3.58f, 0.93f, -4.85f)
        pathBuilder.relativeArcTo(9.8f, 9.8f, 0f, false, true, 2.3f, -3.54f)
        pathBuilder.relativeArcTo(9.8f, 9.8f, 0f, false, true, 3.55f, -2.31f)
        pathBuilder.relativeCubicTo(1.27f, -0.5f, 2.73f, -0.83f, 4.85f, -0.93f)
        pathBuilder.close()
        // Following the SVG rule, the pen sits at the closed subpath's start (15.75, 4.12), so
        // this move lands at (31.89, 8.12) on the inner loop's top edge.
        pathBuilder.relativeMoveTo(16.14f, 4f)
        // Heading left from here, the inner loop runs counter to the outer one. Tracing it the
        // same way would fill the center instead of leaving a hole.
        pathBuilder.cubicTo(29.83f, 8.01f, 29.2f, 8f, 24f, 8f)
        pathBuilder.relativeCubicTo(-5.21f, 0f, -5.83f, 0.02f, -7.89f, 0.11f)
        pathBuilder.relativeCubicTo(-1.9f, 0.1f, -2.93f, 0.4f, -3.62f, 0.68f)
        pathBuilder.relativeCubicTo(-0.91f, 0.35f, -1.56f, 0.77f, -2.24f, 1.46f)
        pathBuilder.relativeArcTo(6.05f, 6.05f, 0f, false, false, -1.46f, 2.24f)
        pathBuilder.relativeArcTo(10.8f, 10.8f, 0f, false, false, -0.68f, 3.62f)
        pathBuilder.cubicTo(8.02f, 18.17f, 8f, 18.8f, 8f, 24f)
        pathBuilder.relativeCubicTo(0f, 5.21f, 0.02f, 5.83f, 0.11f, 7.89f)
        pathBuilder.relativeCubicTo(0.1f, 1.9f, 0.4f, 2.93f, 0.68f, 3.62f)
        pathBuilder.relativeCubicTo(0.35f, 0.91f, 0.77f, 1.56f, 1.46f, 2.24f)
        pathBuilder.relativeCubicTo(0.68f, 0.69f, 1.33f, 1.11f, 2.24f, 1.46f)
        pathBuilder.relativeCubicTo(0.69f, 0.27f, 1.72f, 0.59f, 3.62f, 0.68f)
        pathBuilder.relativeCubicTo(2.06f, 0.09f, 2.68f, 0.11f, 7.89f, 0.11f)
        pathBuilder.relativeCubicTo(5.21f, 0f, 5.83f, -0.02f, 7.89f, -0.11f)
        pathBuilder.relativeCubicTo(1.9f, -0.1f, 2.93f, -0.4f, 3.62f, -0.68f)
        pathBuilder.relativeArcTo(6.05f, 6.05f, 0f, false, false, 2.24f, -1.46f)
        pathBuilder.relativeArcTo(6.05f, 6.05f, 0f, false, false, 1.46f, -2.24f)
        pathBuilder.relativeCubicTo(0.27f, -0.69f, 0.59f, -1.72f, 0.68f, -3.62f)
        pathBuilder.relativeCubicTo(0.09f, -2.06f, 0.11f, -2.68f, 0.11f, -7.89f)
        pathBuilder.relativeCubicTo(0f, -5.21f, -0.02f, -5.83f, -0.11f, -7.89f)
        pathBuilder.relativeArcTo(10.8f, 10.8f, 0f, false, false, -0.68f, -3.62f)
        pathBuilder.relativeArcTo(6.05f, 6.05f, 0f, false, false, -1.46f, -2.24f)
        pathBuilder.relativeArcTo(6.05f, 6.05f, 0f, false, false, -2.24f, -1.46f)
        pathBuilder.relativeArcTo(10.8f, 10.8f, 0f, false, false, -3.62f, -0.68f)
        pathBuilder.close()
        // Measured from the second subpath's start (31.89, 8.12), the third subpath begins at
        // (31.85, 11.95).
        pathBuilder.relativeMoveTo(-0.04f, 3.83f)
        IconPathParts.Segments.drawShape442Alias(pathBuilder)
        IconPathParts.Segments.drawInnerSegment(pathBuilder)
        pathBuilder.relativeArcTo(0.8f, 0.8f, 0f, false, true, -0.68f, 0.78f)
        pathBuilder.relativeLineTo(-4.9f, 0.74f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.42f, 0.5f)
        pathBuilder.relativeVerticalTo(11.59f)
        // Large-arc and sweep flags are both true, so the arc to (21.25, 25) sweeps more than half
        // a circle of radius 5.75.
        pathBuilder.arcTo(5.75f, 5.75f, 0f, true, true, 21.25f, 25f)
        IconPathParts.Segments.drawPath63(pathBuilder)
        pathBuilder.verticalTo(14.14f)
        IconPathParts.Segments.drawIconShape73(pathBuilder)
        pathBuilder.relativeLineTo(8f, -1.2f)
        // Closes the inner shape. The short line just before it adds 8 across and 1.2 up.
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2468)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2585)
        // drawScaled must precede drawPath so that whatever canvas setup it applies also covers
        // the path.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        MethodCollector.o(2585)
    }
}
