/*
 * Builds two fixed vector outlines, with coordinates inside 0..48 (the same 48 passed to
 * drawScaled), and paints one over the other. The inherited rawPathBuilder is filled in the first
 * init block. rawPathBuilder45 is built in its own property initializer. Both mix inline SVG-style
 * commands with IconPathDrawer helpers that append to the same builder in call order. drawContent
 * calls drawScaled first, then draws the inherited-builder path with the inherited paint and the
 * second path with strokePaint on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Kotlin runs the init blocks and property initializers below in the order written, after the
 * PathDrawable constructor, so rawPathBuilder already exists when the first init appends to it and
 * strokePaint exists before the second init adds it to paints.
 */
class DualPathIcon4 : PathDrawable() {

  init {
    rawPathBuilder.apply {
      // As the first command, the relative move is measured from the origin as in SVG path data,
      // putting the pen at (29.3, 33.7); the line then reaches (27.16, 35.84).
      relativeMoveTo(29.3f, 33.7f)
      relativeLineTo(-2.14f, 2.14f)
      // The chord from (27.16, 35.84) to (36, 44.7) is about 12.52 long, twice the 6.26 radius, so
      // the arc is close to a half circle and the arc flags barely change its shape.
      arcTo(6.26f, 6.26f, 0f, false, false, 36f, 44.7f)
      // Helper calls take the builder itself and continue from its current point, so moving or
      // removing one shifts every relative command after it.
      IconPathDrawer.drawIcon631(this)
      relativeArcTo(.81f, .81f, 0f, false, false, 0f, -1.14f)
      IconPathDrawer.drawStepCorner(this)
      IconPathDrawer.drawDiagonalTick4(this)
      // The offset (-4.76, -4.76) is about 6.73 long, the diameter for radius 3.37, so this is
      // again roughly a half circle; the second subpath repeats the same size with the large-arc
      // flag set and sweep cleared.
      relativeArcTo(3.37f, 3.37f, 0f, false, true, -4.76f, -4.76f)
      IconPathDrawer.drawIcon631(this)
      IconPathDrawer.drawSmallCurveTail(this)
      IconPathDrawer.drawArcTailB(this)
      // close() ends the first subpath; the absolute moveTo that follows starts the second at a
      // fixed point, independent of where the helpers left the pen.
      close()
      moveTo(41.34f, 39.36f)
      relativeArcTo(.81f, .81f, 0f, false, true, -1.14f, 0f)
      IconPathDrawer.drawDotDash(this)
      relativeArcTo(.81f, .81f, 0f, false, true, 0f, -1.15f)
      IconPathDrawer.drawIcon631(this)
      relativeArcTo(3.37f, 3.37f, 0f, true, false, -4.76f, -4.76f)
      IconPathDrawer.drawDiagonalTick4(this)
      // a.81.81 0 0 1-1.15 0
      relativeArcTo(.81f, .81f, 0f, false, true, -1.15f, 0f)
      IconPathDrawer.drawDotDash(this)
      relativeArcTo(.81f, .81f, 0f, false, true, 0f, -1.14f)
      IconPathDrawer.drawIcon631(this)
      // The offset (8.85, 8.85) spans about 12.52, the diameter for radius 6.26, so this large arc
      // matches the near-half-circle of the first subpath's absolute arc.
      relativeArcTo(6.26f, 6.26f, 0f, true, true, 8.85f, 8.85f)
      IconPathDrawer.drawDiagonalTick4(this)
      close()
      // Under the non-zero winding rule, a region enclosed by both subpaths is left unfilled only
      // if they wind in opposite directions.
      fillType = Path.FillType.WINDING
    }
  }

  /**
   * Created with Paint() defaults and not configured in this class; the second init block hands it
   * to the inherited paints list, and drawContent uses it only for the second path.
   */
  private val strokePaint = Paint()

