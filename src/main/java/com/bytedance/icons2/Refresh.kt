/*
 * Builds one multi-contour path from a sequence of helper shapes joined by a few explicit moves
 * and segments, then draws it with the inherited paint after passing 48 to drawScaled. The order
 * of the calls matters, because each relative command is an offset from the builder's current
 * point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class Refresh : PathDrawable() {
  init {
    MethodCollector.i(4235)
    pathBuilder.run {
      drawIconShape272()
      drawGlyph075()
      drawShape72()
      drawIconPath743()
      drawPath83()
      drawPart31()
      drawGlyph38()
      drawGlyph584()
      drawGlyphPart12()

      // Ends this contour with a vertical edge to y = 16.24 and a curve 1.5 across and 0.26 down
      // before closing.
      verticalTo(16.24f)
      relativeCubicTo(0.47f, 0.17f, 0.97f, 0.26f, 1.5f, 0.26f)
      close()
      // This move and the relative moves below are offsets from the current point after each
      // close, so reordering the contours or changing a helper shifts every later contour.
      relativeMoveTo(0f, -3f)
      appendRoundedCornerA()
      traceKeel()
      drawRimSweep()
      drawShape576()

      relativeMoveTo(24.5f, 0f)
      drawRowEleven()
      drawIconPath723()
      drawRiseTwentyOne()
      // The absolute endpoint (7, 12) anchors this contour whatever the helpers before it did.
      arcTo(4.5f, 4.5f, 0f, false, false, 7f, 12f)
      drawPathPart17()
      drawSquareMark()
      drawGlyph095()
      drawDiagonalSlash()
      drawShape213()
      drawShape203()
      close()

      // Starts the last contour 2 across and 11 down from the current point.
      relativeMoveTo(2f, 11f)
      drawShape662()
      drawGlyph38()
      close()

      fillType = Path.FillType.WINDING
    }
    MethodCollector.o(4235)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(4348)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(4348)
  }
}
