/*
 * Draws six closed contours in one path, built almost entirely from fixed coordinates, in two
 * groups: an outline followed by two smaller outlines lying inside it. Under the WINDING fill, an
 * inner contour becomes a hole only because it runs the opposite way to its outline, so reversing
 * a contour's segments would fill its hole. Each relativeMoveTo is measured from the point where
 * the previous contour started, which here matches where it ended to within rounding.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class LeafIcon2 : PathDrawable() {

  init {
    // The left outline runs clockwise on screen, rightward across the top and then down the right
    // side. For example, the first two cubics reach 21.39, 7.66 and then 22.1, 15.46, and all its
    // steps sum back to 15.34, 4.21.
    pathBuilder.moveTo(15.34f, 4.21f)
    pathBuilder.relativeCubicTo(2.63f, 0.2f, 4.8f, 1.36f, 6.05f, 3.45f)
    pathBuilder.relativeCubicTo(1.22f, 2.05f, 1.43f, 4.76f, 0.71f, 7.8f)
    pathBuilder.relativeArcTo(30.87f, 30.87f, 0.0f, false, true, -1.73f, 5.2f)
    pathBuilder.relativeLineTo(-0.26f, 0.63f)
    pathBuilder.relativeArcTo(6.21f, 6.21f, 0.0f, false, false, -0.53f, 3.41f)
    pathBuilder.relativeArcTo(17.18f, 17.18f, 0.0f, false, false, 0.55f, 2.56f)
    pathBuilder.relativeCubicTo(0.25f, 1.05f, 0.53f, 2.31f, 0.6f, 3.53f)
    pathBuilder.relativeArcTo(6.32f, 6.32f, 0.0f, false, true, -0.85f, 3.88f)
    pathBuilder.relativeCubicTo(-0.89f, 1.36f, -2.36f, 2.1f, -4.18f, 2.3f)
    pathBuilder.relativeCubicTo(-1.21f, 0.13f, -2.93f, 0.01f, -4.53f, -0.85f)
    pathBuilder.relativeCubicTo(-1.66f, -0.9f, -3.06f, -2.51f, -3.63f, -5.12f)
    pathBuilder.relativeCubicTo(-0.38f, -1.7f, -0.56f, -3.38f, -0.73f, -5.03f)
    pathBuilder.relativeLineTo(-0.25f, -2.18f)
    pathBuilder.relativeArcTo(56.89f, 56.89f, 0.0f, false, true, -0.51f, -9.82f)
    pathBuilder.relativeCubicTo(0.12f, -1.94f, 0.6f, -4.42f, 1.98f, -6.42f)
    pathBuilder.relativeArcTo(7.62f, 7.62f, 0.0f, false, true, 2.93f, -2.57f)
    pathBuilder.relativeArcTo(8.43f, 8.43f, 0.0f, false, true, 4.38f, -0.77f)
    pathBuilder.close()
    // From 15.34, 4.21 this puts the first hole at 18.64, 14.88. It heads up and then left, the
    // opposite turn to the outline, which is what keeps it unfilled under WINDING.
    pathBuilder.relativeMoveTo(3.3f, 10.67f)
    pathBuilder.relativeCubicTo(0.6f, -2.48f, 0.32f, -4.24f, -0.35f, -5.35f)
    pathBuilder.relativeCubicTo(-0.63f, -1.06f, -1.75f, -1.75f, -3.43f, -1.87f)
    pathBuilder.relativeCubicTo(-1.1f, -0.08f, -1.89f, 0.1f, -2.47f, 0.39f)
    pathBuilder.relativeCubicTo(-0.57f, 0.28f, -1.05f, 0.72f, -1.45f, 1.3f)
    pathBuilder.relativeArcTo(9.52f, 9.52f, 0.0f, false, false, -1.35f, 4.62f)
    pathBuilder.relativeCubicTo(-0.15f, 2.2f, 0.04f, 5.52f, 0.41f, 8.6f)
    pathBuilder.relativeLineTo(6.07f, 0.33f)
    pathBuilder.relativeCubicTo(0.12f, -1.0f, 0.4f, -1.82f, 0.75f, -2.7f)
    pathBuilder.relativeLineTo(0.29f, -0.68f)
    pathBuilder.relativeCubicTo(0.48f, -1.16f, 1.02f, -2.47f, 1.54f, -4.64f)
    pathBuilder.close()
    // Measured from 18.64, 14.88, the second hole starts near 16.14, 25.91. That is about 3 units
    // below the first hole's bottom edge at y 22.9, so a filled band remains between the two
    // holes.
    pathBuilder.relativeMoveTo(-2.5f, 11.03f)
    pathBuilder.relativeLineTo(-5.79f, -0.32f)
    IconPathDrawer.drawShape534(pathBuilder)
    pathBuilder.relativeCubicTo(0.17f, 1.55f, 0.32f, 2.93f, 0.66f, 4.46f)
    pathBuilder.relativeCubicTo(0.38f, 1.73f, 1.22f, 2.56f, 2.01f, 3.0f)
    pathBuilder.relativeCubicTo(0.86f, 0.45f, 1.83f, 0.53f, 2.51f, 0.46f)
    pathBuilder.relativeCubicTo(1.03f, -0.11f, 1.3f, -0.43f, 1.4f, -0.6f)
    pathBuilder.relativeCubicTo(0.18f, -0.27f, 0.32f, -0.8f, 0.26f, -1.73f)
    pathBuilder.relativeArcTo(17.87f, 17.87f, 0.0f, false, false, -0.62f, -3.4f)
    pathBuilder.relativeCubicTo(-0.16f, -0.63f, -0.32f, -1.3f, -0.42f, -1.9f)
    pathBuilder.close()
    // The right outline starts leftward and runs down its left side, the reverse of the left
    // outline's direction, so the holes inside it run clockwise.
    pathBuilder.moveTo(35.21f, 11.3f)
    pathBuilder.relativeArcTo(8.75f, 8.75f, 0.0f, false, false, -6.11f, 1.55f)
    pathBuilder.relativeCubicTo(-1.93f, 1.46f, -3.08f, 3.85f, -3.08f, 7.15f)
    pathBuilder.relativeArcTo(36.19f, 36.19f, 0.0f, false, false, 0.44f, 5.91f)
    pathBuilder.relativeCubicTo(0.17f, 1.25f, 0.26f, 2.3f, 0.0f, 4.37f)
    pathBuilder.relativeCubicTo(-0.05f, 0.44f, -0.32f, 1.1f, -0.8f, 2.15f)
    pathBuilder.relativeLineTo(-0.2f, 0.41f)
    pathBuilder.relativeCubicTo(-0.4f, 0.86f, -0.88f, 1.88f, -1.22f, 2.9f)
    pathBuilder.relativeArcTo(7.28f, 7.28f, 0.0f, false, false, -0.33f, 4.0f)
    pathBuilder.relativeArcTo(5.49f, 5.49f, 0.0f, false, false, 3.07f, 3.6f)
    pathBuilder.relativeCubicTo(1.65f, 0.83f, 3.55f, 0.96f, 5.35f, 0.17f)
    pathBuilder.relativeCubicTo(1.77f, -0.77f, 3.25f, -2.35f, 4.3f, -4.58f)
    pathBuilder.relativeCubicTo(2.45f, -5.18f, 4.96f, -12.02f, 5.6f, -15.85f)
    pathBuilder.relativeCubicTo(0.34f, -1.98f, 0.37f, -4.64f, -0.55f, -6.96f)
    pathBuilder.relativeCubicTo(-0.96f, -2.45f, -3.0f, -4.5f, -6.47f, -4.82f)
    pathBuilder.close()
    pathBuilder.moveTo(29.52f, 20.0f)
    pathBuilder.relativeCubicTo(0.0f, -2.44f, 0.81f, -3.7f, 1.7f, -4.36f)
    pathBuilder.relativeCubicTo(0.94f, -0.72f, 2.28f, -0.99f, 3.67f, -0.86f)
    pathBuilder.relativeArcTo(3.86f, 3.86f, 0.0f, false, true, 3.53f, 2.62f)
    pathBuilder.relativeCubicTo(0.6f, 1.53f, 0.63f, 3.49f, 0.36f, 5.1f)
    pathBuilder.relativeCubicTo(-0.36f, 2.15f, -1.46f, 5.6f, -2.83f, 9.13f)
    // Tracing from 29.52, 20, the steps reach 35.95, 31.63 before this edge, which ends at 30.01,
    // 30.06. The last two steps then bring the contour exactly back to 29.52, 20.
    pathBuilder.relativeLineTo(-5.94f, -1.57f)
    pathBuilder.relativeArcTo(17.68f, 17.68f, 0.0f, false, false, -0.14f, -5.06f)
    pathBuilder.relativeCubicTo(-0.16f, -1.23f, -0.35f, -2.6f, -0.35f, -5.0f)
    pathBuilder.close()
    pathBuilder.relativeMoveTo(-0.27f, 12.96f)
    // This edge's slope, 1.47 / 5.56 ≈ 0.264, equals that of the -5.94, -1.57 edge above it. As a
    // result, the filled band between the two holes has parallel sides about 3 units apart.
    pathBuilder.relativeLineTo(5.56f, 1.47f)
    pathBuilder.relativeCubicTo(-0.44f, 1.03f, -0.89f, 2.04f, -1.34f, 3.0f)
    pathBuilder.relativeCubicTo(-0.8f, 1.69f, -1.75f, 2.52f, -2.55f, 2.87f)
    pathBuilder.relativeCubicTo(-0.77f, 0.34f, -1.58f, 0.3f, -2.36f, -0.09f)
    pathBuilder.relativeCubicTo(-0.92f, -0.47f, -1.17f, -0.93f, -1.26f, -1.3f)
    pathBuilder.relativeArcTo(3.91f, 3.91f, 0.0f, false, true, 0.26f, -2.07f)
    pathBuilder.relativeCubicTo(0.27f, -0.8f, 0.65f, -1.61f, 1.06f, -2.48f)
    pathBuilder.relativeArcTo(197.72f, 197.72f, 0.0f, false, false, 0.63f, -1.4f)
    pathBuilder.close()
    pathBuilder.setFillType(Path.FillType.WINDING)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
