/*
 * Draws a 48-unit icon in three steps: a clip contour restricts the canvas, then an even-odd
 * contour and a white contour are painted inside it. All three paths are built once, during
 * construction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class MaskedBadgeIcon : PathDrawable() {

  private val clipPaint = Paint()

  /**
   * Used only as the clip region in drawContent; it is never painted itself.
   */
  private val clipPath = PathBuilder().apply {
    IconPathDrawer.run {
      drawPath10(this@apply)
    }

    fillType = Path.FillType.WINDING
  }

  /**
   * Declared above redPath because that initializer styles it; Kotlin runs initializers in
   * declaration order, so a later declaration would still be null there.
   */
  private val redPaint = Paint()

  private val redPath = PathBuilder().apply {
    IconPathDrawer.run {
      drawRingWithBar(this@apply)
    }
    // EVEN_ODD leaves areas covered by two overlapping contours unfilled, so overlaps become
    // holes.
    fillType = Path.FillType.EVEN_ODD

    redPaint.style = Paint.Style.FILL
    redPaint.color = 0xFFFBE300.toInt()
    paints += redPaint
  }

  private val badgePaint = Paint()

  private val badgePath = PathBuilder().apply {
    moveTo(17f, 25f)

    IconPathDrawer.run {
      drawStepCorner2(this@apply)
      traceIconPath54(this@apply)
    }
    relativeCubicTo(-0.03f, 13.14f, -0.6f, 17.3f, -6.26f, 22.36f)
    relativeArcTo(0.98f, 0.98f, 0f, false, true, -1.39f, -0.09f)
    lineTo(19.7f, 33.3f)
    relativeArcTo(1.04f, 1.04f, 0f, false, true, 0.1f, -1.47f)
    arcTo( 8.7f, 8.7f, 0f,false, false, 23f, 26f)
    IconPathDrawer.run {
      drawBadgeFinalSegment(this@apply)
    }

    close()
    fillType = Path.FillType.WINDING

    badgePaint.style = Paint.Style.FILL
    badgePaint.color = Color.WHITE
    paints += badgePaint
  }

  override fun drawContent(canvas: Canvas) {
    canvas.drawScaled(48f)
    // Set before both draws so it masks the even-odd path and the white path alike.
    canvas.clipPath(clipPath.path)
    canvas.drawPath(redPath.path, redPaint)
    canvas.drawPath(badgePath.path, badgePaint)
  }
}
