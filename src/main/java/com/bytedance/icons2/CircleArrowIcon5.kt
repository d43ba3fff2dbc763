/*
 * Appends one filled contour whose main body is two large arcs, of radius 20.18 and 16.19, joined
 * by short caps. The result is drawn with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CircleArrowIcon5 : PathDrawable() {
  init {
    pathBuilder.apply {
      moveTo(5.37f,15.63f)
      // drawIcon08 is shared with RefreshIcon6, which starts it one unit further left, at x 4.37.
      PathSegments.drawIcon08(this)
      PathSegments.drawShape58(this)
      PathSegments.drawGlyphSmallR(this)
      // The large-arc flag makes this arc take the long way round. The arc of radius 16.19 below
      // returns with the opposite sweep flag; the two radii differ by 3.99.
      relativeArcTo(20.18f,20.18f,0f,true,true,-3.90f,21.70f)
      relativeArcTo(0.96f,0.96f,0f,false,true,0.57f,-1.27f)
      relativeLineTo(1.88f,-0.69f)
      relativeCubicTo(0.52f,-0.18f,1.10f,0.08f,1.31f,0.59f)
      relativeArcTo(16.19f,16.19f,0f,true,false,2.41f,-16.86f)
      relativeHorizontalTo(8.87f)
      PathSegments.drawBulbShape3(this)
      PathSegments.drawLine7(this)
      PathSegments.drawSwooshLeft(this)
      close()
      setFillType(Path.FillType.WINDING)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
