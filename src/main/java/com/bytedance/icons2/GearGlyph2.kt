/*
 * Builds three contours in one path during init: an outer shape first, then two more, each opened
 * with a relative move after a close. Local cubics, arcs and straight runs are interleaved with
 * GlyphSegments helpers that extend the same builder, so the order of calls fixes the shape. The
 * whole path uses WINDING fill and is drawn with the inherited paint after drawScaled with 48f.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class GearGlyph2: PathDrawable() {
  init {
    // Absolute start of the outer contour. The relative commands that follow are offsets from
    // wherever the previous command or helper left the pen.
    pathBuilder.moveTo(26.74f, 44.45f)
    pathBuilder.relativeCubicTo(-1.2f, 0.65f, -2.75f, 0.83f, -4.2f, -0.05f)
    pathBuilder.relativeArcTo(7.24f, 7.24f, 0f, false, true, -3.52f, -6.2f)
    GlyphSegments.Companion.drawNegativeStroke(pathBuilder)
    pathBuilder.relativeHorizontalTo(-8.48f)
    pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, false, true, -5.48f, -6.3f)
    pathBuilder.relativeLineTo(2.41f, -15.73f)
    pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, false, true, 5.49f, -4.67f)
    GlyphSegments.Companion.drawLongTail(pathBuilder)
    // This absolute arc puts the pen at (44, 12) no matter where the relative steps and
    // drawLongTail left it.
    pathBuilder.arcTo(6.04f, 6.04f, 0f, false, true, 44f, 12f)
    pathBuilder.relativeVerticalTo(12.22f)
    pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -0.02f, 0.27f)
    pathBuilder.relativeCubicTo(-0.39f, 2.9f, -2.89f, 5.46f, -6.07f, 5.42f)
    pathBuilder.relativeHorizontalTo(-3.36f)
    pathBuilder.relativeLineTo(-5.3f, 11.75f)
    pathBuilder.relativeArcTo(5.93f, 5.93f, 0f, false, true, -2.51f, 2.8f)
    pathBuilder.close()
    // Starts the second contour as an offset from the last point of the first one.
    pathBuilder.relativeMoveTo(8.52f, -18.54f)
    pathBuilder.horizontalTo(37.96f)
    pathBuilder.relativeCubicTo(0.88f, 0.02f, 1.84f, -0.74f, 2.04f, -1.84f)
    pathBuilder.verticalTo(12.15f)
    pathBuilder.relativeArcTo(2.04f, 2.04f, 0f, false, false, -2.04f, -1.65f)
    pathBuilder.horizontalTo(35.26f)
    GlyphSegments.Companion.appendVerticalTwentyNine2(pathBuilder)
    pathBuilder.close()
    pathBuilder.relativeMoveTo(-4f, -15.41f)
    GlyphSegments.Companion.drawGearInnerStart(pathBuilder)
    pathBuilder.relativeCubicTo(-0.73f, -0.01f, -1.38f, 0.54f, -1.5f, 1.27f)
    pathBuilder.lineTo(9.03f, 27.5f)
    pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, 1.5f, 1.72f)
    pathBuilder.relativeHorizontalTo(10.51f)
    GlyphSegments.Companion.appendRoundedCornerE(pathBuilder)
    pathBuilder.relativeVerticalTo(6.99f)
    pathBuilder.relativeCubicTo(0f, 1.18f, 0.62f, 2.21f, 1.57f, 2.78f)
    pathBuilder.relativeCubicTo(0.08f, 0.05f, 0.15f, 0f, 0.23f, -0.04f)
    pathBuilder.relativeCubicTo(0.35f, -0.2f, 0.61f, -0.56f, 0.77f, -0.91f)
    pathBuilder.relativeLineTo(5.66f, -12.55f)
    pathBuilder.verticalTo(10.5f)
    pathBuilder.close()
    // Under WINDING, an inner contour becomes a hole only if it is traced opposite to the contour
    // around it.
    pathBuilder.setFillType(Path.FillType.WINDING)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
