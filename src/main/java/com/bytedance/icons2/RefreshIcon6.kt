/*
 * Appends one filled contour made of two large arcs, radius 20.90 outward and 15.19 back with the
 * opposite sweep flag, joined by short lines and small arcs of radius 1. The contour is drawn with
 * the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class RefreshIcon6 : PathDrawable() {
  init {
    pathBuilder.apply {
      moveTo(4.37f,15.63f)
      // drawIcon08 is shared with CircleArrowIcon5, which starts it from x 5.37 instead of 4.37.
      PathSegments.drawIcon08(this)
      PathSegments.drawBottomStroke(this)
      relativeArcTo(1.0f,1.0f,0f,false,true,1.0f,1.03f)
      relativeLineTo(-0.21f,5.92f)
      relativeArcTo(23.07f,23.07f,0f,false,true,5.99f,-3.78f)
      arcTo(20.90f,20.90f,0f,true,true,4.79f,32.11f)
      relativeArcTo(0.96f,0.96f,0f,false,true,0.57f,-1.27f)
      relativeLineTo(3.5f,-1.28f)
      relativeCubicTo(0.52f,-0.19f,1.09f,0.08f,1.31f,0.58f)
      // The radius is 5.71 smaller than the outward arc's 20.90, and the sweep flag is reversed,
      // so the outline comes back on the inside.
      arcTo(15.19f,15.19f,0f,true,false,24.06f,8.82f)
      relativeCubicTo(-3.86f,0f,-7.63f,1.69f,-10.31f,4.06f)
      relativeLineTo(6.73f,-0.22f)
      relativeArcTo(1.0f,1.0f,0f,false,true,1.03f,1.0f)
      PathSegments.drawBracketPair2(this)
      PathSegments.drawShapeRam(this)
      PathSegments.drawRingSegments(this)
      close()
      setFillType(Path.FillType.WINDING)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
