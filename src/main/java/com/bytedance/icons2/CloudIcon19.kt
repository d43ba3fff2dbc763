/*
 * Paints two layers: a figure on the inherited pathBuilder with the inherited paint, then a second
 * path with secondaryPaint on top. Both paths are built once in the constructor, and
 * secondaryPaint is registered in the inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CloudIcon19 : PathDrawable() {

  private val secondaryPaint: Paint
  private val path: PathBuilder

  init {
    MethodCollector.i(2692)
    // Outer loop around (17.5, 19.12). From (23.66, 19.12) the relative arcs reach (17.5, 25.24)
    // and (11.34, 19.12), the absolute arc reaches (17.5, 13), and the curve returns to (23.66,
    // 19.12).
    pathBuilder.moveTo(23.66f, 19.12f)
    pathBuilder.relativeArcTo(6.14f, 6.14f, 0f, false, true, -6.16f, 6.12f)
    pathBuilder.relativeArcTo(6.14f, 6.14f, 0f, false, true, -6.16f, -6.12f)
    pathBuilder.arcTo(6.14f, 6.14f, 0f, false, true, 17.5f, 13f)
    pathBuilder.relativeCubicTo(3.4f, 0f, 6.16f, 2.74f, 6.16f, 6.12f)
    pathBuilder.close()
    // Measured from the closed contour's start, this begins at (20.3, 19.12). The four 2.8-radius
    // arcs use sweep false where the outer loop used true, and under WINDING a contour wound the
    // opposite way leaves a hole, giving a ring.
    pathBuilder.relativeMoveTo(-3.36f, 0f)
    pathBuilder.relativeArcTo(2.8f, 2.8f, 0f, false, false, -2.8f, -2.78f)
    pathBuilder.relativeArcTo(2.8f, 2.8f, 0f, false, false, -2.8f, 2.78f)
    pathBuilder.relativeArcTo(2.8f, 2.8f, 0f, false, false, 2.8f, 2.78f)
    pathBuilder.relativeArcTo(2.8f, 2.8f, 0f, false, false, 2.8f, -2.78f)
    pathBuilder.close()
    // Band below the ring, symmetric about x 17.5. It rises to (17.5, 30.25) on its inner arc and
    // to (17.5, 26.91) on its outer one, then closes back at (10.82, 34.91).
    pathBuilder.moveTo(10.82f, 34.91f)
    pathBuilder.relativeCubicTo(0.27f, 0.05f, 0.53f, -0.13f, 0.6f, -0.4f)
    pathBuilder.relativeArcTo(6.04f, 6.04f, 0f, false, true, 6.08f, -4.26f)
    pathBuilder.relativeCubicTo(3.87f, 0f, 5.57f, 2.6f, 6.07f, 4.27f)
    pathBuilder.relativeCubicTo(0.08f, 0.26f, 0.34f, 0.44f, 0.61f, 0.4f)
    pathBuilder.relativeLineTo(2.33f, -0.43f)
    pathBuilder.relativeArcTo(0.47f, 0.47f, 0f, false, false, 0.38f, -0.58f)
    pathBuilder.relativeCubicTo(-0.68f, -2.61f, -3.3f, -7f, -9.39f, -7f)
    pathBuilder.relativeArcTo(9.37f, 9.37f, 0f, false, false, -9.4f, 7f)
    pathBuilder.relativeCubicTo(-0.06f, 0.27f, 0.12f, 0.53f, 0.4f, 0.58f)
    pathBuilder.relativeLineTo(2.32f, 0.42f)
    pathBuilder.close()
    pathBuilder.moveTo(29f, 16f)
    IconPathDrawer.drawRoundedCornerPair(pathBuilder)
    IconPathDrawer.drawRect30x22(pathBuilder)
    IconPathDrawer.crossedCorners(pathBuilder)
    IconPathDrawer.drawGlyphPart42(pathBuilder)
    IconPathDrawer.drawChevronRight(pathBuilder)
    IconPathDrawer.drawHalfLoop(pathBuilder)
    IconPathDrawer.drawNotchRight(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)

    secondaryPaint = Paint()
    path = PathBuilder()
    IconPathDrawer.drawDiagonalShort(path)
    IconPathDrawer.drawGlyph094(path)
    IconPathDrawer.drawIconPath41(path)
    IconPathDrawer.drawGlyph175(path)
    IconPathDrawer.drawShape75(path)
    IconPathDrawer.blockNotch(path)
    path.close()
    IconPathDrawer.drawSquareBlock(path)
    IconPathDrawer.drawGlyphPart08(path)
    IconPathDrawer.drawPathPart54(path)
    IconPathDrawer.traceGable(path)
    path.close()
    path.setFillType(Path.FillType.WINDING)
    paints.add(secondaryPaint)
    MethodCollector.o(2692)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2771)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    // Drawn second, so it paints over the first layer where they overlap.
    canvas.drawPath(path.path, secondaryPaint)
    MethodCollector.o(2771)
  }
}
