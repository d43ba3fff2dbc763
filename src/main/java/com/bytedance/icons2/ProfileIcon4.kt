/*
 * Builds one path from a larger contour and a triangle and fills it with EVEN_ODD. As a result,
 * the triangle is cut out of the larger shape wherever they overlap, whichever way either contour
 * is wound.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class ProfileIcon4 : PathDrawable() {

  init {
    pathBuilder.moveTo(14.5f, 3.0f)
    IconPathDrawer.drawGlyph122(pathBuilder)
    IconPathDrawer.traceWhorl(pathBuilder)
    pathBuilder.lineTo(7.0f, 38.0f)
    pathBuilder.horizontalTo(3.5f)
    IconPathDrawer.drawGlyph626(pathBuilder)
    IconPathDrawer.drawGlyph16(pathBuilder)
    IconPathDrawer.drawBaseCorner(pathBuilder)
    IconPathDrawer.drawSweepArc(pathBuilder)
    // Together these three steps rise 6 units, span 2.46 + 18.08 + 2.46 = 23 units, and then drop
    // back to the starting height.
    pathBuilder.relativeLineTo(2.46f, -6.0f)
    pathBuilder.relativeHorizontalTo(18.08f)
    pathBuilder.relativeLineTo(2.46f, 6.0f)
    IconPathDrawer.drawGlyph32(pathBuilder)
    IconPathDrawer.drawGlyph626(pathBuilder)
    IconPathDrawer.drawIconPath412(pathBuilder)
    IconPathDrawer.drawBaseCorner(pathBuilder)
    IconPathDrawer.drawGlyph41(pathBuilder)
    pathBuilder.lineTo(26.5f, 3.0f)
    IconPathDrawer.drawRiseTwelve(pathBuilder)
    pathBuilder.close()
    pathBuilder.relativeMoveTo(16.9f, 25.0f)
    // The triangle's apex is at 24, 10, and its base runs from 16.6 to 31.4 at y 28, which is 7.4
    // on each side of 24.
    pathBuilder.lineTo(24.0f, 10.0f)
    pathBuilder.relativeLineTo(-7.4f, 18.0f)
    pathBuilder.relativeHorizontalTo(14.8f)
    pathBuilder.close()
    pathBuilder.setFillType(Path.FillType.EVEN_ODD)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
