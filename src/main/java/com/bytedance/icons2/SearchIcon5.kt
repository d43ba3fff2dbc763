/*
 * Builds closed contours in one WINDING path in init and draws it with the inherited paint after
 * calling drawScaled with 48f. drawRingStep and drawShape6 are each called more than once, each
 * time from a different current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class SearchIcon5 : PathDrawable() {

  init {
    pathBuilder.moveTo(14.4f, 14.43f)
    pathBuilder.relativeCubicTo(0.34f, 0.34f, 0.89f, 0.33f, 1.25f, 0.02f)
    // This arc's radius is 12.69, and its end x, 36.7, is 24 + 12.69 rounded. The point 24, 36.69
    // below and the closing cubic's 12.69, 12.69 offset use the same radius.
    pathBuilder.arcTo(12.69f, 12.69f, 0.0f, false, true, 36.7f, 24.0f)
    IconPathDrawer.drawRingStep(pathBuilder)
    pathBuilder.relativeArcTo(0.87f, 0.87f, 0.0f, false, false, -0.62f, 1.5f)
    pathBuilder.relativeLineTo(4.89f, 4.88f)
    pathBuilder.relativeCubicTo(0.34f, 0.34f, 0.9f, 0.34f, 1.23f, 0.0f)
    pathBuilder.relativeLineTo(4.9f, -4.89f)
    pathBuilder.relativeArcTo(0.87f, 0.87f, 0.0f, false, false, -0.63f, -1.49f)
    IconPathDrawer.drawRingStep(pathBuilder)
    pathBuilder.relativeArcTo(17.06f, 17.06f, 0.0f, false, false, -28.51f, -12.65f)
    pathBuilder.relativeArcTo(0.84f, 0.84f, 0.0f, false, false, -0.02f, 1.22f)
    IconPathDrawer.drawShape6(pathBuilder)
    pathBuilder.close()
    pathBuilder.moveTo(24.0f, 36.69f)
    pathBuilder.relativeCubicTo(3.2f, 0.0f, 6.12f, -1.18f, 8.35f, -3.14f)
    pathBuilder.relativeArcTo(0.92f, 0.92f, 0.0f, false, true, 1.26f, 0.02f)
    IconPathDrawer.drawShape6(pathBuilder)
    pathBuilder.relativeCubicTo(0.34f, 0.34f, 0.34f, 0.9f, -0.02f, 1.22f)
    // 6.93 is within 0.01 of 24 - 17.06, matching the 17.06 radius used here and in the first
    // contour.
    pathBuilder.arcTo(17.06f, 17.06f, 0.0f, false, true, 6.93f, 24.0f)
    IconPathDrawer.drawRingStep(pathBuilder)
    pathBuilder.relativeArcTo(0.87f, 0.87f, 0.0f, false, true, -0.61f, -1.5f)
    pathBuilder.relativeLineTo(4.89f, -4.88f)
    pathBuilder.relativeArcTo(0.88f, 0.88f, 0.0f, false, true, 1.23f, 0.0f)
    pathBuilder.relativeLineTo(4.9f, 4.89f)
    pathBuilder.arcTo(0.87f, 0.87f, 0.0f, false, true, 14.0f, 24.0f)
    IconPathDrawer.drawRingStep(pathBuilder)
    pathBuilder.relativeCubicTo(0.0f, 7.0f, 5.68f, 12.69f, 12.69f, 12.69f)
    pathBuilder.close()
    pathBuilder.setFillType(Path.FillType.WINDING)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
