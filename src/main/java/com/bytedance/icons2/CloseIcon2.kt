/*
 * Builds two filled paths in init, mostly from PathFragments pieces: one on the inherited
 * pathBuilder and one on a private PathBuilder. drawContent draws the first with the inherited
 * paint, then the second with paint95, so the second lies on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CloseIcon2 : PathDrawable() {
  private val paint95 = Paint()
  private val path = PathBuilder()

  init {
    pathBuilder.moveTo(10f, 16f)
    PathFragments.drawShape324(pathBuilder)
    PathFragments.drawIconPath472(pathBuilder)
    PathFragments.drawCornerBracketD(pathBuilder)
    PathFragments.drawNotchBottom(pathBuilder)
    pathBuilder.fillType = Path.FillType.WINDING

    path.apply {
      PathFragments.drawLineDown(this)
      PathFragments.drawWaveTop2(this)
      PathFragments.drawLineLoop(this)
      PathFragments.drawChevron(this)
      PathFragments.drawIconShape48(this)
      PathFragments.drawPath11(this)
      PathFragments.drawGlyphMiddle(this)
      PathFragments.drawShape033(this)
      PathFragments.drawIconPartTail(this)
      PathFragments.drawGlyph8Close(this)
      moveTo(43f, 28f)
      // The chord (0, −8) is exactly twice the radius 4, so this is a half circle from (43, 28) up
      // to (43, 20).
      relativeArcTo(4f, 4f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -8f)
      PathFragments.drawLineLong8(this)
      fillType = Path.FillType.WINDING
    }
    paints.add(paint95)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(path.path, paint95)
  }
}
