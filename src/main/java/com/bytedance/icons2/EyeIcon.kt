/*
 * Draws a main path made of two side strokes and a closed ring, laid out around the vertical line
 * x = 24. A second small shape, built from PathFragments pieces, is drawn over it with its own
 * paint. Everything is appended in init, and drawContent draws the two finished paths in order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class EyeIcon : PathDrawable() {
  private val paint98 = Paint()
  private val path = PathBuilder()

  init {
    // The strokes starting at x 11.9 and x 36.1 mirror each other about x = 24, since 11.9 + 36.1
    // = 48. The second contour repeats this one's offsets with x negated and isPositiveArc
    // flipped, because mirroring reverses an arc's sweep. The mirroring holds up to its absolute
    // lineTo(33, 42).
    pathBuilder.moveTo(11.9f, 38.7f)
    pathBuilder.relativeCubicTo(-1.45f, -1.93f, -3.28f, -3.98f, -5.06f, -4.94f)
    pathBuilder.relativeArcTo(0.2f, 0.2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.09f, -0.27f)
    pathBuilder.relativeLineTo(0.5f, -0.98f)
    pathBuilder.relativeArcTo(0.2f, 0.2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.26f, -0.09f)
    pathBuilder.relativeCubicTo(2.11f, 1.12f, 4.13f, 3.43f, 5.59f, 5.38f)
    pathBuilder.relativeArcTo(42.95f, 42.95f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.44f, 3.65f)
    pathBuilder.relativeArcTo(0.2f, 0.2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.07f, 0.28f)
    pathBuilder.relativeLineTo(-0.96f, 0.53f)
    pathBuilder.relativeArcTo(0.2f, 0.2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.27f, -0.07f)
    pathBuilder.relativeArcTo(15.81f, 15.81f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.56f, -0.91f)
    pathBuilder.relativeCubicTo(-0.43f, -0.68f, -1.04f, -1.6f, -1.78f, -2.58f)
    pathBuilder.close()
    pathBuilder.moveTo(36.1f, 38.7f)
    pathBuilder.relativeCubicTo(1.45f, -1.93f, 3.28f, -3.98f, 5.06f, -4.94f)
    pathBuilder.relativeArcTo(0.2f, 0.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.09f, -0.27f)
    pathBuilder.relativeLineTo(-0.5f, -0.98f)
    pathBuilder.relativeArcTo(0.2f, 0.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.26f, -0.09f)
    pathBuilder.relativeCubicTo(-2.11f, 1.12f, -4.13f, 3.43f, -5.59f, 5.38f)
    pathBuilder.relativeArcTo(42.92f, 42.92f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.45f, 3.65f)
    pathBuilder.relativeArcTo(0.2f, 0.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.07f, 0.28f)
    pathBuilder.lineTo(33f, 42f)
    pathBuilder.relativeLineTo(0.48f, 0.27f)
    pathBuilder.relativeCubicTo(0.1f, 0.06f, 0.22f, 0.02f, 0.27f, -0.07f)
    pathBuilder.relativeLineTo(0.57f, -0.92f)
    pathBuilder.relativeCubicTo(0.43f, -0.68f, 1.04f, -1.6f, 1.78f, -2.58f)
    pathBuilder.close()
    // This is the inner contour of the ring. It passes (12, 20.47), (24, 37), (36, 20.46) and (24,
    // 6), and its last relative step (−8.82, 3.21) from (24, 6) lands back on the start (15.18,
    // 9.21).
    pathBuilder.moveTo(15.18f, 9.21f)
    pathBuilder.cubicTo(13.18f, 11.42f, 12f, 15f, 12f, 20.47f)
    pathBuilder.relativeCubicTo(0f, 4.35f, 1.4f, 8.53f, 3.62f, 11.6f)
    pathBuilder.cubicTo(17.85f, 35.13f, 20.82f, 37f, 24f, 37f)
    pathBuilder.relativeCubicTo(3.17f, 0f, 6.15f, -1.86f, 8.38f, -4.94f)
    pathBuilder.arcTo(20.07f, 20.07f, 0f, isMoreThanHalf = false, isPositiveArc = false, 36f, 20.46f)
    pathBuilder.relativeCubicTo(0f, -5.46f, -1.18f, -9.04f, -3.18f, -11.25f)
    pathBuilder.cubicTo(30.85f, 7.03f, 27.92f, 6f, 24f, 6f)
    pathBuilder.relativeSmoothCubicTo(-6.85f, 1.03f, -8.82f, 3.21f, true)
    pathBuilder.close()
    // Counted from the inner contour's start, this contour begins at (13.69, 7.87). It then
    // reaches (24, 4), (38, 20.47), (24, 39) and (10, 20.47), each 2 units outside the inner
    // contour. The inner contour runs down the left side and up the right, while this one runs
    // top, right, bottom, left. Under WINDING their windings cancel inside, so only a 2-unit ring
    // is filled.
    pathBuilder.relativeMoveTo(-1.49f, -1.34f)
    pathBuilder.cubicTo(16.17f, 5.12f, 19.74f, 4f, 24f, 4f)
    pathBuilder.relativeCubicTo(4.26f, 0f, 7.83f, 1.12f, 10.31f, 3.87f)
    pathBuilder.relativeCubicTo(2.46f, 2.74f, 3.69f, 6.9f, 3.69f, 12.6f)
    pathBuilder.relativeCubicTo(0f, 4.76f, -1.52f, 9.35f, -4f, 12.77f)
    pathBuilder.cubicTo(31.52f, 36.65f, 28f, 39f, 24f, 39f)
    pathBuilder.relativeSmoothCubicTo(-7.52f, -2.35f, -10f, -5.76f, true)
    pathBuilder.relativeCubicTo(-2.48f, -3.42f, -4f, -8.01f, -4f, -12.77f)
    pathBuilder.relativeCubicTo(0f, -5.7f, 1.23f, -9.86f, 3.69f, -12.6f)
    pathBuilder.close()
    pathBuilder.fillType = Path.FillType.WINDING

    path.apply {
      PathFragments.drawAccentStart(this)
      relativeCubicTo(0.24f, 0.14f, 0.31f, 0.45f, 0.14f, 0.67f)
      relativeArcTo(7.44f, 7.44f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.96f, 1.06f)
      PathFragments.drawRoundedTail(this)
      fillType = Path.FillType.WINDING
    }
    paints.add(paint98)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(path.path, paint98)
  }
}
