/*
 * Draws a four-pointed star on the main path. On top, with paint96, it draws a second path made of
 * outlines of 4-unit-wide strokes with round ends, plus a small separate closed contour. Both
 * paths are built in init, and drawContent draws them in order, so the later one covers the
 * earlier.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SunIcon : PathDrawable() {
  private val paint96 = Paint()
  private val path = PathBuilder()

  init {
    // The star is centred on (14, 14). Each arm repeats the same steps turned 90 degrees: a
    // 1.56-wide tip cubic, a (0.77, 3.57) line, a radius-5.5 arc spanning (4.22, 4.22), and
    // another line. Tracing them puts the tips at 4.66 and 23.34 on each axis, 9.34 from the
    // centre, and the last line returns to (13.22, 4.66).
    pathBuilder.moveTo(13.22f, 4.66f)
    pathBuilder.relativeCubicTo(0.18f, -0.85f, 1.38f, -0.85f, 1.56f, 0f)
    pathBuilder.relativeLineTo(0.77f, 3.57f)
    pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 4.22f, 4.22f)
    pathBuilder.relativeLineTo(3.57f, 0.77f)
    pathBuilder.relativeCubicTo(0.85f, 0.18f, 0.85f, 1.38f, 0f, 1.56f)
    pathBuilder.relativeLineTo(-3.57f, 0.77f)
    pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -4.22f, 4.22f)
    pathBuilder.relativeLineTo(-0.77f, 3.57f)
    pathBuilder.relativeCubicTo(-0.18f, 0.85f, -1.38f, 0.85f, -1.56f, 0f)
    pathBuilder.relativeLineTo(-0.77f, -3.57f)
    pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -4.22f, -4.22f)
    pathBuilder.relativeLineTo(-3.57f, -0.77f)
    pathBuilder.relativeCubicTo(-0.85f, -0.18f, -0.85f, -1.38f, 0f, -1.56f)
    pathBuilder.relativeLineTo(3.57f, -0.77f)
    pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 4.22f, -4.22f)
    pathBuilder.relativeLineTo(0.77f, -3.57f)
    pathBuilder.close()
    pathBuilder.fillType = Path.FillType.WINDING

    path.apply {
      moveTo(33.7f, 10.62f)
      relativeCubicTo(-3.72f, -1.65f, -8.31f, -1.83f, -11.42f, -1.45f)
      // A radius of 2 over a chord of length 4 (0.49² + 3.97² ≈ 16) gives a half circle. That is a
      // round end cap for a stroke 4 units wide, and the later radius-2 arcs work the same way.
      relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.49f, -3.97f)
      relativeCubicTo(3.55f, -0.44f, 8.94f, -0.28f, 13.54f, 1.76f)
      relativeArcTo(14.68f, 14.68f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.11f, 4.83f)
      // This arcTo is absolute and ends at (44, 20.44). The outline after it therefore does not
      // depend on the relative steps before.
      arcTo(14.54f, 14.54f, 0f, isMoreThanHalf = false, isPositiveArc = true, 44f, 20.44f)
      relativeCubicTo(0f, 6.44f, -2.58f, 11.05f, -6.02f, 13.99f)
      relativeCubicTo(0.14f, 0.91f, 0.12f, 1.8f, -0.03f, 2.67f)
      relativeArcTo(10.18f, 10.18f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.43f, 4.83f)
      relativeArcTo(16.99f, 16.99f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.75f, 3.77f)
      relativeLineTo(-0.05f, 0.03f)
      relativeLineTo(-0.05f, 0.03f)
      relativeLineTo(-0.04f, 0.02f)
      PathFragments.drawNickMinute(this)
      relativeLineTo(-0.9f, -1.78f)
      relativeLineTo(0.9f, 1.79f)
      relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.8f, -3.57f)
      relativeArcTo(3.76f, 3.76f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.3f, -0.18f)
      relativeArcTo(14.3f, 14.3f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.37f, -2.72f)
      relativeArcTo(6.8f, 6.8f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.36f, -2.29f)
      relativeLineTo(-0.72f, 0.3f)
      relativeArcTo(14.3f, 14.3f, 0f, isMoreThanHalf = false, isPositiveArc = true, -7.96f, 0.87f)
      relativeArcTo(7.73f, 7.73f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.16f, -1.42f)
      relativeArcTo(11.11f, 11.11f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.13f, 0.1f)
      relativeCubicTo(-0.85f, 0.06f, -2.04f, 0.09f, -3.4f, -0.03f)
      relativeCubicTo(-2.67f, -0.23f, -6.23f, -1.04f, -9.07f, -3.53f)
      relativeCubicTo(-2.56f, -2.25f, -3.85f, -5.39f, -4.51f, -7.79f)
      relativeCubicTo(-0.4f, -1.43f, -0.69f, -2.93f, -0.77f, -4.42f)
      PathFragments.drawTinyDipOne(this)
      relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4f, -0.2f)
      relativeCubicTo(0.07f, 1.21f, 0.3f, 2.41f, 0.62f, 3.57f)
      relativeCubicTo(0.58f, 2.07f, 1.59f, 4.34f, 3.3f, 5.84f)
      relativeCubicTo(1.93f, 1.7f, 4.5f, 2.36f, 6.78f, 2.56f)
      relativeCubicTo(0.81f, 0.07f, 1.56f, 0.07f, 2.17f, 0.06f)
      relativeArcTo(5.55f, 5.55f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.77f, -4.16f)
      relativeArcTo(9.17f, 9.17f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.48f, -2.33f)
      relativeCubicTo(3.35f, -0.73f, 7.57f, 0.13f, 10.13f, 4f)
      // This cubic ends 3.62 to the right and 10 up. The next two steps, (−1.81, −6.33) and the
      // arc's (−4.49, −3.5), bring the outline back toward its start before close.
      relativeCubicTo(2.11f, -2.25f, 3.62f, -5.52f, 3.62f, -10.0f)
      relativeCubicTo(0f, -2.77f, -0.73f, -4.8f, -1.81f, -6.33f)
      relativeArcTo(10.7f, 10.7f, 0f, isMoreThanHalf = false, isPositiveArc = false, -4.49f, -3.5f)
      close()
      // Counted from the first contour's start (33.7, 10.62), this small contour begins at (33.2,
      // 32.89). It is closed separately from the stroke outline.
      relativeMoveTo(-0.5f, 22.27f)
      relativeArcTo(5.5f, 5.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -6.1f, -2.55f)
      relativeArcTo(5.2f, 5.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.52f, 1.27f)
      relativeCubicTo(-0.53f, 0.52f, -0.62f, 0.96f, -0.57f, 1.27f)
      relativeCubicTo(0.07f, 0.44f, 0.48f, 1.09f, 2f, 1.4f)
      relativeCubicTo(1.46f, 0.32f, 3.53f, 0.16f, 5.66f, -0.67f)
      relativeCubicTo(0.52f, -0.2f, 1.03f, -0.44f, 1.53f, -0.72f)
      close()
      // WINDING keeps areas filled where contours overlap in the same direction. The small contour
      // shows as a hole only where it winds opposite to the shape around it.
      fillType = Path.FillType.WINDING
    }
    paints.add(paint96)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(path.path, paint96)
  }
}
