/*
 * Fills two layered shapes inside a 48-unit square, both cut to a shared clip outline.
 * Construction runs in declaration order: first the clip path, then the wave path and its paint,
 * then the stroke path and its paint. Each extra paint is added to the inherited paints
 * collection. drawContent scales with 48, sets the clip, then fills the wave before the stroke
 * path, so the stroke path lies on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedWaveIcon : PathDrawable() {

  init {
    MethodCollector.i(3402)
  }

  private val clipPaint = Paint()

  private val clipPath = PathBuilder().apply {
    IconPathDrawer.drawPath10(this)
    setFillType(Path.FillType.WINDING)
  }

  private val wavePaint = Paint()

  private val wavePath = PathBuilder().apply {
    IconPathDrawer.drawRingWithBar(this)
    // Under EVEN_ODD, any area enclosed by an even number of contours stays unfilled, so nested
    // contours show as holes.
    setFillType(Path.FillType.EVEN_ODD)
  }

  init {
    wavePaint.apply {
      style = Paint.Style.FILL
      setColor(0xFF0BE09B.toInt())
    }
    paints.add(wavePaint)
  }

  private val strokePaint = Paint()

  /**
   * This path is filled rather than stroked, because strokePaint uses Paint.Style.FILL.
   */
  private val strokePath = PathBuilder().apply {
    moveTo(34.54f, 29.72f)
    relativeVerticalTo(3.18f)
    arcTo(2.11f, 2.11f, 0f, false, true, 32.23f, 35f)
    relativeArcTo(21f, 21f, 0f, false, true, -9.15f, -3.25f)
    relativeArcTo(20.65f, 20.65f, 0f, false, true, -6.36f, -6.34f)
    relativeCubicTo(-1.79f, -2.76f, -2.9f, -5.9f, -3.25f, -9.18f)
    relativeArcTo(2.11f, 2.11f, 0f, false, true, 2.1f, -2.3f)
    IconPathDrawer.drawIconPath106(this)
    relativeArcTo(2.12f, 2.12f, 0f, false, true, 2.12f, 1.82f)
    relativeCubicTo(0.13f, 1.01f, 0.38f, 2.01f, 0.74f, 2.97f)
    relativeCubicTo(0.29f, 0.77f, 0.1f, 1.65f, -0.48f, 2.23f)
    relativeLineTo(-1.34f, 1.35f)
    relativeCubicTo(1.5f, 2.64f, 3.7f, 4.84f, 6.36f, 6.34f)
    relativeLineTo(1.34f, -1.34f)
    relativeArcTo(2.12f, 2.12f, 0f, false, true, 2.24f, -0.48f)
    relativeCubicTo(0.96f, 0.36f, 1.96f, 0.61f, 2.98f, 0.74f)
    // The drawPart48 tail is shared with the outer path in OutlinedStarIcon.
    IconPathDrawer.drawPart48(this)
    setFillType(Path.FillType.EVEN_ODD)
  }

  init {
    strokePaint.apply {
      style = Paint.Style.FILL
      setColor(0xFFFFFFFF.toInt())
    }
    paints.add(strokePaint)
    MethodCollector.o(3402)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3511)
    drawScaled(canvas, 48f)
    // The clip comes first, so both paths drawn after it are cut to the clip outline.
    canvas.clipPath(clipPath.path)
    canvas.drawPath(wavePath.path, wavePaint)
    canvas.drawPath(strokePath.path, strokePaint)
    MethodCollector.o(3511)
  }
}
