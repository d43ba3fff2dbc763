/*
 * Builds one filled path for the inherited pathBuilder: an outline made from shared PathFragments
 * pieces and inline segments, followed by two small closed contours. All the geometry is appended
 * once in init. drawContent draws the finished path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BellIcon9 : PathDrawable() {
  init {
    PathFragments.drawCircleOutline(pathBuilder)
    pathBuilder.moveTo(22.2f, 8.69f)
    PathFragments.drawIconShape372(pathBuilder)
    PathFragments.drawIconPath265(pathBuilder)
    pathBuilder.relativeCubicTo(0.38f, 0f, 0.68f, 0.3f, 0.68f, 0.69f)
    pathBuilder.relativeVerticalTo(3.78f)
    pathBuilder.relativeCubicTo(2.54f, 0.33f, 4.7f, 1.3f, 6.39f, 2.8f)
    pathBuilder.relativeCubicTo(0.26f, 0.23f, 0.28f, 0.62f, 0.07f, 0.9f)
    pathBuilder.relativeLineTo(-1.5f, 1.98f)
    pathBuilder.relativeArcTo(0.74f, 0.74f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.06f, 0.1f)
    pathBuilder.relativeArcTo(9.38f, 9.38f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.9f, -1.94f)
    PathFragments.drawShape263(pathBuilder)
    pathBuilder.relativeCubicTo(3.61f, 0.97f, 7.4f, 2.42f, 7.4f, 7.04f)
    pathBuilder.relativeCubicTo(0f, 3.56f, -2.28f, 6.68f, -7.4f, 7.26f)
    pathBuilder.relativeVerticalTo(2.54f)
    pathBuilder.relativeCubicTo(0f, 0.38f, -0.3f, 0.69f, -0.68f, 0.69f)
    PathFragments.drawIcon522(pathBuilder)
    pathBuilder.relativeArcTo(0.69f, 0.69f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.7f, -0.69f)
    PathFragments.drawShortNotch(pathBuilder)
    pathBuilder.relativeArcTo(12.6f, 12.6f, 0f, isMoreThanHalf = false, isPositiveArc = true, -7.47f, -3.27f)
    pathBuilder.relativeArcTo(0.66f, 0.66f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.08f, -0.87f)
    pathBuilder.relativeLineTo(1.52f, -2.1f)
    pathBuilder.relativeArcTo(0.73f, 0.73f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.09f, -0.08f)
    pathBuilder.arcTo(10.23f, 10.23f, 0f, isMoreThanHalf = false, isPositiveArc = false, 22.2f, 33f)
    PathFragments.drawGlyph68(pathBuilder)
    pathBuilder.relativeCubicTo(-3.52f, -0.94f, -7.11f, -2.3f, -7.11f, -6.75f)
    pathBuilder.relativeCubicTo(0f, -3.55f, 2.75f, -6.35f, 7.1f, -6.88f)
    // verticalTo keeps the current x and sets only y, here to 8.69, the y of moveTo(22.2, 8.69).
    // close then joins whatever gap remains back to that start.
    pathBuilder.verticalTo(8.69f)
    pathBuilder.close()
    // The offset is counted from the just-closed contour's start, so this contour begins at
    // (19.36, 18.99). Its three steps add up to (2.85 − 2.85, −2.86 + 5.38 − 2.52) = (0, 0), so
    // close adds no extra edge.
    pathBuilder.relativeMoveTo(-2.84f, 10.3f)
    pathBuilder.relativeCubicTo(0f, -1.45f, 1.09f, -2.53f, 2.85f, -2.86f)
    pathBuilder.relativeVerticalTo(5.38f)
    pathBuilder.relativeCubicTo(-1.67f, -0.54f, -2.85f, -1.22f, -2.85f, -2.52f)
    pathBuilder.close()
    // This contour also ends where it starts. Vertically −6.01 + 2.88 + 3.13 = 0, and horizontally
    // 3.13 − 3.13 = 0.
    pathBuilder.relativeMoveTo(6.4f, 14.04f)
    pathBuilder.relativeVerticalTo(-6.01f)
    pathBuilder.relativeCubicTo(1.82f, 0.58f, 3.13f, 1.35f, 3.13f, 2.88f)
    pathBuilder.relativeCubicTo(0f, 1.32f, -0.9f, 2.7f, -3.13f, 3.13f)
    pathBuilder.close()
    // Under the nonzero WINDING rule, the two small contours show as empty only where they wind
    // opposite to the outline around them. Where they wind the same way, the overlap stays filled.
    pathBuilder.fillType = Path.FillType.WINDING
  }

  override fun drawContent(canvas: Canvas) {
    // drawScaled is called before drawPath, so whatever it sets on the canvas applies to the path.
    // The value 48 matches the span the coordinates use, for example the absolute point (22.2,
    // 33).
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
