/*
 * Builds one filled path and draws it with the inherited paint after drawScaled(canvas, 48f). The
 * path has four small rounded-end contours, two near (15, 13) and two near (33, 33), each closed
 * before the next begins. It also has a pointed outline whose tips are rounded by radius-1.5 arcs,
 * with an inner contour that hollows it out.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class MicrophoneIcon2 : PathDrawable() {
    init {
        MethodCollector.i(4351)
        // All four small contours use one recipe: a short curve, a straight run, a large arc of
        // radius 2.22 for the rounded end, and a straight run back. Here the offsets sum to (0,
        // 0), so the contour closes exactly.
        pathBuilder.moveTo(15.21f, 13.12f)
        pathBuilder.relativeCubicTo(0.34f, 0.43f, 1.02f, 0.1f, 0.88f, -0.43f)
        pathBuilder.relativeLineTo(-2.05f, -8.05f)
        pathBuilder.relativeArcTo(2.22f, 2.22f, 0f, true, false, -3.91f, 1.9f)
        pathBuilder.relativeLineTo(5.08f, 6.58f)
        pathBuilder.close()
        // Relative to this contour's start (15.21, 13.12), so the next contour begins at (14.46,
        // 15.12). Its lineTo(6.52, 11.9) is absolute and the rest is relative.
        pathBuilder.relativeMoveTo(-0.75f, 2f)
        pathBuilder.relativeCubicTo(0.54f, -0.07f, 0.59f, -0.83f, 0.07f, -0.98f)
        pathBuilder.lineTo(6.52f, 11.9f)
        pathBuilder.relativeArcTo(2.22f, 2.22f, 0f, true, false, -0.3f, 4.33f)
        pathBuilder.relativeLineTo(8.24f, -1.1f)
        pathBuilder.close()
        // Absolute move to the opposite corner; this contour's offsets also sum to zero, returning
        // it to (32.79, 32.9).
        pathBuilder.moveTo(32.79f, 32.9f)
        pathBuilder.relativeCubicTo(0.01f, -0.54f, 0.76f, -0.67f, 0.96f, -0.17f)
        pathBuilder.relativeLineTo(3.1f, 7.72f)
        pathBuilder.relativeArcTo(2.22f, 2.22f, 0f, true, true, -4.28f, 0.77f)
        pathBuilder.relativeLineTo(0.22f, -8.32f)
        pathBuilder.close()
        // Relative to (32.79, 32.9), so the fourth small contour starts at (35.02, 31.01).
        pathBuilder.relativeMoveTo(2.23f, -1.89f)
        pathBuilder.relativeCubicTo(-0.54f, -0.07f, -0.8f, 0.64f, -0.33f, 0.93f)
        pathBuilder.relativeLineTo(7.1f, 4.34f)
        pathBuilder.relativeArcTo(2.22f, 2.22f, 0f, true, false, 1.47f, -4.1f)
        pathBuilder.relativeLineTo(-8.24f, -1.17f)
        pathBuilder.close()
        // The pointed outline starts at its top point (22.41, 6.25). Each radius-1.5 arc rounds
        // one tip, and the straight runs between the arcs form the points.
        pathBuilder.moveTo(22.41f, 6.25f)
        pathBuilder.arcTo(1.5f, 1.5f, 0f, false, false, 20f, 7.48f)
        pathBuilder.relativeLineTo(0.25f, 8.64f)
        pathBuilder.relativeLineTo(-7.11f, 4.92f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, 0.43f, 2.67f)
        pathBuilder.relativeLineTo(6.65f, 1.95f)
        // Absolute line far down-left to (7.65, 38.23). After the helper, relativeLineTo(12.58,
        // -12.58) runs back up-right at exactly 45 degrees, since x and y are equal, giving a long
        // narrow stroke off the outline.
        pathBuilder.lineTo(7.65f, 38.23f)
        IconPathDrawer.drawShape522(pathBuilder)
        pathBuilder.relativeLineTo(12.58f, -12.58f)
        pathBuilder.relativeLineTo(1.98f, 6.65f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, 2.68f, 0.42f)
        pathBuilder.relativeLineTo(4.88f, -7.13f)
        pathBuilder.relativeLineTo(8.63f, 0.2f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, 1.23f, -2.41f)
        pathBuilder.relativeLineTo(-5.28f, -6.85f)
        pathBuilder.relativeLineTo(2.86f, -8.15f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, -1.92f, -1.91f)
        pathBuilder.relativeLineTo(-8.13f, 2.9f)
        pathBuilder.relativeLineTo(-6.87f, -5.24f)
        pathBuilder.close()
        // Inner contour. It climbs first and then turns right, while the outer contour leaves its
        // top point leftward and down. The two therefore wind in opposite directions, and WINDING
        // leaves this inner area unfilled.
        pathBuilder.relativeMoveTo(0.86f, 10.6f)
        pathBuilder.relativeLineTo(-0.18f, -6.3f)
        pathBuilder.relativeLineTo(5.01f, 3.82f)
        pathBuilder.relativeCubicTo(0.4f, 0.3f, 0.94f, 0.4f, 1.42f, 0.22f)
        pathBuilder.relativeLineTo(5.94f, -2.12f)
        pathBuilder.relativeLineTo(-2.09f, 5.96f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, 0.23f, 1.4f)
        pathBuilder.relativeLineTo(3.85f, 5f)
        pathBuilder.relativeLineTo(-6.3f, -0.14f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, -1.28f, 0.65f)
        pathBuilder.relativeLineTo(-3.56f, 5.21f)
        pathBuilder.relativeLineTo(-1.81f, -6.04f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, -1.01f, -1.01f)
        pathBuilder.relativeLineTo(-6.06f, -1.78f)
        pathBuilder.relativeLineTo(5.2f, -3.6f)
        pathBuilder.relativeCubicTo(0.41f, -0.28f, 0.65f, -0.76f, 0.64f, -1.27f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4351)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4457)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4457)
    }
}
