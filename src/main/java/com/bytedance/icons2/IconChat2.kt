/*
 * Draws a filled disc on a 48-unit grid with one white shape on top. Both paths are built once in
 * init and only replayed by drawContent. The disc uses the inherited pathBuilder and paint, and
 * whitePaint is also added to the inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class IconChat2 : PathDrawable() {
  private val whitePaint: Paint
  private val whitePath: PathBuilder
  init {
    MethodCollector.i(3423);
    pathBuilder.addCircle(24f, 24f, 24f, Path.Direction.CW)
    paint.style = Paint.Style.FILL
    paint.color = -50314
    whitePaint = Paint()
    whitePath = PathBuilder().apply {
      moveTo(19.57f, 15.18f)
      relativeCubicTo(0.34f, 0.06f, 2.56f, 0.5f, 4.58f, 2.64f)
      relativeArcTo(8.72f, 8.72f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.58f, -2.64f)
      relativeCubicTo(0.53f, -0.09f, 1.2f, -0.11f, 1.55f, -0.11f)
      relativeCubicTo(2.58f, 0f, 4.8f, 1.83f, 5.7f, 4.28f)
      // The outline is mirror-symmetric about x = 24.15. It runs from (19.57, 15.18) to a notch at
      // (24.15, 17.82), out to (35.98, 19.35), down to a tip near (24.23, 36.72), and back up
      // through (12.32, 19.35).
      relativeCubicTo(3.16f, 8.55f, -10.55f, 16.68f, -11.75f, 17.37f)
      // This 0.15-radius arc spans only 0.16 units across the bottom tip, so the two long curves
      // meet through a tiny arc rather than a sharp corner.
      relativeArcTo(0.15f, 0.15f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.16f, 0f)
      relativeCubicTo(-1.2f, -0.69f, -14.91f, -8.82f, -11.75f, -17.37f)
      relativeCubicTo(0.9f, -2.45f, 3.12f, -4.28f, 5.7f, -4.28f)
      relativeCubicTo(0.34f, 0f, 1.02f, 0.02f, 1.55f, 0.11f)
      close()
    }
    whitePath.setFillType(Path.FillType.WINDING)
    whitePaint.style = Paint.Style.FILL
    whitePaint.color = -1
    paints.add(whitePaint)
    MethodCollector.o(3423);
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3473);
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(whitePath.path, whitePaint)
    MethodCollector.o(3473);
  }
}
