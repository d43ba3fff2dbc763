/*
 * Fills an outline with a symmetric hole: the init block traces an outer contour and an inner one
 * into the inherited pathBuilder under WINDING fill, and drawContent draws them after
 * drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathDrawable

class LockIcon4 : PathDrawable() {

    init {
        MethodCollector.i(3093)
        // The outer contour goes down the left through (9, 28.09) to its bottom at (24, 43), up
        // the right to (38.72, 25.22), over small peaks near (29.54, 18.59) and (23.41, 3.69), and
        // ends at (16.5, 13.89), so close only bridges 0.01.
        pathBuilder.moveTo(16.5f, 13.9f)

        pathBuilder.relativeArcTo(57.67f, 57.67f, 0f, false, false, -3.75f, 4.26f)

        pathBuilder.cubicTo(10.65f, 20.72f, 9f, 24.52f, 9f, 28.09f)
        pathBuilder.cubicTo(9f, 36.33f, 15.72f, 43f, 24f, 43f)
        pathBuilder.relativeArcTo(14.95f, 14.95f, 0f, false, false, 14.72f, -17.78f)
        pathBuilder.relativeCubicTo(-1.64f, -6.67f, -5.29f, -10.96f, -7.06f, -12.5f)
        pathBuilder.relativeCubicTo(-0.3f, -0.25f, -0.7f, -0.04f, -0.7f, 0.35f)
        pathBuilder.relativeCubicTo(-0.02f, 0.64f, -0.04f, 1.18f, -0.08f, 1.67f)
        pathBuilder.relativeCubicTo(-0.17f, 2.13f, -0.45f, 3.13f, -1.34f, 3.85f)
        pathBuilder.relativeCubicTo(-0.59f, 0.47f, -1.27f, 0.07f, -1.28f, -0.68f)
        pathBuilder.relativeLineTo(-0.01f, -0.5f)
        pathBuilder.relativeArcTo(48.27f, 48.27f, 0f, false, false, -0.16f, -3.42f)
        pathBuilder.relativeCubicTo(-0.43f, -4.5f, -1.7f, -7.8f, -4.68f, -10.3f)
        pathBuilder.relativeCubicTo(-0.33f, -0.27f, -0.84f, 0.02f, -0.86f, 0.46f)
        pathBuilder.relativeCubicTo(-0.14f, 3.45f, -3.05f, 6.54f, -6.05f, 9.74f)
        pathBuilder.close()

        // Counted from the outer start, this lands at (23.77, 23.28).
        pathBuilder.relativeMoveTo(7.27f, 9.38f)

        // The inner contour mirrors itself about x 24. It goes to (29.24, 29.31) and (30.5,
        // 32.91), down to (24, 39), then back through (17.5, 32.91) and (18.76, 29.31). It runs
        // opposite to the outer contour, so WINDING fill leaves it hollow, and its bottom is 4
        // units above the outer bottom.
        pathBuilder.relativeArcTo(0.3f, 0.3f, 0f, false, true, 0.46f, 0f)

        pathBuilder.relativeLineTo(5.01f, 6.03f)

        pathBuilder.relativeArcTo(5.8f, 5.8f, 0f, false, true, 1.26f, 3.6f)
        pathBuilder.relativeCubicTo(0f, 3.36f, -2.91f, 6.09f, -6.5f, 6.09f)

        pathBuilder.relativeSmoothCubicTo(-6.5f, -2.73f, -6.5f, -6.09f, true)

        pathBuilder.relativeCubicTo(0f, -1.34f, 0.47f, -2.6f, 1.26f, -3.6f)

        pathBuilder.relativeLineTo(5f, -6.03f)

        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3093)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3119)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3119)
    }
}
