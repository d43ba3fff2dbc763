/*
 * Draws a filled disc with two overlay shapes on top, on a 48-unit grid. The init block builds
 * every path once, and drawContent only replays them. The inherited pathBuilder and paint hold the
 * disc, while warmPath/warmPaint and lightPath/lightPaint hold the overlays. Both overlay paints
 * are also appended to the inherited paints list. drawContent passes 48 to drawScaled, then draws
 * disc, warm and light in that order, so each later shape covers the earlier ones.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class IconCamera3 : PathDrawable() {
  private val warmPaint: Paint
  private val warmPath: PathBuilder
  private val lightPaint: Paint
  private val lightPath: PathBuilder
  init {
    MethodCollector.i(3415);
    // The disc is centred at (24, 24) with radius 24, so it spans exactly 0 to 48 on both axes:
    // the grid every other coordinate here is placed on, and the 48 passed to drawScaled.
    pathBuilder.addCircle(24f, 24f, 24f, Path.Direction.CW)
    paint.style = Paint.Style.FILL
    paint.color = -16095550
    warmPaint = Paint()
    warmPath = PathBuilder().apply {
      moveTo(25.28f, 21.86f)
      relativeArcTo(5.42f, 5.42f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.63f, -2.24f)
      relativeArcTo(5.24f, 5.24f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.03f, -0.36f)
      relativeCubicTo(1.1f, 0f, 2.2f, 0.13f, 3.2f, 0.63f)
      relativeCubicTo(1.5f, 0.74f, 2.2f, 2.04f, 2.55f, 3.59f)
      relativeCubicTo(0.23f, 1.14f, 0.34f, 2.3f, 0.31f, 3.47f)
      relativeVerticalTo(8.47f)
      relativeCubicTo(0f, 0.24f, -0.06f, 0.31f, -0.3f, 0.3f)
      // The IconPathDrawer call appends to this same builder. Every relative command after it is
      // measured from wherever that helper leaves the current point, so changing the helper shifts
      // the rest of this contour.
      IconPathDrawer.drawGlyph025(this)
      relativeCubicTo(-0.26f, 0f, -0.33f, -0.05f, -0.33f, -0.32f)
      relativeVerticalTo(-8.03f)
      relativeCubicTo(0.01f, -0.56f, -0.04f, -1.13f, -0.16f, -1.68f)
      relativeCubicTo(-0.32f, -1.5f, -1.27f, -2.19f, -2.8f, -2.04f)
      relativeCubicTo(-1.52f, 0.16f, -2.36f, 1.04f, -2.57f, 2.69f)
      relativeCubicTo(-0.05f, 0.43f, -0.07f, 0.85f, -0.07f, 1.28f)
      relativeVerticalTo(7.78f)
      relativeCubicTo(0f, 0.27f, -0.07f, 0.33f, -0.33f, 0.33f)
      horizontalTo(20.7f)
      relativeCubicTo(-0.24f, 0f, -0.3f, -0.07f, -0.3f, -0.3f)
      verticalTo(19.97f)
      relativeCubicTo(0f, -0.27f, 0.08f, -0.31f, 0.32f, -0.31f)
      IconPathDrawer.drawGlyph025Alt(this)
      relativeCubicTo(0.27f, 0f, 0.32f, 0.08f, 0.31f, 0.32f)
      relativeVerticalTo(1.84f)
      relativeLineTo(0.09f, 0.04f)
      close()
    }
    warmPath.setFillType(Path.FillType.WINDING)
    warmPaint.style = Paint.Style.FILL
    warmPaint.color = -131330
    paints.add(warmPaint)
    lightPaint = Paint()
    lightPath = PathBuilder().apply {
      moveTo(17.26f, 27.68f)
      IconPathDrawer.drawShape15(this)
      relativeCubicTo(0f, 0.26f, -0.06f, 0.33f, -0.33f, 0.33f)
      relativeHorizontalTo(-4.38f)
      relativeCubicTo(-0.22f, 0f, -0.3f, -0.05f, -0.3f, -0.3f)
      verticalTo(19.96f)
      relativeCubicTo(0f, -0.21f, 0.04f, -0.3f, 0.26f, -0.3f)
      relativeCubicTo(1.48f, 0.02f, 2.96f, 0.02f, 4.44f, 0f)
      relativeCubicTo(0.27f, 0f, 0.3f, 0.1f, 0.3f, 0.32f)
      // Tracing y: verticalTo puts it at 19.96, and the three curves end at 19.66, 19.66 and
      // 19.98. Then 19.98 + 7.71 = 27.69, within 0.01 of the 27.68 this contour opened at, so
      // close() bridges only that gap.
      relativeVerticalTo(7.71f)
      close()
      moveTo(11.88f, 14.55f)
      // The two arcs have radius 2.9 and go 5.78 across and then 5.78 back. Because 5.78 is just
      // under the 5.8 diameter, each arc is almost a half circle, closing a dot centred near
      // (14.77, 14.55).
      relativeArcTo(2.9f, 2.9f, 0f, isMoreThanHalf = true, isPositiveArc = true, 5.78f, 0f)
      relativeArcTo(2.9f, 2.9f, 0f, isMoreThanHalf = false, isPositiveArc = true, -5.78f, 0f)
      close()
    }
    lightPath.setFillType(Path.FillType.WINDING)
    lightPaint.style = Paint.Style.FILL
    lightPaint.color = -131586
    paints.add(lightPaint)
    MethodCollector.o(3415);
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3525);
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    // Each drawPath paints over what is already there, so the disc must come first and the light
    // shapes last.
    canvas.drawPath(warmPath.path, warmPaint)
    canvas.drawPath(lightPath.path, lightPaint)
    MethodCollector.o(3525);
  }
}
