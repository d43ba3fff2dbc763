/*
 * Builds one WINDING path entirely in init, mostly through IconPathDrawer helpers that share the
 * builder, and draws it with the inherited paint after calling drawScaled with 48f.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class LinkIcon8 : PathDrawable() {

  init {
    IconPathDrawer.drawPath12(pathBuilder)
    IconPathDrawer.drawIconPart272(pathBuilder)
    IconPathDrawer.drawGlyph066(pathBuilder)
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.93f, 0.63f)
    pathBuilder.lineTo(22.65f, 15.0f)
    IconPathDrawer.drawGlyph40(pathBuilder)
    IconPathDrawer.drawSmallArc7(pathBuilder)
    IconPathDrawer.drawLineLong21(pathBuilder)
    IconPathDrawer.drawNotchedBar(pathBuilder)
    // This relativeMoveTo, and the later one, start new contours offset from wherever the
    // preceding helper leaves the current point, so reordering the helpers moves those contours.
    pathBuilder.relativeMoveTo(1.0f, -5.0f)
    IconPathDrawer.drawGlyph5ArcEnd(pathBuilder)
    IconPathDrawer.drawStarIcon(pathBuilder)
    IconPathDrawer.drawIconShape012(pathBuilder)
    // From x 25.35, the -0.74 step leaves 24.61, and the radius-5 arc then moves 4.64 left to end
    // at 19.97, 6.
    pathBuilder.horizontalTo(25.35f)
    pathBuilder.relativeLineTo(-0.74f, -1.86f)
    pathBuilder.arcTo(5.0f, 5.0f, 0.0f, false, false, 19.97f, 6.0f)
    IconPathDrawer.drawGlyph8Close(pathBuilder)
    pathBuilder.relativeMoveTo(7.0f, 16.0f)
    IconPathDrawer.drawIconPath122(pathBuilder)
    IconPathDrawer.drawShape386(pathBuilder)
    IconPathDrawer.drawPathPart28(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
