/*
 * Builds a single outline from many path steps in the constructor and fills it with the inherited
 * paint when drawn. The inline arcs all use radius 2.5 and end on x 4, x 44, y 4 or y 44, which is
 * 4 units in from 0 and from the 48 passed to drawScaled. Several IconPathDrawer helpers are
 * called twice here. Some, such as drawShape26, also build ArrowIcon, so editing a helper changes
 * every icon that calls it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CircleOutlineIcon : PathDrawable() {

  init {
    MethodCollector.i(2657)
    pathBuilder.moveTo(4f, 28f)
    IconPathDrawer.drawPart39(pathBuilder)
    IconPathDrawer.drawWideLoop2(pathBuilder)
    IconPathDrawer.drawCornerArc(pathBuilder)
    // Ends at (20, 44) on the bottom line. The later inline arcs end at (4, 41.5), (44, 28), (28,
    // 4) and (4, 20), one on each side.
    pathBuilder.arcTo(2.5f, 2.5f, 0f, false, true, 20f, 44f)
    IconPathDrawer.drawLineTo6_5(pathBuilder)
    pathBuilder.arcTo(2.5f, 2.5f, 0f, false, true, 4f, 41.5f)
    IconPathDrawer.drawLongFoot(pathBuilder)
    IconPathDrawer.drawGlyph294(pathBuilder)
    IconPathDrawer.drawIconPath764(pathBuilder)
    IconPathDrawer.drawGlyph8Close(pathBuilder)
    IconPathDrawer.drawGlyph465(pathBuilder)
    IconPathDrawer.drawPart39(pathBuilder)
    IconPathDrawer.drawIconPath182(pathBuilder)
    pathBuilder.arcTo(2.5f, 2.5f, 0f, false, true, 44f, 28f)
    IconPathDrawer.drawCornerArc(pathBuilder)
    IconPathDrawer.drawPathStep32(pathBuilder)
    IconPathDrawer.drawLongFoot(pathBuilder)
    IconPathDrawer.drawGlyph40(pathBuilder)
    IconPathDrawer.drawIconPath764(pathBuilder)
    IconPathDrawer.drawIcon722(pathBuilder)
    IconPathDrawer.drawLidSlide(pathBuilder)
    pathBuilder.arcTo(2.5f, 2.5f, 0f, false, true, 28f, 4f)
    IconPathDrawer.drawIconPath182(pathBuilder)
    IconPathDrawer.drawShape26(pathBuilder)
    IconPathDrawer.drawCornerBracketA(pathBuilder)
    IconPathDrawer.drawShape654(pathBuilder)
    IconPathDrawer.drawBaseBar(pathBuilder)
    IconPathDrawer.drawSmallOffsetLine(pathBuilder)
    IconPathDrawer.drawShape052(pathBuilder)
    IconPathDrawer.drawGlyph40(pathBuilder)
    IconPathDrawer.drawRightEdge(pathBuilder)
    IconPathDrawer.drawIcon722(pathBuilder)
    IconPathDrawer.appendMoveFourSix(pathBuilder)
    IconPathDrawer.drawWideLoop2(pathBuilder)
    IconPathDrawer.drawCornerBracketA(pathBuilder)
    IconPathDrawer.drawLineTo6_5(pathBuilder)
    pathBuilder.arcTo(2.5f, 2.5f, 0f, false, true, 4f, 20f)
    IconPathDrawer.drawBaseBar(pathBuilder)
    IconPathDrawer.drawIconShape18(pathBuilder)
    IconPathDrawer.drawShape052(pathBuilder)
    IconPathDrawer.drawGlyph294(pathBuilder)
    IconPathDrawer.drawSquareCap(pathBuilder)
    // WINDING is set after all contours are added, so overlapping contours drawn in the same
    // direction fill solid.
    pathBuilder.setFillType(Path.FillType.WINDING)
    MethodCollector.o(2657)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2658)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(2658)
  }
}
