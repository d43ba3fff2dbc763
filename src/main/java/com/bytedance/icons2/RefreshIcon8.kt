/*
 * Draws a fixed vector icon as one path filled with the inherited paint, without a clip. The init
 * block writes every contour into the inherited pathBuilder at construction. It builds a four-fold
 * symmetric contour, a closed four-curve contour, two helper-started contours and a second small
 * symmetric contour. All of these share one current point, so their order matters. drawContent
 * runs drawScaled with 48 and fills the path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class RefreshIcon8 : PathDrawable() {
    init {
        pathBuilder.moveTo(42.37f, 1.52f)
        // Smooth cubics reuse the previous second control point, mirrored through the current
        // point. This curve has second control (41.93, 0) and ends at (41.5, 0), so the next call
        // starts with control (41.07, 0), has second control (40.88, 0.67) and ends at (40.63,
        // 1.52).
        pathBuilder.cubicTo(42.12f, 0.67f, 41.93f, 0f, 41.5f, 0f)
        pathBuilder.relativeSmoothCubicTo(-0.62f, 0.67f, -0.87f, 1.52f, true)
        // The four quarters of this contour repeat the same offsets with x and y swapped and signs
        // flipped (compare -0.26, 0.91 here with 0.91, 0.26 further down). Changing one segment
        // alone breaks that symmetry.
        pathBuilder.relativeCubicTo(-0.26f, 0.91f, -0.58f, 2.04f, -1.33f, 2.78f)
        pathBuilder.relativeCubicTo(-0.74f, 0.75f, -1.87f, 1.07f, -2.78f, 1.33f)
        pathBuilder.relativeCubicTo(-0.85f, 0.25f, -1.52f, 0.44f, -1.52f, 0.87f)
        pathBuilder.relativeSmoothCubicTo(0.67f, 0.62f, 1.52f, 0.87f, true)
        pathBuilder.relativeCubicTo(0.91f, 0.26f, 2.04f, 0.58f, 2.78f, 1.33f)
        pathBuilder.relativeCubicTo(0.75f, 0.74f, 1.07f, 1.87f, 1.33f, 2.78f)
        pathBuilder.relativeCubicTo(0.25f, 0.85f, 0.44f, 1.52f, 0.87f, 1.52f)
        pathBuilder.relativeSmoothCubicTo(0.62f, -0.67f, 0.87f, -1.52f, true)
        pathBuilder.relativeCubicTo(0.26f, -0.91f, 0.58f, -2.04f, 1.33f, -2.78f)
        pathBuilder.relativeCubicTo(0.74f, -0.75f, 1.87f, -1.07f, 2.78f, -1.33f)
        pathBuilder.relativeCubicTo(0.85f, -0.25f, 1.52f, -0.44f, 1.52f, -0.87f)
        pathBuilder.relativeSmoothCubicTo(-0.67f, -0.62f, -1.52f, -0.87f, true)
        pathBuilder.relativeCubicTo(-0.91f, -0.26f, -2.04f, -0.58f, -2.78f, -1.33f)
        pathBuilder.relativeCubicTo(-0.75f, -0.74f, -1.07f, -1.87f, -1.33f, -2.78f)
        pathBuilder.close()
        // The four curves meet at (33.5, 14), (24, 4), (14.5, 14) and back at (24, 24), so this
        // contour closes on its own start.
        pathBuilder.moveTo(24f, 24f)
        pathBuilder.relativeCubicTo(5.25f, 0f, 9.5f, -4.48f, 9.5f, -10f)
        pathBuilder.smoothCubicTo(29.25f, 4f, 24f, 4f, true)
        pathBuilder.relativeSmoothCubicTo(-9.5f, 4.48f, -9.5f, 10f, true)
        pathBuilder.relativeSmoothCubicTo(4.25f, 10f, 9.5f, 10f, true)
        pathBuilder.close()
        // The helper starts this contour, and the two relative cubics after it continue from the
        // point it leaves.
        IconPathDrawer.drawPartOne(pathBuilder)
        pathBuilder.relativeCubicTo(-7.56f, 0f, -17f, 5f, -17f, 11f)
        pathBuilder.relativeCubicTo(0f, 4f, 3.78f, 5f, 5.67f, 5f)
        IconPathDrawer.drawIconPart102(pathBuilder)
        pathBuilder.relativeCubicTo(1.9f, 0f, 5.67f, -1f, 5.67f, -5f)
        pathBuilder.relativeCubicTo(0f, -6f, -9.44f, -11f, -17f, -11f)
        pathBuilder.close()
        IconPathDrawer.drawPath18(pathBuilder)
        // This small contour repeats the mirrored-quarter pattern of the first one at a smaller
        // scale, so its segments also need to change together.
        pathBuilder.relativeCubicTo(0.33f, 0f, 0.48f, 0.51f, 0.67f, 1.17f)
        pathBuilder.relativeCubicTo(0.2f, 0.7f, 0.45f, 1.57f, 1.02f, 2.14f)
        pathBuilder.relativeCubicTo(0.57f, 0.57f, 1.44f, 0.82f, 2.14f, 1.02f)
        pathBuilder.relativeCubicTo(0.66f, 0.2f, 1.17f, 0.34f, 1.17f, 0.67f)
        pathBuilder.relativeSmoothCubicTo(-0.51f, 0.48f, -1.17f, 0.67f, true)
        pathBuilder.relativeCubicTo(-0.7f, 0.2f, -1.57f, 0.45f, -2.14f, 1.02f)
        pathBuilder.relativeArcTo(4.88f, 4.88f, 0f, false, false, -1.02f, 2.14f)
        // Absolute cubicTo calls inside this relative run pin the contour to (7, 29) and later (2,
        // 24), wherever the helper-started contour began.
        pathBuilder.cubicTo(7.47f, 28.5f, 7.33f, 29f, 7f, 29f)
        pathBuilder.relativeSmoothCubicTo(-0.48f, -0.51f, -0.67f, -1.17f, true)
        pathBuilder.relativeCubicTo(-0.2f, -0.7f, -0.45f, -1.57f, -1.02f, -2.14f)
        pathBuilder.relativeArcTo(4.88f, 4.88f, 0f, false, false, -2.14f, -1.02f)
        pathBuilder.cubicTo(2.5f, 24.47f, 2f, 24.33f, 2f, 24f)
        pathBuilder.relativeSmoothCubicTo(0.51f, -0.48f, 1.17f, -0.67f, true)
        pathBuilder.relativeCubicTo(0.7f, -0.2f, 1.57f, -0.45f, 2.14f, -1.02f)
        pathBuilder.relativeCubicTo(0.57f, -0.57f, 0.82f, -1.44f, 1.02f, -2.14f)
        pathBuilder.relativeCubicTo(0.2f, -0.66f, 0.34f, -1.17f, 0.67f, -1.17f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
