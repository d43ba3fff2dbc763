/*
 * Draws a clipped icon from four paths built once in init: a clip region, an even-odd teal shape
 * and two white overlays. drawContent passes 48 to drawScaled, sets the clip, then paints teal,
 * white and white detail in that order. Later shapes therefore cover earlier ones, and nothing
 * falls outside the clip. Most of the geometry comes from IconPathDrawer helpers that append to
 * the builder passed in, so editing a helper changes every icon that calls it. The clip and teal
 * helpers are also used by IconProfile.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class IconLink5 : PathDrawable() {
  private val clipPaint: Paint
  private val clipPath: PathBuilder
  private val tealPaint: Paint
  private val tealPath: PathBuilder
  private val whitePaint: Paint
  private val whitePath: PathBuilder
  private val whiteDetailPaint: Paint
  private val whiteDetailPath: PathBuilder
  init {
    MethodCollector.i(3418);
    clipPaint = Paint()
    clipPath = PathBuilder().apply {
      IconPathDrawer.drawPath10(this)
    }
    clipPath.setFillType(Path.FillType.WINDING)
    tealPaint = Paint()
    tealPath = PathBuilder().apply {
      IconPathDrawer.drawRingWithBar(this)
    }
    // EVEN_ODD leaves any area covered an even number of times unfilled. Overlapping contours from
    // the helper therefore cut holes instead of merging, unlike the WINDING paths below.
    tealPath.setFillType(Path.FillType.EVEN_ODD)
    tealPaint.style = Paint.Style.FILL
    tealPaint.color = -13732355
    paints.add(tealPaint)
    whitePaint = Paint()
    whitePath = PathBuilder().apply {
      moveTo(17.1f, 21.7f)
      IconPathDrawer.drawCurveTwo2(this)
      IconPathDrawer.drawShape406(this)
      // Relative commands here and after each helper call start from wherever the previous call
      // left the current point, so reordering or editing a helper moves everything after it.
      relativeArcTo(3.85f, 3.85f, 0f, isMoreThanHalf = true, isPositiveArc = false, 5.44f, 5.44f)
      relativeLineTo(1.94f, -1.94f)
      IconPathDrawer.drawCurveTwo2(this)
      IconPathDrawer.drawWedge(this)
      relativeLineTo(-1.95f, 1.95f)
      relativeArcTo(6.5f, 6.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -9.19f, -9.2f)
      relativeLineTo(1.95f, -1.94f)
      close()
      // This moveTo starts a second, separate contour. The two white pieces are independent
      // outlines filled with the same paint and fill rule.
      moveTo(29.02f, 24.42f)
      IconPathDrawer.drawShape18(this)
      IconPathDrawer.drawShapeKt(this)
      IconPathDrawer.drawShape73(this)
      relativeArcTo(6.5f, 6.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -9.2f, -9.19f)
      IconPathDrawer.drawShape505(this)
      IconPathDrawer.drawStrokeLine(this)
      IconPathDrawer.drawSmallCurlEnd(this)
      IconPathDrawer.drawShape73(this)
      relativeArcTo(3.85f, 3.85f, 0f, isMoreThanHalf = false, isPositiveArc = true, 5.45f, 5.45f)
      relativeLineTo(-1.95f, 1.94f)
      close()
    }
    whitePath.setFillType(Path.FillType.WINDING)
    whitePaint.style = Paint.Style.FILL
    whitePaint.color = -1
    paints.add(whitePaint)
    whiteDetailPaint = Paint()
    whiteDetailPath = PathBuilder().apply {
      moveTo(19.88f, 26.24f)
      IconPathDrawer.drawShape18(this)
      IconPathDrawer.drawGlyphSC(this)
      relativeLineTo(6.37f, -6.37f)
      IconPathDrawer.drawIconPath783(this)
      IconPathDrawer.drawPathPart43(this)
      IconPathDrawer.drawGlyphQt(this)
      IconPathDrawer.drawIconShape05(this)
      close()
    }
    whiteDetailPath.setFillType(Path.FillType.WINDING)
    whiteDetailPaint.style = Paint.Style.FILL
    whiteDetailPaint.color = -1
    paints.add(whiteDetailPaint)
    MethodCollector.o(3418);
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3526);
    drawScaled(canvas, 48f)
    // The clip must be set before the draw calls, because it limits all three following paths to
    // the area of clipPath.
    canvas.clipPath(clipPath.path)
    canvas.drawPath(tealPath.path, tealPaint)
    canvas.drawPath(whitePath.path, whitePaint)
    canvas.drawPath(whiteDetailPath.path, whiteDetailPaint)
    MethodCollector.o(3526);
  }
}
