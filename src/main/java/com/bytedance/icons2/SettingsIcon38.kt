/*
 * Draws a single 48-unit shape using only the inherited path and paint. The path has two closed
 * contours, each mirrored about x = 24: an inner one from y 7 to 41 and an outer one from y 5 to
 * 43. Under WINDING fill, the band between them shows as a ring only if the two contours wind in
 * opposite directions; otherwise the inner area fills as well.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class SettingsIcon38 : PathDrawable() {
  init {
    pathBuilder.run {
      moveTo(15.99f, 9.14f)
      // Worked: from (15.99, 9.14) to (24, 7), then 8.02 right and 2.14 down to (32.02, 9.14),
      // which mirrors the start about x = 24.
      cubicTo(18f,7.7f, 20.68f, 7f, 24f ,7f)
      relativeCubicTo(3.32f, 0f, 6f, 0.7f, 8.02f, 2.14f)
      relativeCubicTo(2f, 1.44f,3.49f ,3.71f,4.3f, 7.1f)
      relativeCubicTo( 0.16f, 0.68f, 0.43f, 1.44f, 0.69f, 2.19f)
      relativeLineTo( 0.36f, 1.06f)
      // The matching arc on the left side reuses radius 11 with the y offset negated, keeping the
      // two halves symmetric.
      relativeArcTo( 11f, 11f, 0f, false, true, 0.63f, 3.39f)
      relativeCubicTo( 0f, 0.52f, -0.15f, 1.18f, -0.44f, 1.82f)
      relativeCubicTo( -0.29f, 0.65f, -0.67f, 1.2f, -1.06f, 1.56f)
      relativeArcTo( 12.6f, 12.6f, 0f, false, true, -1.64f, 1.17f)
      relativeLineTo( -1.52f, 1.05f)
      relativeCubicTo( -1.25f, 0.91f, -2.65f, 2.11f, -3.27f, 3.65f)
      relativeArcTo( 1f, 1f, 0f, false, false, 1.86f, 0.74f)
      relativeCubicTo( 0.38f, -0.96f, 1.36f, -1.88f, 2.58f, -2.77f)
      relativeLineTo( 0.43f, -0.3f)
      relativeCubicTo( -0.94f, 3.1f, -2.3f, 5.8f, -4.02f, 7.77f)
      // Absolute point (24, 41) is the inner contour's lowest point, on the axis of symmetry; the
      // smooth cubic after it reflects the incoming control point.
      cubicTo(29.02f, 39.75f, 26.7f, 41.0f, 24.0f,41.0f)
      relativeSmoothCubicTo( -5.01f, -1.25f, -6.92f, -3.43f, true)
      relativeArcTo( 21.05f, 21.05f, 0f, false, true, -4.01f, -7.75f)
      relativeLineTo( 0.51f, 0.36f)
      relativeCubicTo( 1.2f, 0.87f, 2.1f, 1.73f, 2.5f, 2.7f)
      relativeArcTo( 1f, 1f, 0f, false, false, 1.85f, -0.75f)
      relativeCubicTo( -0.62f, -1.54f, -1.95f, -2.68f, -3.18f, -3.56f)
      relativeCubicTo( -0.46f, -0.34f, -0.94f, -0.66f, -1.39f, -0.96f)
      relativeLineTo( -0.44f, -0.3f)
      relativeCubicTo( -0.58f, -0.39f, -1.06f, -0.73f, -1.42f, -1.05f)
      relativeCubicTo( -0.39f, -0.35f, -0.77f, -0.91f, -1.06f, -1.56f)
      relativeArcTo( 4.72f, 4.72f, 0f, false, true, -0.44f, -1.82f)
      relativeArcTo( 11f, 11f, 0f, false, true, 0.63f, -3.39f)
      relativeLineTo( 0.36f, -1.06f)
      relativeCubicTo( 0.26f, -0.75f, 0.53f, -1.51f, 0.7f, -2.2f)
      relativeCubicTo( 0.8f, -3.38f,2.29f ,-5.65f,4.3f, -7.09f)
      close()

      relativeMoveTo(21.93f, 18.53f)
      relativeArcTo(6.8f,6.8f, 0f, false, false, 1.47f, -2.15f)
      relativeArcTo(6.7f,6.7f, 0f, false, false, 0.61f, -2.64f)
      relativeCubicTo( 0f, -1.48f, -0.35f, -2.82f, -0.73f, -4f)
      relativeCubicTo( -0.14f, -0.46f, -0.29f, -0.87f, -0.42f, -1.25f)
      relativeCubicTo( -0.24f, -0.68f, -0.45f, -1.27f, -0.59f, -1.86f)
      relativeCubicTo( -0.89f, -3.74f, -2.6f, -6.47f, -5.08f, -8.25f)
      // Reaches (24, 5), the outer contour's top; its bottom is (24, 43), leaving 2 units of
      // clearance around the inner contour's 7 to 41.
      cubicTo(30.71f, 5.75f, 27.58f,5f, 24.0f,5f)
      relativeSmoothCubicTo( -6.71f,0.75f, -9.18f, 2.52f, true)
      relativeCubicTo( -2.48f, 1.78f, -4.19f, 4.5f, -5.08f, 8.25f)
      relativeCubicTo( -0.14f, 0.6f, -0.35f, 1.18f, -0.59f, 1.86f)
      relativeCubicTo( -0.13f, 0.38f, -0.28f, 0.8f, -0.42f, 1.25f)
      relativeArcTo(12.96f,12.96f, 0f, false, false, -0.73f, 4f)
      relativeCubicTo( 0f, 0.87f, 0.24f, 1.8f, 0.61f, 2.64f)
      relativeCubicTo( 0.35f, 0.78f, 0.84f, 1.54f, 1.43f, 2.1f)
      relativeArcTo( 18.02f, 18.02f, 0f, false, true, 0.32f, 0.6f)
      relativeCubicTo( 0.23f, 0.43f, 0.41f, 0.83f, 0.47f, 1.03f)
      relativeCubicTo( 0.98f, 3.75f, 2.57f, 7.15f, 4.75f, 9.64f)
      cubicTo(17.78f , 41.4f,20.6f ,43.0f,24.0f, 43.0f)
      relativeCubicTo(3.4f, 0.0f, 6.23f, -1.6f, 8.42f, -4.1f)
      relativeCubicTo(2.18f, -2.5f, 3.77f, -5.9f, 4.75f, -9.65f)
      relativeCubicTo(0.13f, -0.5f, 0.44f, -1.14f, 0.75f, -1.58f)
      close()

      fillType = Path.FillType.WINDING
    }
  }

  override fun drawContent(canvas: Canvas) {
    canvas.drawScaled(48f)
    // Draws with the inherited paint; this class never sets its style or colour, so those come
    // from PathDrawable.
    canvas.drawPath(pathBuilder.path, paint)
  }
}
