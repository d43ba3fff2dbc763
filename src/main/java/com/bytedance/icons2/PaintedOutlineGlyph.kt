/*
 * Draws two layers from two builders filled during init: the main path with the inherited paint,
 * then an overlay path with overlayPaint painted on top. The main path holds a band traced as one
 * contour, an arc-like contour finished by GlyphSegments helpers and a trailing helper shape, all
 * under WINDING. The overlay starts with a helper outline and then adds a small zig-zag contour of
 * lines and short arcs.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedOutlineGlyph: PathDrawable() {

  /**
   * Kept apart from the base paint so the overlay can be styled on its own. Init adds it to the
   * inherited paints collection.
   */
  private val overlayPaint = Paint()

  private val overlayPath = PathBuilder()

  init {
    pathBuilder.moveTo(15.56f, 4f)
    pathBuilder.cubicTo(7.61f, 4f, 1f, 10.18f, 1f, 18f)
    pathBuilder.relativeCubicTo(0f, 2.6f, 0.73f, 5.01f, 2f, 7.09f)
    pathBuilder.relativeCubicTo(1.15f, -0.7f, 2.4f, -1.24f, 3.74f, -1.6f)
    // Here the contour turns from the outer edge onto the inner edge at (5, 18). The next cubics
    // follow the inner edge from left to right before the contour heads back out, so the band is
    // filled without any hole contour.
    pathBuilder.arcTo(9.57f, 9.57f, 0f, false, true, 5f, 18f)
    pathBuilder.cubicTo(5f, 12.56f, 9.64f, 8f, 15.56f, 8f)
    pathBuilder.relativeCubicTo(5.92f, 0f, 10.56f, 4.56f, 10.56f, 10f)
    pathBuilder.relativeCubicTo(0f, 0.76f, -0.08f, 1.5f, -0.25f, 2.2f)
    pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 0.39f, 1.72f)
    pathBuilder.relativeCubicTo(0.76f, 0.93f, 1.5f, 1.89f, 2.18f, 2.89f)
    pathBuilder.relativeCubicTo(-0.3f, 0.09f, -0.61f, 0.17f, -0.93f, 0.22f)
    pathBuilder.relativeArcTo(2.02f, 2.02f, 0f, false, false, -1.63f, 2.13f)
    pathBuilder.relativeCubicTo(0.13f, 1.64f, 0.24f, 3.29f, 0.06f, 4.92f)
    pathBuilder.relativeCubicTo(-0.66f, 0.05f, -1.33f, 0.03f, -2f, -0.04f)
    pathBuilder.relativeCubicTo(0.52f, 1.28f, 0.86f, 2.66f, 1f, 4.1f)
    pathBuilder.relativeCubicTo(1.7f, 0.1f, 3.43f, -0.16f, 4.34f, -1.53f)
    pathBuilder.relativeCubicTo(0.97f, -1.43f, 0.84f, -3.51f, 0.73f, -5.26f)
    pathBuilder.relativeLineTo(-0.04f, -0.83f)
    pathBuilder.relativeCubicTo(1.16f, -0.38f, 2.42f, -1f, 2.88f, -2.22f)
    pathBuilder.relativeCubicTo(0.7f, -1.82f, -1.08f, -3.97f, -2.35f, -5.5f)
    pathBuilder.relativeLineTo(-0.54f, -0.67f)
    pathBuilder.relativeCubicTo(0.1f, -0.7f, 0.16f, -1.4f, 0.16f, -2.13f)
    pathBuilder.relativeCubicTo(0f, -7.82f, -6.6f, -14f, -14.56f, -14f)
    pathBuilder.close()
    // Absolute start of the second contour; the helpers called inside it continue from wherever
    // these local curves leave the pen.
    pathBuilder.moveTo(37.02f, 45.94f)
    pathBuilder.relativeCubicTo(-0.3f, -0.46f, -0.17f, -1.08f, 0.28f, -1.41f)
    pathBuilder.relativeCubicTo(5.5f, -4.1f, 7.7f, -11.56f, 5.33f, -17.96f)
    pathBuilder.relativeCubicTo(-0.2f, -0.52f, 0.03f, -1.1f, 0.54f, -1.33f)
    GlyphSegments.Companion.drawInnerRimCurve(pathBuilder)
    pathBuilder.relativeCubicTo(0.5f, -0.23f, 1.1f, 0f, 1.3f, 0.51f)
    pathBuilder.relativeCubicTo(3.02f, 7.91f, 0.28f, 17.2f, -6.6f, 22.2f)
    pathBuilder.relativeArcTo(0.96f, 0.96f, 0f, false, true, -1.37f, -0.27f)
    GlyphSegments.Companion.drawRimEndCurve(pathBuilder)
    pathBuilder.close()
    GlyphSegments.Companion.drawTrailingShape(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
    this.paints.add(overlayPaint)
    // The overlay has its own builder, so it begins with an absolute move instead of continuing
    // from the main path.
    overlayPath.moveTo(0f, 37.5f)
    GlyphSegments.Companion.drawOvalOutline2(overlayPath)
    overlayPath.relativeMoveTo(13.98f, -5.06f)
    overlayPath.relativeLineTo(-4.85f, 7.83f)
    overlayPath.relativeLineTo(-2.62f, -3.06f)
    overlayPath.relativeArcTo(0.75f, 0.75f, 0f, false, false, -1.06f, -0.08f)
    overlayPath.relativeLineTo(-0.89f, 0.75f)
    overlayPath.relativeArcTo(0.76f, 0.76f, 0f, false, false, -0.09f, 1.05f)
    overlayPath.relativeLineTo(3.82f, 4.46f)
    overlayPath.relativeCubicTo(0.27f, 0.33f, 0.68f, 0.49f, 1.11f, 0.46f)
    overlayPath.relativeCubicTo(0.42f, -0.03f, 0.81f, -0.26f, 1.03f, -0.62f)
    overlayPath.relativeLineTo(5.81f, -9.39f)
    overlayPath.relativeArcTo(0.76f, 0.76f, 0f, false, false, -0.24f, -1.03f)
    overlayPath.relativeLineTo(-0.99f, -0.61f)
    overlayPath.relativeArcTo(0.73f, 0.73f, 0f, false, false, -1.03f, 0.24f)
    // The offsets since relativeMoveTo sum to zero. For x: −4.85 −2.62 −1.06 −0.89 −0.09 +3.82
    // +1.11 +1.03 +5.81 −0.24 −0.99 −1.03 = 0, and y also totals 0. So close() joins back with no
    // extra edge.
    overlayPath.close()
    overlayPath.setFillType(Path.FillType.WINDING)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(overlayPath.path, overlayPaint)
  }
}
