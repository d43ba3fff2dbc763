/*
 * Draws a 48-unit circular badge: the inherited path is a full circle of radius 24 centred at (24,
 * 24), and three white overlay paths are drawn over it. Each overlay mixes inline commands with
 * shared segments from IconPathDrawer, so each segment starts wherever the previous command left
 * the pen. Property initializers and init blocks run top to bottom, which fixes the order in which
 * paints are appended.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class OrangeBadgeIcon : PathDrawable() {
  init {
    pathBuilder.addCircle(24f, 24f, 24f, Path.Direction.CW)
    paint.apply {
      style = Paint.Style.FILL
      color = 0xFFFE2C55.toInt()
    }
  }

  private val fooPaint = Paint()

  private val fooPath = PathBuilder()
      .apply {
        IconPathDrawer.run {
          drawRect17x11(this@apply)
          drawWedgeTip(this@apply)
          drawShape53(this@apply)
        }
        relativeCubicTo(0f, 0.22f, 0.14f, 0.41f, 0.36f, 0.48f)
        relativeLineTo(1f, 0.3f)

        relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.64f, -0.48f)

        IconPathDrawer.run {
          drawShape124(this@apply)
        }
        relativeVerticalTo(7.93f)
        relativeCubicTo(0f, 0.33f, 0.32f, 0.57f, 0.64f, 0.48f)
        relativeLineTo(1f, -0.3f)

        relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.36f, -0.48f)

        IconPathDrawer.run {
          drawBadgeOutlineTail(this@apply)
          finishBadgeOutline(this@apply)
        }
        fillType = Path.FillType.WINDING
      }

  /**
   * Runs after fooPath is built; fooPaint is declared above, so it already exists here.
   */
  init {
    fooPaint.style = Paint.Style.FILL
    fooPaint.color = Color.WHITE

    paints += fooPaint
  }

  private val barPaint = Paint()

  private val barPath = PathBuilder().apply {
    moveTo(19.5f, 15f)

    IconPathDrawer.run {
      drawIconPart66(this@apply)
      drawTickMark4(this@apply)
      drawTickedCorner(this@apply)
      drawNotchBottom(this@apply)
    }
    // Starts a second subpath, so it does not depend on where the first one ended.
    moveTo(19f, 19.5f)

    IconPathDrawer.run {
      drawSegment70(this@apply)
      traceTine(this@apply)

      drawBulbCurve2(this@apply)
      drawLineNeg4(this@apply)
      drawPath89(this@apply)
    }
    fillType = Path.FillType.WINDING

    barPaint.style = Paint.Style.FILL
    barPaint.color = Color.WHITE
    paints += barPaint
  }

  private val quotePaint = Paint()

  private val quotePath = PathBuilder().apply {
    moveTo(12.34f, 21.48f)
    // Worked: from (12.34, 21.48) to (24, 25.63), then 11.66 right and 4.15 up reaches (35.66,
    // 21.48), so the outer chevron is mirrored about x = 24.
    lineTo(24f, 25.63f)
    relativeLineTo(11.66f, -4.15f)
    relativeArcTo(1f, 1f, 0f, false, true, 1.34f, 0.94f)
    IconPathDrawer.run {
      drawGlyph530(this@apply)
      drawQuoteEdge(this@apply)
    }
    verticalTo(22.42f)

    // Ends 0.94 above y 22.42, at y 21.48, the contour's starting height.
    relativeArcTo(1f, 1f, 0f, false, true, 1.34f, -0.94f)
    close()

    relativeMoveTo(0.66f, 2.36f)
    // The inner chevron spans 22 units with depth 3.91, just inside the outer 23.32 units with
    // depth 4.15, so EVEN_ODD cuts it out as a hole.
    relativeLineTo(11f, 3.91f)
    relativeLineTo(11f, -3.91f)

    IconPathDrawer.run {
      drawQuoteInnerEdge(this@apply)
      drawQuoteInnerSide(this@apply)
    }
    verticalTo(23.84f)
    close()
    fillType = Path.FillType.EVEN_ODD

    quotePaint.style = Paint.Style.FILL
    quotePaint.color = Color.WHITE
    paints += quotePaint
  }

  override fun drawContent(canvas: Canvas) {
    canvas.drawScaled(48f)
    // Circle first, then the overlays; each later draw covers the earlier ones.
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(fooPath.path, fooPaint)
    canvas.drawPath(barPath.path, barPaint)
    canvas.drawPath(quotePath.path, quotePaint)
  }
}
