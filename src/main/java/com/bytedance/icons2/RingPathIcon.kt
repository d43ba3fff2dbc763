/*
 * Draws two vector outlines over each other after drawScaled. One is a single closed shape in the
 * inherited rawPathBuilder, filled with the inherited paint. The other is a two-subpath shape in
 * secondaryPathBuilder, drawn with strokePaint on top. The second builder is assembled in its
 * property initializer, largely from IconPathDrawer helpers that append to it in call order, and
 * strokePaint is registered with the inherited paints list only after it exists.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RingPathIcon : PathDrawable() {

  init {
    rawPathBuilder.apply {
      // As the first command, the relative move is measured from the origin, starting at (23.41,
      // 17.17). The steps that follow come in mirrored groups: short lines, a wide curve and a
      // 0.64-radius cap.
      relativeMoveTo(23.41f, 17.17f)
      relativeLineTo(-0.1f, 0.36f)
      relativeLineTo(-0.06f, 0.21f)
      relativeLineTo(-0.23f, 0.83f)
      relativeArcTo(10.08f, 10.08f, 0f, false, true, -6.43f, 6.52f)
      relativeLineTo(-0.82f, 0.24f)
      relativeLineTo(-0.24f, 0.08f)
      // A 0.64 radius gives a 1.28 diameter, just wide enough for this 1.19 chord; the other caps
      // in this outline span 1.2 and 1.18 with the same radius.
      relativeArcTo(0.64f, 0.64f, 0f, false, false, 0f, 1.19f)
      relativeLineTo(0.24f, 0.07f)
      relativeLineTo(0.82f, 0.24f)
      relativeArcTo(10.08f, 10.08f, 0f, false, true, 6.66f, 7.35f)
      relativeLineTo(0.06f, 0.2f)
      relativeLineTo(0.1f, 0.37f,)
      relativeCubicTo(.23f, .5f, .95f, .5f, 1.18f, 0f)
      //  l.1-.36
      relativeLineTo(.1f, -.36f)
      relativeLineTo(.06f, -.21f)
      relativeLineTo(.23f, -.83f)
      relativeCubicTo(.98f, -3.08f, 3.37f, -5.5f, 6.43f, -6.52f)
      relativeLineTo(.82f, -.24f)
      relativeLineTo(.24f, -.07f)
      relativeArcTo(.64f, .64f, 0f, false, false, .0f, -1.2f)
      relativeArcTo(10.08f, 10.08f, 0f, false, true, -7.72f, -7.66f)
      //  l-.06-.2
      relativeLineTo(-.06f, -.2f)
      relativeLineTo(-.1f, -.37f,)
      relativeArcTo(.64f, .64f, 0f, false, false, -1.18f, 0f)
      close()
      fillType = Path.FillType.WINDING
    }
  }

  /**
   * Default Paint() not configured in this class; passed to paints in the init block below and
   * used only for secondaryPathBuilder in drawContent.
   */
  private val strokePaint = Paint()

  private val secondaryPathBuilder = PathBuilder().apply {
    moveTo(17.11f, 6.6f)
    // From (17.11, 6.6) the 3-radius arc ends at (14.18, 8.96) and the line at (13.68, 11.22)
    // before the helpers append their segments.
    relativeArcTo(3f, 3f, 0f, false, false, -2.93f, 2.36f)
    relativeLineTo(-.5f, 2.26f)
    IconPathDrawer.appendMoveEight(this)
    IconPathDrawer.drawLongLine3(this)
    IconPathDrawer.drawDiagonalSix(this)
    IconPathDrawer.drawGlyph186(this)
    IconPathDrawer.drawShape75(this)
    IconPathDrawer.drawPart26(this)
    IconPathDrawer.drawPathStep38(this)
    IconPathDrawer.drawShape745(this)
    relativeLineTo(-.5f, -2.26f)
    relativeArcTo(3f, 3f, 0f, false, false, -2.93f, -2.35f)
    horizontalTo(17.11f)
    close()
    // The second subpath starts at an offset from the pen position the builder keeps after
    // close(), so it depends on the subpath just closed.
    relativeMoveTo(0.3f, 6.28f)
    relativeLineTo(.5f, -2.27f)
    IconPathDrawer.drawHorizontalCubic301(this)
    relativeLineTo(.5f, 2.27f)
    relativeArcTo(3f, 3f, 0f, false, false, 2.93f, 2.34f)
    IconPathDrawer.drawIconPath417(this)
    IconPathDrawer.drawLongLine3(this)
    IconPathDrawer.drawIcon52(this)
    IconPathDrawer.drawTailShape(this)
    IconPathDrawer.drawPart26(this)
    IconPathDrawer.drawIconPath334(this)
    IconPathDrawer.drawGlyph516(this)
    relativeArcTo(3f, 3f, 0f, false, false, 2.93f, -2.34f)
    close()
    fillType = Path.FillType.WINDING
  }

    init {
      // Must come after the strokePaint declaration, since Kotlin initializes properties and init
      // blocks in source order.
      paints.add(strokePaint)
    }


  /**
   * drawScaled comes first so both paths see its canvas changes; then the filled outline, then the
   * secondary path over it.
   */
  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(rawPathBuilder.path, paint)
    canvas.drawPath(secondaryPathBuilder.path, strokePaint)
  }
}
