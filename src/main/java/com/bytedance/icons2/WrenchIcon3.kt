/*
 * Appends a shared head piece, then a contour started by moveTo(8.59, 20.41), and draws all of it
 * with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class WrenchIcon3 : PathDrawable() {
  init {
    pathBuilder.apply {
      PathSegments.drawWrenchHead(this)
      moveTo(8.59f,20.41f)
      PathSegments.drawDiagonalBar(this)
      relativeLineTo(13.29f,13.3f)
      // drawCurvedLinkage is shared with ShareNodeIcon and drawSideFlap with FolderIcon10.
      PathSegments.drawCurvedLinkage(this)
      PathSegments.drawSideFlap(this)
      PathSegments.drawWrenchJaw(this)
      relativeLineTo(-2.81f,-2.8f)
      // Like the arc ending at (−1.44, −0.02) below, this is an arc of radius 1 rounding a corner
      // between two diagonal runs.
      relativeArcTo(1.0f,1.0f,0f,false,false,-1.44f,0.02f)
      lineTo(27.0f,26.26f)
      PathSegments.drawWrenchHandle(this)
      PathSegments.drawWrenchGrip(this)
      relativeLineTo(-8.17f,-8.63f)
      relativeArcTo(1.0f,1.0f,0f,false,false,-1.44f,-0.02f)
      PathSegments.drawWrenchShaft(this)
      close()
      setFillType(Path.FillType.WINDING)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
