/*
 * Builds one non-zero-winding path in the constructor and paints it with the inherited paint after
 * drawScaled with 48. The outer subpath has four diagonal edges and rounded corners, such as the
 * left corner between (8.37, 21.5) and (8.37, 35.18). The second subpath is a narrower diagonal
 * band in the lower-left part.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class SettingsIcon4 : PathDrawable() {
  init {
    MethodCollector.i(3135)
    pathBuilder.apply {
      moveTo(23.31f, 6.55f)
      lineTo(8.37f, 21.5f)
      relativeCubicTo(-0.95f, 0.94f, -1.73f, 1.73f, -2.32f, 2.42f)
      // These three arcs round the left corner: from (6.05, 23.92) to (4.65, 26.25), straight down
      // 4.18 to (4.65, 30.43), then out to (6.05, 32.76).
      relativeArcTo(6.9f, 6.9f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.4f, 2.33f)
      relativeArcTo(6.75f, 6.75f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 4.18f)
      relativeArcTo(6.9f, 6.9f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.4f, 2.33f)
      relativeCubicTo(0.59f, 0.7f, 1.37f, 1.48f, 2.32f, 2.42f)
      relativeLineTo(2.0f, 2.0f)
      relativeCubicTo(0.95f, 0.95f, 1.73f, 1.74f, 2.43f, 2.32f)
      relativeCubicTo(0.2f, 0.18f, 0.4f, 0.35f, 0.62f, 0.5f)
      IconPathDrawer.drawIconPath137(this)
      IconPathDrawer.drawGlyphRt(this)
      relativeCubicTo(0.22f, -0.15f, 0.43f, -0.32f, 0.63f, -0.5f)
      relativeCubicTo(0.7f, -0.58f, 1.48f, -1.37f, 2.43f, -2.32f)
      // Start of the right corner, which is rounded the same way through (41.32, 19.82) and
      // (42.72, 17.48) up to (42.72, 13.31).
      lineTo(39.0f, 22.24f)
      relativeCubicTo(0.95f, -0.95f, 1.73f, -1.73f, 2.32f, -2.42f)
      relativeArcTo(6.9f, 6.9f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.4f, -2.34f)
      relativeArcTo(6.75f, 6.75f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, -4.17f)
      relativeArcTo(6.9f, 6.9f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.4f, -2.33f)
      relativeCubicTo(-0.59f, -0.7f, -1.37f, -1.48f, -2.32f, -2.43f)
      IconPathDrawer.drawDiagonalCut2(this)
      // A 44.48 radius over a chord of about 3.35 bows by only about 0.03 units, so this acts as a
      // nearly straight edge.
      relativeArcTo(44.48f, 44.48f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -2.42f, -2.32f)
      relativeArcTo(6.9f, 6.9f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -2.34f, -1.4f)
      relativeArcTo(6.75f, 6.75f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -4.17f, 0.0f)
      relativeArcTo(6.9f, 6.9f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -2.33f, 1.4f)
      relativeCubicTo(-0.7f, 0.59f, -1.48f, 1.37f, -2.43f, 2.32f)
      close()
      // The inner subpath goes up-right to (13.45, 21.37), takes a straight edge down-right to
      // (24.19, 32.1), then comes back, turning the opposite way to the outer subpath's shown
      // points. Under WINDING, only a subpath wound opposite to its container is left unfilled.
      moveTo(7.98f, 27.33f)
      relativeCubicTo(0.09f, -0.26f, 0.27f, -0.59f, 0.74f, -1.14f)
      relativeCubicTo(0.48f, -0.58f, 1.16f, -1.26f, 2.17f, -2.27f)
      relativeLineTo(2.56f, -2.55f)
      lineTo(24.19f, 32.1f)
      relativeLineTo(-2.56f, 2.56f)
      relativeArcTo(43.03f, 43.03f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -2.26f, 2.18f)
      relativeCubicTo(-0.56f, 0.47f, -0.89f, 0.65f, -1.15f, 0.73f)
      // Bottom tip, running from (18.22, 37.57) to (16.21, 37.57) and bulging down by its 0.22
      // control offsets.
      relativeCubicTo(-0.65f, 0.22f, -1.36f, 0.22f, -2.01f, 0.0f)
      relativeCubicTo(-0.26f, -0.08f, -0.6f, -0.26f, -1.15f, -0.73f)
      relativeArcTo(42.99f, 42.99f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -2.27f, -2.18f)
      IconPathDrawer.appendDiagonalNeg19(this)
      relativeArcTo(43.03f, 43.03f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -2.17f, -2.27f)
      relativeArcTo(3.52f, 3.52f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.74f, -1.15f)
      relativeArcTo(3.25f, 3.25f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, -2.0f)
      close()
      setFillType(Path.FillType.WINDING)
    }
    MethodCollector.o(3135)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3191)
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(3191)
  }
}
