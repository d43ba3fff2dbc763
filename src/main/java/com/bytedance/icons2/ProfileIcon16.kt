/*
 * Draws a 48-unit icon: a yellow rounded square from 4 to 44 with corner radius 5, and one black
 * even-odd path over it. That path's first contour is a rounded bubble shape; the later contours
 * sit inside it, so even-odd filling turns them into cut-outs through which the square shows.
 * Relative commands chain from the current point, so inserting or removing one command shifts
 * every later segment of the same contour.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ProfileIcon16 : PathDrawable() {
  init {
    pathBuilder.addRoundRect(
      RectF(4f, 4f, 44f, 44f),
      5f,
      5f,
      Path.Direction.CW
    )

    paint.run {
      style = Paint.Style.FILL
      color = 0xFFFFE812.toInt()
    }
  }

  private val fooPaint = Paint()

  private val fooPath = PathBuilder().apply {
    moveTo(7.75f, 22.44f)

    // Worked: from (7.75, 22.44) the first two curves reach (24, 9.62) and then (40.25, 22.44), so
    // the bubble is 32.5 units wide and centred on x = 24.
    relativeCubicTo(0f,-7.08f, 7.28f, -12.82f, 16.25f, -12.82f)
    relativeCubicTo(8.97f, 0f, 16.25f, 5.74f, 16.25f, 12.82f)
    relativeCubicTo(0f, 7.07f, -7.28f, 12.81f, -16.25f, 12.81f)
    // Starts at (24, 35.25), the bubble's lowest point on the centre line, reached by the third
    // curve.
    relativeCubicTo(-0.98f, 0f, -1.95f, -0.07f, -2.89f, -0.2f)
    relativeCubicTo(-0.93f, 0.66f, -6.35f, 4.46f, -6.86f, 4.54f)
    relativeCubicTo(0f, 0f, -0.21f, 0.08f, -0.39f, -0.03f)
    relativeCubicTo(-0.18f, -0.1f, -0.15f, -0.38f, -0.15f, -0.38f)
    relativeCubicTo(0.06f, -0.36f, 1.4f, -5.03f, 1.66f, -5.89f)
    relativeCubicTo(-4.58f, -2.26f, -7.62f, -6.28f, -7.62f, -10.85f)
    close()

    moveTo(14.08f,26f)
    relativeCubicTo( 0f, 0.5f, 0.42f,0.9f, 0.94f, 0.9f)
    relativeCubicTo( 0.51f, 0f, 0.93f, -0.4f, 0.93f, -0.9f)
    relativeVerticalTo(-5.56f)
    IconPathDrawer.run {
      drawArcShort(this@apply)
    }
    // Radius 0.92 with a 1.84 offset makes this arc and the matching one below exactly half
    // circles.
    relativeArcTo( 0.92f, 0.92f, 0f, false, false, 0f, -1.84f)
    IconPathDrawer.run {
      drawShape59(this@apply)
    }
    relativeArcTo( 0.92f, 0.92f, 0f, false, false, 0f, 1.84f)
    IconPathDrawer.run {
      drawLetterStroke(this@apply)
      drawPathPart51(this@apply)
    }
    // Moves without closing first, so a new contour begins relative to the last point.
    relativeMoveTo(8.38f, 0.47f)
    relativeCubicTo( 0.09f, 0.26f, 0.39f, 0.42f, 0.78f, 0.42f)
    relativeCubicTo( 0.2f, 0f, 0.4f, -0.05f, 0.6f, -0.13f)
    relativeCubicTo( 0.25f, -0.12f, 0.5f, -0.45f, 0.21f, -1.33f)
    relativeLineTo(-2.24f, -5.9f)

    relativeArcTo( 1.41f, 1.41f, 0f, false, false, -1.25f, -0.93f)
    relativeCubicTo( -0.6f, 0.01f, -1.09f, 0.48f, -1.25f, 0.92f)
    relativeLineTo(-2.24f, 5.9f)
    relativeCubicTo( -0.28f, 0.9f, -0.04f, 1.22f, 0.22f, 1.34f)
    relativeCubicTo( 0.19f, 0.08f, 0.4f, 0.13f, 0.6f, 0.13f)
    relativeCubicTo( 0.39f, 0f, 0.69f, -0.16f, 0.78f, -0.42f)
    relativeLineTo(0.46f, -1.21f)
    IconPathDrawer.run {
      drawPath64(this@apply)
    }
    relativeLineTo(0.47f, 1.21f)

    close()

    relativeMoveTo(-1.9f, -5.53f)
    relativeLineTo(0.94f, 2.66f)
    IconPathDrawer.run {
      appendArcNeg187(this@apply)
    }
    relativeLineTo(0.93f, -2.66f)

    close()

    relativeMoveTo(4.1f,4.96f)
    relativeCubicTo( 0f, 0.48f, 0.4f,0.86f, 0.9f, 0.86f)
    IconPathDrawer.run {
      drawPathStep14(this@apply)
    }
    relativeCubicTo( 0.5f, 0f, 0.9f, -0.38f, 0.9f, -0.86f)
    relativeCubicTo( 0f, -0.47f, -0.4f, -0.86f, -0.9f, -0.86f)
    IconPathDrawer.run {
      traceEdge(this@apply)
    }

    IconPathDrawer.run {
      drawShape162(this@apply)
    }
    relativeArcTo( 0.95f, 0.95f, 0f, false, false, -0.95f, -0.94f)

    relativeArcTo( 0.95f, 0.95f, 0f, false, false, -0.96f, 0.94f)

    relativeVerticalTo(6.36f)

    close()

    relativeMoveTo(5.17f,0.05f)
    // Half circle: the 1.88 offset is twice the 0.94 radius, and the matching arc near the end of
    // this contour crosses back the same distance.
    relativeArcTo( 0.94f, 0.94f, 0f, false, false, 1.88f, 0f)
    IconPathDrawer.run {
      drawGlyph053(this@apply)
    }
    relativeLineTo(0.32f, -0.32f)
    relativeLineTo(2.2f, 2.91f)
    relativeArcTo( 0.93f, 0.93f, 0f, false, false, 1.32f, 0.19f)
    relativeArcTo( 0.93f, 0.93f, 0f, false, false, 0.18f, -1.32f)
    relativeLineTo(-2.3f, -3.05f)
    relativeLineTo(2.13f, -2.14f)
    relativeArcTo( 0.73f, 0.73f, 0f, false, false, 0.2f, -0.57f)
    relativeArcTo(0.92f,0.92f, 0f, false, false, -0.27f, -0.6f)
    relativeArcTo(0.92f,0.92f, 0f, false, false, -0.65f, -0.27f)
    relativeCubicTo( -0.2f, 0f, -0.38f, 0.07f, -0.52f, 0.2f)
    relativeLineTo(-2.61f, 2.62f)
    relativeVerticalTo(-2.01f)
    // Returns 1.88 left across a half circle, then moves 6.41 down before closing the contour.
    relativeArcTo( 0.94f, 0.94f, 0f, false, false, -1.88f, 0f)
    relativeVerticalTo(6.41f)
    close()

    // EVEN_ODD is what turns each inner contour into a hole; under WINDING they would fill solid
    // unless wound opposite to the bubble.
    fillType = Path.FillType.EVEN_ODD

    fooPaint.style = Paint.Style.FILL
    fooPaint.color = Color.BLACK

    paints += fooPaint
  }

  override fun drawContent(canvas: Canvas) {
    canvas.drawScaled(48f)
    canvas.drawPath(pathBuilder.path, paint)
    // Background first, so the black path lands on top of it.
    canvas.drawPath(fooPath.path, fooPaint)
  }
}
