/*
 * Builds one path of several contours in init, partly from IconPathDrawer helpers, and drawContent
 * draws it with the inherited paint after calling drawScaled with 48f.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class CartIcon4 : PathDrawable() {

  init {
    pathBuilder.moveTo(10.0f, 5.5f)
    IconPathDrawer.drawSegment70(pathBuilder)
    IconPathDrawer.drawGlyph065(pathBuilder)
    IconPathDrawer.drawShape72(pathBuilder)
    IconPathDrawer.drawGlyph576(pathBuilder)
    IconPathDrawer.drawGlyphPart12(pathBuilder)
    IconPathDrawer.drawShape032(pathBuilder)
    // These points are mirrored about x = 24. The arc reaches 9.1, 12, the 29.8 step gives 38.9,
    // and the next arc lands on 40.79, 16.14, the mirror of 7.21.
    pathBuilder.moveTo(7.21f, 16.14f)
    pathBuilder.arcTo(2.5f, 2.5f, 0.0f, false, true, 9.1f, 12.0f)
    pathBuilder.relativeHorizontalTo(29.8f)
    pathBuilder.relativeArcTo(2.5f, 2.5f, 0.0f, false, true, 1.89f, 4.14f)
    pathBuilder.relativeLineTo(-8.8f, 10.1f)
    IconPathDrawer.drawRowFortyThree(pathBuilder)
    IconPathDrawer.drawShape410(pathBuilder)
    pathBuilder.verticalTo(26.25f)
    pathBuilder.lineTo(7.22f, 16.14f)
    pathBuilder.close()
    pathBuilder.moveTo(19.35f, 24.0f)
    IconPathDrawer.drawSpurMark(pathBuilder)
    pathBuilder.relativeLineTo(6.96f, -8.0f)
    pathBuilder.horizontalTo(12.39f)
    // Since 12.39 + 6.96 = 19.35, this edge ends in the same column, 19.35, where the contour's
    // moveTo started.
    pathBuilder.relativeLineTo(6.96f, 8.0f)
    pathBuilder.close()
    pathBuilder.moveTo(28.0f, 28.0f)
    IconPathDrawer.drawLineNeg8(pathBuilder)
    IconPathDrawer.drawLineLong14(pathBuilder)
    IconPathDrawer.traceDart(pathBuilder)
    IconPathDrawer.drawBarCapped(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
