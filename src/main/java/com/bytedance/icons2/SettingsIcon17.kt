/*
 * Builds one winding-fill path at construction with no helpers: a rounded outline with a tab at
 * lower left, plus a zigzag inner contour. On each draw it fills the path after drawScaled with
 * 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

public class SettingsIcon17 : PathDrawable() {
  init {
    pathBuilder.apply {
      moveTo(4.0f, 23.4f)
      cubicTo(4.0f, 12.25f, 12.74f, 4.0f, 24.0f, 4.0f)
      relativeCubicTo(11.27f, 0.0f, 20.0f, 8.26f, 20.0f, 19.4f)
      relativeCubicTo(0.0f, 11.15f, -8.73f, 19.4f, -20.0f, 19.4f)
      relativeCubicTo(-2.02f, 0.0f, -3.96f, -0.27f, -5.79f, -0.77f)
      relativeArcTo(1.6f, 1.6f, 0.0f, false, false, -1.07f, 0.08f)
      relativeLineTo(-3.97f, 1.75f)
      relativeArcTo(1.6f, 1.6f, 0.0f, false, true, -2.24f, -1.41f)
      relativeLineTo(-0.12f, -3.56f)
      relativeArcTo(1.58f, 1.58f, 0.0f, false, false, -0.53f, -1.14f)
      // This ends at (4, 23.4), the start, so close() adds no segment.
      arcTo(18.98f, 18.98f, 0.0f, false, true, 4.0f, 23.4f)
      close()
      relativeMoveTo(13.47f, -3.22f)
      relativeLineTo(-6.25f, 8.39f)
      relativeCubicTo(-0.6f, 0.8f, 0.57f, 1.7f, 1.47f, 1.13f)
      relativeLineTo(6.7f, -4.31f)
      relativeCubicTo(0.46f, -0.3f, 1.09f, -0.3f, 1.55f, 0.0f)
      relativeLineTo(4.97f, 3.15f)
      relativeCubicTo(1.5f, 0.94f, 3.62f, 0.62f, 4.61f, -0.72f)
      relativeLineTo(6.26f, -8.38f)
      relativeCubicTo(0.6f, -0.8f, -0.58f, -1.72f, -1.47f, -1.14f)
      relativeLineTo(-6.71f, 4.3f)
      relativeCubicTo(-0.45f, 0.3f, -1.08f, 0.3f, -1.54f, 0.01f)
      relativeLineTo(-4.97f, -3.15f)
      // From (17.47, 20.18) this contour runs down, right, up and back left, turning the opposite
      // way to the outline, so winding fill leaves it unfilled. Its steps sum to zero.
      relativeCubicTo(-1.5f, -0.95f, -3.62f, -0.62f, -4.62f, 0.72f)
      close()
      setFillType(Path.FillType.WINDING)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)

    canvas.drawPath(pathBuilder.path, paint)
  }
}
