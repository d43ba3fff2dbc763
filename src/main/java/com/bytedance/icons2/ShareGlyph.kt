/*
 * Fills a two-contour WINDING path with the inherited paint; the path is built once in init from
 * absolute anchors, local arcs and cubics and many GlyphSegments helpers. The first contour starts
 * at (18.95, 32.37) and the second at (36.5, 29.07). drawShareJoint is appended in both, so it
 * extends whichever contour is open when it is called.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class ShareGlyph: PathDrawable() {

  init {
    pathBuilder.moveTo(18.95f, 32.37f)
    GlyphSegments.Companion.drawShareLeftEdge(pathBuilder)
    pathBuilder.relativeArcTo(5.62f, 5.62f, 0f, false, false, 2.71f, 4.82f)
    pathBuilder.relativeCubicTo(1.58f, 0.95f, 3.37f, 0.02f, 4.11f, -1.67f)
    pathBuilder.lineTo(33f, 29f)
    GlyphSegments.Companion.drawShareJoint(pathBuilder)
    GlyphSegments.Companion.appendArcHalfDiagonal(pathBuilder)
    GlyphSegments.Companion.drawShareBaseCorner(pathBuilder)
    pathBuilder.relativeArcTo(3.73f, 3.73f, 0f, false, false, -3.73f, 3.18f)
    // This absolute line re-anchors the pen at (5.04, 27.56) after the helper and arc steps above.
    // The following arc then moves 3.73 right and 4.3 down, to (8.77, 31.86).
    pathBuilder.lineTo(5.04f, 27.56f)
    pathBuilder.relativeArcTo(3.76f, 3.76f, 0f, false, false, 3.73f, 4.3f)
    GlyphSegments.Companion.drawShareLowerCurve(pathBuilder)
    GlyphSegments.Companion.drawCornerCurve(pathBuilder)
    pathBuilder.close()
    pathBuilder.moveTo(36.5f, 29.07f)
    GlyphSegments.Companion.drawKnotDot(pathBuilder)
    GlyphSegments.Companion.drawShareJoint(pathBuilder)
    GlyphSegments.Companion.drawShareRightEdge(pathBuilder)
    GlyphSegments.Companion.drawArcSegment(pathBuilder)
    pathBuilder.relativeArcTo(4.2f, 4.2f, 0f, false, true, 4.2f, 3.7f)
    pathBuilder.relativeVerticalTo(14.97f)
    pathBuilder.relativeCubicTo(-0.28f, 2.14f, -2.1f, 3.94f, -4.2f, 3.9f)
    GlyphSegments.Companion.drawSweepY(pathBuilder)
    pathBuilder.close()
    pathBuilder.setFillType(Path.FillType.WINDING)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }

}
