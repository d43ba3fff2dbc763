/*
 * Fills one WINDING path of several contours with the inherited paint; the path is built once in
 * init, mostly from local curves. An outer contour runs from (1, 18) around and back to (1, 18).
 * It is followed by an inner contour traced the other way, so nonzero winding leaves the inside as
 * a hole. A third arc-shaped contour and a trailing GlyphSegments shape are added after.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class WaveGlyph: PathDrawable() {
  init {
    pathBuilder.moveTo(1f, 18f)
    // This cubic ends at (15.56, 4); the next relative cubic adds (14.56, 14) to reach (30.12,
    // 18).
    pathBuilder.cubicTo(1f, 10.18f, 7.6f, 4f, 15.56f, 4f)
    pathBuilder.relativeCubicTo(7.96f, 0f, 14.56f, 6.18f, 14.56f, 14f)
    pathBuilder.relativeCubicTo(0f, 0.72f, -0.05f, 1.44f, -0.16f, 2.13f)
    pathBuilder.relativeCubicTo(1.2f, 1.54f, 3.7f, 4.07f, 2.9f, 6.17f)
    pathBuilder.relativeCubicTo(-0.47f, 1.22f, -1.73f, 1.84f, -2.9f, 2.22f)
    pathBuilder.relativeCubicTo(0.09f, 1.88f, 0.44f, 4.42f, -0.68f, 6.1f)
    pathBuilder.relativeCubicTo(-1.48f, 2.2f, -5.07f, 1.5f, -7.32f, 1.13f)
    pathBuilder.relativeLineTo(0.12f, 3.15f)
    pathBuilder.relativeCubicTo(0.25f, 4.3f, -6.23f, 4.1f, -9.03f, 4.1f)
    pathBuilder.relativeCubicTo(-2.66f, 0f, -9.3f, -0.04f, -9.03f, -4.12f)
    pathBuilder.relativeLineTo(0.63f, -11.6f)
    pathBuilder.arcTo(13.65f, 13.65f, 0f, false, true, 1f, 18f)
    pathBuilder.close()
    // The outer contour both started and ended on (1, 18), so this opens the inner contour at
    // (28.44, 24.8).
    pathBuilder.relativeMoveTo(27.44f, 6.8f)
    pathBuilder.relativeCubicTo(-0.67f, -1f, -1.42f, -1.95f, -2.18f, -2.88f)
    pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -0.4f, -1.72f)
    pathBuilder.relativeCubicTo(0.18f, -0.7f, 0.26f, -1.44f, 0.26f, -2.2f)
    pathBuilder.relativeCubicTo(0f, -5.44f, -4.64f, -10f, -10.56f, -10f)
    // The inner top runs right to left, from (26.12, 18) over (15.56, 8) to (5, 18), while the
    // outer top runs left to right from (1, 18) to (30.12, 18). That reversed direction is what
    // makes the inner contour cut out under WINDING.
    pathBuilder.cubicTo(9.64f, 8f, 5f, 12.56f, 5f, 18f)
    pathBuilder.relativeArcTo(9.7f, 9.7f, 0f, false, false, 3.07f, 7.05f)
    pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 0.62f, 1.56f)
    pathBuilder.relativeLineTo(-0.63f, 11.71f)
    pathBuilder.relativeCubicTo(1.55f, 0.6f, 3.34f, 0.68f, 4.99f, 0.68f)
    pathBuilder.relativeCubicTo(1.65f, 0f, 3.45f, -0.08f, 5f, -0.68f)
    pathBuilder.relativeLineTo(-0.19f, -4.93f)
    pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 2.43f, -2.03f)
    pathBuilder.relativeCubicTo(1.81f, 0.4f, 3.77f, 0.87f, 5.65f, 0.72f)
    pathBuilder.relativeCubicTo(0.18f, -1.63f, 0.07f, -3.28f, -0.06f, -4.92f)
    pathBuilder.relativeArcTo(2.02f, 2.02f, 0f, false, true, 1.63f, -2.13f)
    pathBuilder.relativeCubicTo(0.32f, -0.05f, 0.63f, -0.13f, 0.93f, -0.22f)
    pathBuilder.close()
    // Absolute start of the third contour, independent of where the inner contour ended.
    pathBuilder.moveTo(37.3f, 44.53f)
    pathBuilder.relativeCubicTo(-0.45f, 0.33f, -0.58f, 0.95f, -0.28f, 1.4f)
    pathBuilder.relativeLineTo(0.76f, 1.18f)
    pathBuilder.relativeCubicTo(0.3f, 0.47f, 0.92f, 0.6f, 1.37f, 0.28f)
    pathBuilder.relativeArcTo(19.27f, 19.27f, 0f, false, false, 6.6f, -22.2f)
    pathBuilder.relativeArcTo(0.96f, 0.96f, 0f, false, false, -1.3f, -0.52f)
    GlyphSegments.Companion.drawDiagonalCurve(pathBuilder)
    pathBuilder.relativeCubicTo(-0.5f, 0.22f, -0.73f, 0.81f, -0.54f, 1.33f)
    pathBuilder.relativeCubicTo(2.36f, 6.4f, 0.16f, 13.86f, -5.33f, 17.96f)
    pathBuilder.close()
    GlyphSegments.Companion.drawTrailingShape(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
