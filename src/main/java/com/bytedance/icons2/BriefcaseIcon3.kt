/*
 * Builds two filled contours in the inherited pathBuilder at construction and draws them with the
 * inherited paint after drawScaled(canvas, 48f). Each contour pairs an arc of radius 20 with an
 * arc of radius 16, with short curves and shared PathSegments pieces between them. Commands run
 * strictly in order, and each relative one depends on where the previous step ended.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BriefcaseIcon3 : PathDrawable() {
  init {
    pathBuilder.apply {
      PathSegments.drawIcon36(this)
      relativeCubicTo(4.06f,0f,7.76f,1.50f,10.58f,4.0f)
      PathSegments.drawPath72(this)
      PathSegments.drawPath46(this)
      PathSegments.drawIconPath144(this)
      relativeVerticalTo(4.8f)
      arcTo(20.0f,20.0f,0f,false,false,4.14f,26.34f)
      relativeCubicTo(0.06f,0.55f,0.58f,0.92f,1.12f,0.83f)
      // drawGlyph545 is appended again in the second contour, so one edit to it changes both
      // places.
      PathSegments.drawGlyph545(this)
      relativeCubicTo(0.54f,-0.09f,0.90f,-0.60f,0.85f,-1.15f)
      arcTo(16.0f,16.0f,0f,false,true,24.0f,8.0f)
      close()
      // The first contour's last arc ends at (24, 8) and the second contour's last arc ends at
      // (40, 24), which are exactly this (16, 16) apart.
      relativeMoveTo(16.0f,16.0f)
      relativeCubicTo(0f,-0.57f,-0.03f,-1.13f,-0.09f,-1.68f)
      relativeCubicTo(-0.05f,-0.55f,0.31f,-1.06f,0.85f,-1.15f)
      PathSegments.drawGlyph545(this)
      relativeArcTo(0.96f,0.96f,0f,false,true,1.12f,0.83f)
      arcTo(20.0f,20.0f,0f,false,true,11.0f,39.2f)
      PathSegments.drawLongArcBar(this)
      PathSegments.drawIconPath(this)
      PathSegments.drawGlyph504(this)
      PathSegments.drawDoubleNotch(this)
      PathSegments.drawShape635(this)
      arcTo(16.0f,16.0f,0f,false,false,40.0f,24.0f)
      close()
      setFillType(Path.FillType.WINDING)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
