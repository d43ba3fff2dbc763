/*
 * Paints four filled layers in a 48-unit square: a base shape held in the inherited pathBuilder
 * and paint, then three opaque white layers. Construction runs in declaration order. The first
 * init builds and styles the base path. Each later Paint and path pair is followed by an init that
 * sets white fill and adds the paint to paints. drawContent scales with 48 and draws base, outer,
 * inner, then dot, so each later layer covers the earlier ones where they overlap. No clip is
 * applied.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class OutlinedStarIcon : PathDrawable() {
  init {
    // Opened here and closed by MethodCollector.o(3401) in the last init block, so the pair
    // brackets every initializer between them.
    MethodCollector.i(3401)
    pathBuilder.apply {
      IconPathDrawer.drawWideCurve2(pathBuilder)
      // Two arcs of radius 20, each spanning a 40-unit vertical chord, first up and then back
      // down, trace a full circle of diameter 40 that ends where it began.
      relativeArcTo(20f, 20f, 0f, true, false, 0f, -40f)
      relativeArcTo(20f, 20f, 0f, false, false, 0f, 40f)
      close()
      // With EVEN_ODD, any area covered by both the circle and the contour before it is left
      // unfilled.
      setFillType(Path.FillType.EVEN_ODD)
    }
    paint.apply {
      style = Paint.Style.FILL
      setColor(0xFFFE2C55.toInt())
    }
  }

  private val outerPaint = Paint()

  private val outerPath = PathBuilder().apply {
    moveTo(34.04f, 30.7f)
    relativeVerticalTo(3.17f)
    relativeArcTo(2.12f, 2.12f, 0f, false, true, -2.3f, 2.12f)
    relativeArcTo(20.92f, 20.92f, 0f, false, true, -9.13f, -3.25f)
    relativeArcTo(20.65f, 20.65f, 0f, false, true, -6.35f, -6.36f)
    arcTo(21f, 21f, 0f, false, true, 13f, 17.19f)
    relativeArcTo(2.12f, 2.12f, 0f, false, true, 2.1f, -2.31f)
    IconPathDrawer.drawIconPath116(this)
    relativeArcTo(2.12f, 2.12f, 0f, false, true, 2.11f, 1.82f)
    relativeCubicTo(0.14f, 1.02f, 0.39f, 2.02f, 0.75f, 2.98f)
    relativeCubicTo(0.29f, 0.78f, 0.1f, 1.65f, -0.48f, 2.24f)
    IconPathDrawer.drawGlyph063(this)
    relativeCubicTo(1.5f, 2.66f, 3.7f, 4.85f, 6.34f, 6.36f)
    relativeLineTo(1.35f, -1.34f)
    relativeArcTo(2.11f, 2.11f, 0f, false, true, 2.23f, -0.48f)
    relativeCubicTo(0.96f, 0.36f, 1.96f, 0.6f, 2.97f, 0.74f)
    // The drawPart48 tail is shared with the stroke path in ClippedWaveIcon.
    IconPathDrawer.drawPart48(this)
    setFillType(Path.FillType.EVEN_ODD)
  }

  init {
    outerPaint.apply {
      style = Paint.Style.FILL
      setColor(0xFFFFFFFF.toInt())
    }
    paints.add(outerPaint)
  }

  private val innerPaint = Paint()

  private val innerPath = PathBuilder().apply {
    moveTo(23.6f, 20.37f)
    relativeArcTo(1f, 1f, 0f, false, true, 1f, -1f)
    relativeArcTo(3.66f, 3.66f, 0f, false, true, 3.67f, 3.69f)
    relativeArcTo(1f, 1f, 0f, false, true, -2f, 0f)
    relativeArcTo(1.7f, 1.7f, 0f, false, false, -1.04f, -1.56f)
    relativeCubicTo(-0.2f, -0.08f, -0.42f, -0.13f, -0.64f, -0.13f)
    IconPathDrawer.drawCornerDot(this)
    // A second contour starts here at (26.35, 13). Like the first, it ends with drawCornerDot.
    moveTo(26.35f, 13.0f)
    relativeArcTo(1f, 1f, 0f, false, true, 1f, -1f)
    relativeArcTo(7.63f, 7.63f, 0f, false, true, 7.07f, 4.74f)
    relativeCubicTo(0.38f, 0.93f, 0.58f, 1.93f, 0.58f, 2.94f)
    IconPathDrawer.drawPathStep47(this)
    arcTo(5.7f, 5.7f, 0f, false, false, 27.35f, 14.0f)
    IconPathDrawer.drawCornerDot(this)
    setFillType(Path.FillType.EVEN_ODD)
  }

  init {
    innerPaint.apply {
      style = Paint.Style.FILL
      setColor(0xFFFFFFFF.toInt())
    }
    paints.add(innerPaint)
  }

  private val dotPaint = Paint()

  private val dotPath = PathBuilder().apply {
    moveTo(24.82f, 16.69f)
    relativeArcTo(1f, 1f, 0f, false, true, 1f, -1f)
    relativeArcTo(5.5f, 5.5f, 0f, false, true, 5.5f, 5.53f)
    relativeArcTo(1f, 1f, 0f, false, true, -2f, 0f)
    relativeArcTo(3.55f, 3.55f, 0f, false, false, -3.5f, -3.53f)
    relativeArcTo(1f, 1f, 0f, false, true, -1f, -1f)
    close()
    setFillType(Path.FillType.EVEN_ODD)
  }

  init {
    dotPaint.apply {
      style = Paint.Style.FILL
      setColor(0xFFFFFFFF.toInt())
    }
    paints.add(dotPaint)
    MethodCollector.o(3401)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3510)
    // The draw order sets the stacking, so dotPath, painted last, sits above the others.
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(outerPath.path, outerPaint)
    canvas.drawPath(innerPath.path, innerPaint)
    canvas.drawPath(dotPath.path, dotPaint)
    MethodCollector.o(3510)
  }
}
