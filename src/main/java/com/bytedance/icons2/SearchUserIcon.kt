/*
 * Builds two filled contours in the inherited pathBuilder, the first containing a rounded V-shaped
 * stretch. Both are drawn with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SearchUserIcon : PathDrawable() {
  init {
    pathBuilder.apply {
      relativeMoveTo(34.89f,16.12f)
      relativeLineTo(-7.39f,6.85f)
      PathSegments.drawTrailDot(this)
      PathSegments.drawSearchUserHead(this)
      relativeVerticalTo(19.97f)
      relativeLineTo(-7.39f,-6.85f)
      relativeArcTo(1.0f,1.0f,0f,false,false,-1.4f,0.05f)
      // From here the V is mirror-symmetric about x = 24. It runs from (8.30, 19.83) down to
      // (23.32, 35.15), across the rounded bottom to (24.68, 35.15), and up to (39.70, 19.83),
      // with an arc of radius 1 rounding each bend.
      lineTo(8.3f,19.83f)
      relativeArcTo(1.0f,1.0f,0f,false,false,0.05f,1.42f)
      relativeLineTo(14.97f,13.9f)
      relativeArcTo(1.0f,1.0f,0f,false,false,1.36f,0f)
      relativeLineTo(14.97f,-13.9f)
      relativeArcTo(1.0f,1.0f,0f,false,false,0.05f,-1.42f)
      relativeLineTo(-3.4f,-3.66f)
      PathSegments.drawSearchUserNotch(this)
      close()
      moveTo(39.0f,44.0f)
      PathSegments.drawSearchUserBase(this)
      PathSegments.drawSearchUserBody(this)
      PathSegments.drawBlockCorner(this)
      PathSegments.drawGlyph175(this)
      close()
      setFillType(Path.FillType.WINDING)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
