/*
 * Builds one WINDING path in init from IconPathDrawer helpers and direct segments, then draws it
 * with the inherited paint after calling drawScaled with 48f. No moveTo comes before the first
 * helper call, so the first contour starts wherever drawIcon052 puts it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class SettingsIcon7 : PathDrawable() {

  init {
    IconPathDrawer.drawIcon052(pathBuilder)
    IconPathDrawer.drawIconPath092(pathBuilder)
    IconPathDrawer.traceIconPath35(pathBuilder)
    IconPathDrawer.drawOuterStep(pathBuilder)
    IconPathDrawer.drawRowSixteen(pathBuilder)
    IconPathDrawer.drawDiagonalNub(pathBuilder)
    pathBuilder.horizontalTo(22.65f)
    pathBuilder.relativeLineTo(-1.75f, -4.37f)
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.93f, -0.63f)
    IconPathDrawer.drawGlyph8Close(pathBuilder)
    pathBuilder.relativeMoveTo(-5.0f, 1.0f)
    IconPathDrawer.drawRoundCapRight(pathBuilder)
    IconPathDrawer.drawGlyph066(pathBuilder)
    pathBuilder.relativeArcTo(5.0f, 5.0f, 0.0f, false, true, 4.64f, 3.14f)
    pathBuilder.relativeLineTo(0.74f, 1.86f)
    IconPathDrawer.drawGlyph40(pathBuilder)
    IconPathDrawer.drawIconPath273(pathBuilder)
    IconPathDrawer.drawLineLong21(pathBuilder)
    IconPathDrawer.drawGlyphPart57(pathBuilder)
    IconPathDrawer.drawShape793(pathBuilder)
    // This starts a new contour 22, 7 away from wherever the preceding helper leaves the current
    // point.
    pathBuilder.relativeMoveTo(22.0f, 7.0f)
    IconPathDrawer.drawSmallArc7(pathBuilder)
    pathBuilder.relativeVerticalTo(8.62f)
    pathBuilder.relativeLineTo(3.43f, -2.98f)
    IconPathDrawer.drawRightBump(pathBuilder)
    pathBuilder.relativeLineTo(1.3f, 1.52f)
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.1f, 1.4f)
    // The two long legs, -7.4 by 6.42 and -7.4 by -6.41, mirror each other around the 1.3-unit tip
    // arc between them. The radius-1 arcs on either side round off each corner.
    pathBuilder.relativeLineTo(-7.4f, 6.42f)
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -1.3f, 0.0f)
    pathBuilder.relativeLineTo(-7.4f, -6.41f)
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.1f, -1.41f)
    pathBuilder.relativeLineTo(1.3f, -1.52f)
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 1.42f, -0.1f)
    pathBuilder.lineTo(22.0f, 27.62f)
    IconPathDrawer.drawArcHorizBar(pathBuilder)
    pathBuilder.close()
    pathBuilder.setFillType(Path.FillType.WINDING)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