  /**
   * Built in its property initializer, so it is complete before the later init block and
   * drawContent run.
   */
  private val rawPathBuilder45 = PathBuilder().apply {
    // Trace: the 0.81 arc drops to (32.15, 38.8), the line reaches (33.05, 39.7), the cubic (34.2,
    // 39.7) and the 4.3 diagonal (38.5, 35.4) before the helper; the closing arc and the opposite
    // 4.3 diagonal run back to form a small closed shape.
    moveTo(32.15f, 37.65f)
    // a.81.81 0 0 0 0 1.15
    relativeArcTo(.81f, .81f, 0f, false, false, 0f, 1.15f)
    relativeLineTo(.9f, .9f)
    relativeCubicTo(.32f, .31f, .83f, .31f, 1.15f, 0f)
    relativeLineTo(4.3f, -4.3f)
    IconPathDrawer.drawSmallCurveTail(this)
    // a.81.81 0 0 0-1.15 0
    relativeArcTo(.81f, .81f, 0f, false, false, -1.15f, 0f)
    // l-4.3 4.3
    relativeLineTo(-4.3f, 4.3f)
    close()
    // From (35.41, 2) the cubic and short line reach (38.06, 2.82), and the 5.41 arc then ends at
    // (39.8, 5.12).
    moveTo(35.41f, 2f)
    relativeCubicTo(.84f, 0f, 1.66f, .22f, 2.38f, .65f)
    relativeLineTo(.27f, .17f)
    // a5.41 5.41 0 0 1 1.74 2.3
    relativeArcTo(5.41f, 5.41f, 0f, false, true, 1.74f, 2.3f)
    IconPathDrawer.drawDiagonalLine5(this)
    relativeCubicTo(.42f, 1.09f, .47f, 2.28f, .14f, 3.4f)
    // a4.53 4.53 0 0 1-1.85 2.7
    relativeArcTo(4.53f, 4.53f, 0f, false, true, -1.85f, 2.7f)
    // a6.43 6.43 0 0 1-4.14 1.06
    relativeArcTo(6.43f, 6.43f, 0f, false, true, -4.14f, 1.06f)
    relativeLineTo(-.37f, -.04f)
    // a5.64 5.64 0 0 1-2.96-1.46
    relativeArcTo(5.64f, 5.64f, 0f, false, true, -2.96f, -1.46f)
    // a1.42 1.42 0 0 0-1.8-.1
    relativeArcTo(1.42f, 1.42f, 0f, false, false, -1.8f, -0.1f)
    relativeLineTo(-.16f, .13f)
    IconPathDrawer.drawOffsetArc(this)
    relativeCubicTo(-.25f, -.24f, -.6f, -.38f, -.99f, -.38f, )
    // c-.33 0-.63.1-.87.28
    relativeCubicTo(-.33f, .0f, -.63f, .1f, -.87f, .28f)
    // l-.14.12
    relativeLineTo(-.14f, .12f,)
    IconPathDrawer.drawShape394(this)
    relativeLineTo(-.26f, -.23f)
    IconPathDrawer.drawCurveLeft(this)
    relativeArcTo(5.63f, 5.63f, 0f, false, true, -2.64f, 1.4f)
    relativeLineTo(-.37f, .06f)
    IconPathDrawer.drawFadeCurve(this)
    relativeArcTo(6.06f, 6.06f, 0f, false, true, -3.16f, -1.02f,)
    // c-1-.8-1.46-1.92-1.72-2.81
    relativeCubicTo(-1f, -0.8f, -1.46f, -1.92f, -1.72f, -2.81f)
    // c-.26-.9-.17-2.56.19-3.45L4 5.14
    relativeCubicTo(-.26f, -.9f, -.17f, -2.56f, .19f, -3.45f)
    // These absolute lineTo and arcTo calls pin the outline to fixed coordinates, so any drift in
    // the preceding relative steps and helpers does not carry past this point.
    lineTo(4f, 5.14f)
    arcTo(4.9f, 4.9f, 0f, false, true, 5.5f, 3.0f)
    IconPathDrawer.appendSmallSlant(this)
    arcTo(4.7f, 4.7f, 0f, false, true, 8.4f, 2.0f)
    IconPathDrawer.drawPath03(this)
    close()
    // This relative move starts the third subpath from wherever the builder places the pen after
    // close(), so it depends on the subpath just closed.
    relativeMoveTo(-13.6f, 15.8f)
    // c.33 0 .63.11.87.29
    relativeCubicTo(.33f, 0f, .63f, .11f, .87f, .29f)
    IconPathDrawer.drawDiagonalBlock(this)
    relativeLineTo(.23f, -.2f)
    relativeLineTo(.16f, -.14f,)
    relativeArcTo(1.42f, 1.42f, 0f, false, true, 1.8f, 0.11f)
    relativeCubicTo(.73f, .7f, 1.65f, 1.17f, 2.63f, 1.4f)
    IconPathDrawer.drawSlopeMark(this)
    relativeArcTo(8.39f, 8.39f, 0f, false, false, 2.62f, -0.53f)
    IconPathDrawer.drawShape83(this)
    IconPathDrawer.drawEdgeSegment(this)
    relativeCubicTo(.0f, .59f, -.52f, 1.05f, -1.11f, 1.06f)
    // a9.47 9.47 0 0 0-6.56 2.78l-7.78 7.78
    relativeArcTo(9.47f, 9.47f, 0f, false, false, -6.56f, 2.78f)
    relativeLineTo(-7.78f, 7.78f)
    relativeArcTo(9.5f, 9.5f, 0f, false, false, -2.6f, 8.56f)
    relativeCubicTo(.13f, .68f, -.36f, 1.37f, -1.05f, 1.37f)
    // horizontalTo sets an absolute x of 8.06 and keeps the current y.
    horizontalTo(8.06f)
    IconPathDrawer.drawIcon39(this)
    relativeArcTo(.72f, .72f, 0f, false, true, .9f, -.7f)
    relativeLineTo(.1f, .04f)
    relativeLineTo(.21f, .09f)
    relativeCubicTo(.44f, .19f, .74f, .32f, 1.47f, .38f)
    relativeLineTo(.36f, .03f)
    IconPathDrawer.drawArcThird(this)
    relativeLineTo(.34f, -.03f)
    relativeLineTo(.33f, -.04f)
    relativeLineTo(.37f, -.07f)
    relativeCubicTo(.99f, -.22f, 1.9f, -0.7f, 2.64f, -1.39f)
    relativeCubicTo(.24f, -.23f, .59f, -.37f, .96f, -.37f)
    relativeCubicTo(.3f, .0f, .6f, .1f, .83f, .26f)
    relativeLineTo(.13f, .11f)
    relativeLineTo(.26f, .23f)
    IconPathDrawer.drawSunburstArc(this)
    relativeCubicTo(.24f, -.18f, .54f, -.29f, .87f, -.29f)
    close()
    fillType = Path.FillType.WINDING
  }

  init {
    // Must stay below the strokePaint declaration, since Kotlin initializes properties and init
    // blocks in source order.
    paints.add(strokePaint)
  }

  /**
   * drawScaled runs before either drawPath, so whatever it applies to the canvas covers both
   * paths; the second path is drawn last and covers the first where they overlap.
   */
  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(rawPathBuilder.path, paint)
    canvas.drawPath(rawPathBuilder45.path, strokePaint)
  }
}
