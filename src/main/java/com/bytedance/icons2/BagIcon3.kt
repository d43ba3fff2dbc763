/*
 * Builds two outlines in init and draws them one on top of the other. The inherited pathBuilder
 * holds three contours made from inline commands plus IconPathDrawer helpers. The private path is
 * filled entirely by buildOverlayPath. drawContent calls drawScaled with 72, then draws
 * pathBuilder with the inherited paint and path with paint76 over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BagIcon3 : PathDrawable() {
  private val paint76: Paint = Paint()
  private val path: PathBuilder = PathBuilder()

  init {

    // The six relative end offsets after this move sum to (0, 0): in x, −1.15 −20.15 −2.12 −0.17
    // +24.74 −1.15. The contour is therefore back at (41.44, 47.37) when close runs.
    pathBuilder.moveTo(41.44f, 47.37f)
    pathBuilder.relativeArcTo(1.5f, 1.5f, 0.0f, false, true, -1.15f, -0.53f)
    pathBuilder.relativeArcTo(13.22f, 13.22f, 0.0f, false, false, -20.15f, 0.0f)
    pathBuilder
        .relativeArcTo(1.52f, 1.52f, 0.0f, false, true, -2.12f, 0.17f)
    pathBuilder
        .relativeArcTo(1.5f, 1.5f, 0.0f, false, true, -0.17f, -2.12f)
    pathBuilder
        .relativeArcTo(16.21f, 16.21f, 0.0f, false, true, 24.74f, 0.0f)
    pathBuilder.relativeArcTo(1.51f, 1.51f, 0.0f, false, true, -1.15f, 2.48f)
    pathBuilder.close()
    pathBuilder.moveTo(19.18f, 34.34f)
    IconPathDrawer.drawArcCornerC(pathBuilder)
    pathBuilder.relativeVerticalTo(-4.59f)
    IconPathDrawer.drawPart40(pathBuilder)
    IconPathDrawer.shiftUpSmall(pathBuilder)
    pathBuilder
        .relativeCurveTo(0.0f, 0.84f, -0.66f, 1.5f, -1.5f, 1.5f)
    pathBuilder.close()
    pathBuilder.moveTo(39.75f, 32.83f)
    IconPathDrawer.drawPathStep57(pathBuilder)
    pathBuilder.relativeVerticalTo(-4.58f)
    IconPathDrawer.drawClipIcon(pathBuilder)
    pathBuilder.fillType = Path.FillType.WINDING

    IconPathDrawer.buildOverlayPath(path)
    path.fillType = Path.FillType.WINDING
    paints.add(paint76)

  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 72.0f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(path.path, paint76)
  }
}
