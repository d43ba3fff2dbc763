/*
 * Draws a rounded-rectangle frame as the main path. On top, with paint97, it draws an overlay of
 * two similar bar shapes and a ring with a handle. Both paths are built once in init from absolute
 * points, relative segments and PathFragments pieces.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PinIcon5 : PathDrawable() {
  private val paint97 = Paint()
  private val path = PathBuilder()

  init {
    pathBuilder.moveTo(4f, 39.79f)
    // Corners are rounded with cubics spanning 4.75 horizontally and 4.21 vertically. This one
    // runs from (4, 39.79) to (8.75, 44), and the top-left one runs from (8.75, 4) to (4, 8.21).
    pathBuilder.cubicTo(4f, 42.1f, 6.13f, 44f, 8.75f, 44f)
    PathFragments.drawPath63(pathBuilder)
    PathFragments.drawGlyphPart21(pathBuilder)
    PathFragments.drawGlyph635(pathBuilder)
    pathBuilder.relativeCubicTo(0f, -0.59f, -0.53f, -1.06f, -1.19f, -1.06f)
    PathFragments.drawBarSegment(pathBuilder)
    PathFragments.drawRightStub82(pathBuilder)
    pathBuilder.relativeHorizontalTo(29.6f)
    pathBuilder.relativeVerticalTo(14.74f)
    pathBuilder.relativeCubicTo(0f, 0.58f, 0.54f, 1.05f, 1.2f, 1.05f)
    pathBuilder.relativeHorizontalTo(1.81f)
    PathFragments.drawGlyphPart21(pathBuilder)
    PathFragments.drawRightStub82(pathBuilder)
    pathBuilder.cubicTo(42f, 5.9f, 39.87f, 4f, 37.25f, 4f)
    pathBuilder.horizontalTo(8.75f)
    pathBuilder.cubicTo(6.13f, 4f, 4f, 5.89f, 4f, 8.21f)
    PathFragments.drawIconPath482(pathBuilder)
    pathBuilder.close()
    pathBuilder.fillType = Path.FillType.WINDING

    path.apply {
      moveTo(32.5f, 18.74f)
      PathFragments.drawIconPath145(this)
      PathFragments.drawBarStub(this)
      PathFragments.bendHook(this)
      PathFragments.tracePommel(this)
      relativeCubicTo(0.66f, 0f, 1.19f, 0.47f, 1.19f, 1.05f)
      PathFragments.appendLeafTip(this)
      moveTo(24.19f, 28.21f)
      PathFragments.drawIconPath145(this)
      PathFragments.drawOffsetLine2(this)
      PathFragments.bendHook(this)
      PathFragments.drawPath63(this)
      relativeCubicTo(0.66f, 0f, 1.19f, 0.47f, 1.19f, 1.06f)
      PathFragments.appendLeafTip(this)
      moveTo(33.63f, 24.63f)
      // The ring's centre is (33.63, 32.63), and the start point lies 8 above it. This large arc
      // ends at (37.8, 39.45), also 8 away, since 4.17² + 6.82² ≈ 64.
      relativeArcTo(8f, 8f, 0f, isMoreThanHalf = true, isPositiveArc = false, 4.17f, 14.82f)
      relativeLineTo(3.23f, 3.24f)
      relativeCubicTo(0.57f, 0.56f, 1.48f, 0.56f, 2.04f, 0f)
      relativeLineTo(0.62f, -0.62f)
      relativeCubicTo(0.56f, -0.56f, 0.56f, -1.47f, 0f, -2.03f)
      PathFragments.shiftDiagonalBack(this)
      relativeArcTo(8f, 8f, 0f, isMoreThanHalf = false, isPositiveArc = false, -6.83f, -12.17f)
      close()
      // Counted from the ring's start, this lands at (29.37, 32.63). The two arcs each span 8.5,
      // twice the radius 4.25, so together they trace a full circle around almost the ring's
      // centre. They use isPositiveArc = true against the ring's false, so under WINDING the
      // circle is left unfilled.
      relativeMoveTo(-4.26f, 8f)
      relativeArcTo(4.25f, 4.25f, 0f, isMoreThanHalf = true, isPositiveArc = true, 8.5f, 0f)
      relativeArcTo(4.25f, 4.25f, 0f, isMoreThanHalf = false, isPositiveArc = true, -8.5f, 0f)
      close()
      fillType = Path.FillType.WINDING
    }
    paints.add(paint97)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(path.path, paint97)
  }
}
