/*
 * Builds two independent paths in the constructor and draws them in order with two paints: first
 * pathBuilder with the inherited paint, then secondPath with secondPaint, so the second covers the
 * first where they overlap. pathBuilder holds three subpaths in a 48-unit space, the last two
 * mirrored about x = 24. All of secondPath's geometry comes from IconPathDrawer.drawCirclePath.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class CloudIcon7 : PathDrawable() {
  /**
   * Starts as a default Paint(); apart from drawing with it, this class only adds it to paints.
   */
  private val secondPaint: Paint = Paint()

  /**
   * Kept apart from pathBuilder so it can be filled with its own paint and its own fill rule.
   */
  private val secondPath: PathBuilder = PathBuilder()

  init {
    MethodCollector.i(4639)
    pathBuilder.apply {
      moveTo(10.8f, 14.0f)
      relativeCubicTo(0.5f, -1.78f, 2.36f, -3.23f, 5.42f, -3.93f)
      relativeCubicTo(3.02f, -0.69f, 6.96f, -0.56f, 11.1f, 0.59f)
      relativeCubicTo(1.03f, 0.29f, 2.03f, 0.63f, 2.98f, 1.01f)
      relativeCubicTo(0.33f, 0.14f, 0.7f, -0.1f, 0.7f, -0.47f)
      relativeVerticalTo(-1.06f)
      relativeArcTo(0.5f, 0.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.31f, -0.46f)
      relativeCubicTo(-0.91f, -0.36f, -1.86f, -0.67f, -2.84f, -0.95f)
      relativeCubicTo(-4.39f, -1.22f, -8.67f, -1.38f, -12.07f, -0.6f)
      relativeCubicTo(-3.36f, 0.76f, -6.11f, 2.51f, -6.9f, 5.34f)
      relativeCubicTo(-0.8f, 2.82f, 0.65f, 5.75f, 3.13f, 8.15f)
      relativeArcTo(23.18f, 23.18f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 7.21f, 4.55f)
      relativeCubicTo(-2.7f, 0.2f, -5.15f, 0.55f, -7.12f, 1.03f)
      relativeCubicTo(-1.54f, 0.37f, -2.85f, 0.83f, -3.8f, 1.38f)
      relativeCubicTo(-0.88f, 0.5f, -1.8f, 1.28f, -1.8f, 2.42f)
      relativeCubicTo(0.0f, 3.02f, 2.23f, 5.54f, 5.35f, 7.24f)
      // Absolute point (24, 41) is the lowest point of the first subpath and lies on the centre
      // line.
      curveTo(15.01f, 39.97f, 19.31f, 41.0f, 24.0f, 41.0f)
      relativeCubicTo(4.7f, 0.0f, 8.99f, -1.03f, 12.15f, -2.76f)
      relativeCubicTo(3.12f, -1.7f, 5.35f, -4.22f, 5.35f, -7.24f)
      relativeCubicTo(0.0f, -1.14f, -0.92f, -1.92f, -1.8f, -2.42f)
      relativeArcTo(13.5f, 13.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.07f, -1.2f)
      relativeCubicTo(2.46f, -0.92f, 4.36f, -2.5f, 5.0f, -4.77f)
      IconPathDrawer.drawTinyDipThree(this)
      relativeCubicTo(0.08f, -0.3f, -0.15f, -0.58f, -0.46f, -0.58f)
      horizontalTo(40.1f)
      relativeArcTo(0.55f, 0.55f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.5f, 0.37f)
      relativeCubicTo(-0.61f, 1.65f, -2.43f, 2.98f, -5.32f, 3.64f)
      relativeCubicTo(-0.92f, 0.2f, -1.92f, 0.34f, -2.98f, 0.4f)
      relativeCubicTo(-1.7f, -0.2f, -3.55f, -0.34f, -5.49f, -0.39f)
      relativeCubicTo(-0.86f, -0.15f, -1.74f, -0.35f, -2.62f, -0.6f)
      relativeCubicTo(-4.13f, -1.15f, -7.56f, -3.09f, -9.79f, -5.24f)
      relativeCubicTo(-2.26f, -2.18f, -3.1f, -4.4f, -2.6f, -6.17f)
      close()
      // Taken from the closed subpath's start (10.8, 14), this lands on (38.25, 34.1). The arc
      // then reaches (35.19, 36.49), and the smooth cubic after the curve ends at (12.81, 36.49),
      // its mirror about x = 24.
      relativeMoveTo(27.45f, 20.1f)
      relativeArcTo(10.5f, 10.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -3.06f, 2.39f)
      curveTo(32.38f, 38.02f, 28.42f, 39.0f, 24.0f, 39.0f)
      relativeSmoothCubicTo(-8.38f, -0.98f, -11.19f, -2.51f, true)
      relativeArcTo(10.5f, 10.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -3.06f, -2.4f)
      relativeCubicTo(0.7f, 0.27f, 1.49f, 0.5f, 2.35f, 0.71f)
      relativeCubicTo(3.08f, 0.75f, 7.29f, 1.2f, 11.9f, 1.2f)
      relativeSmoothCubicTo(8.82f, -0.45f, 11.9f, -1.2f, true)
      relativeCubicTo(0.86f, -0.2f, 1.65f, -0.44f, 2.35f, -0.7f)
      // The subpath returns exactly to (38.25, 34.1): from (9.75, 34.09) the steps pass (12.1,
      // 34.8), (24, 36) and (35.9, 34.8).
      close()
      // The third subpath begins wherever this helper leaves the pen; the commands after it are
      // relative, so any change in the helper shifts the whole band.
      IconPathDrawer.drawIconPart102(this)
      relativeCubicTo(0.54f, 0.0f, 1.08f, 0.0f, 1.61f, 0.02f)
      relativeCubicTo(1.96f, 0.34f, 3.85f, 0.47f, 5.62f, 0.39f)
      relativeCubicTo(1.57f, 0.19f, 2.99f, 0.44f, 4.2f, 0.73f)
      relativeCubicTo(1.45f, 0.36f, 2.56f, 0.76f, 3.28f, 1.17f)
      relativeCubicTo(0.7f, 0.4f, 0.78f, 0.66f, 0.79f, 0.69f)
      relativeCubicTo(-0.01f, 0.03f, -0.1f, 0.29f, -0.8f, 0.69f)
      relativeCubicTo(-0.71f, 0.41f, -1.82f, 0.81f, -3.27f, 1.17f)
      // Ends on (24, 34), the bottom of the band; the top is reached at (24, 28) just before
      // close().
      curveTo(32.54f, 33.56f, 28.5f, 34.0f, 24.0f, 34.0f)
      relativeSmoothCubicTo(-8.54f, -0.44f, -11.43f, -1.14f, true)
      relativeArcTo(13.1f, 13.1f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -3.28f, -1.17f)
      relativeCubicTo(-0.7f, -0.4f, -0.78f, -0.66f, -0.79f, -0.69f)
      relativeCubicTo(0.01f, -0.03f, 0.1f, -0.29f, 0.8f, -0.69f)
      relativeArcTo(13.1f, 13.1f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 3.27f, -1.17f)
      curveTo(15.46f, 28.44f, 19.5f, 28.0f, 24.0f, 28.0f)
      close()
      setFillType(Path.FillType.WINDING)
    }
    secondPath.apply {
      // secondPath is built only by this helper, and no moveTo is issued before it.
      IconPathDrawer.drawCirclePath(this)
      setFillType(Path.FillType.WINDING)
    }
    // Puts secondPaint into the inherited paints list next to the base paint; otherwise it is only
    // used by drawContent.
    paints.add(secondPaint)
    MethodCollector.o(4639)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(4741)
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    // Drawn second, so secondPath paints over pathBuilder wherever the two overlap.
    canvas.drawPath(secondPath.path, secondPaint)
    MethodCollector.o(4741)
  }
}
