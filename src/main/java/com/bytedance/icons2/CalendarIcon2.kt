/*
 * Builds a single outline in init and draws it with the inherited paint; unlike the other icons
 * here, it declares no extra paint or path. Its contours come from inline commands interleaved
 * with IconPathDrawer helpers that take the same builder, so the order of the calls shapes the
 * result. drawContent calls drawScaled with 72 before drawing.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class CalendarIcon2 : PathDrawable() {

  init {

    pathBuilder.moveTo(62.78f, 3.52f)
    pathBuilder.arcTo(1.5f, 1.5f, 0.0f, false, true, 64.5f, 5.0f)
    IconPathDrawer.drawLineLong48(pathBuilder)
    IconPathDrawer.drawShape34(pathBuilder)
    pathBuilder.verticalTo(14.73f)
    pathBuilder.relativeLineTo(-35.0f, 5.07f)
    IconPathDrawer.drawGlyph385(pathBuilder)
    IconPathDrawer.drawShape34(pathBuilder)
    IconPathDrawer.drawHeightLine(pathBuilder)
    pathBuilder
        .relativeCurveTo(0.0f, -0.75f, 0.54f, -1.38f, 1.28f, -1.49f)
    pathBuilder.relativeLineTo(38.0f, -5.75f)
    pathBuilder.close()
    // Traced, this contour runs (26.5, 16.77) → (61.5, 11.7) → (61.5, 6.74) → (26.5, 12.04) →
    // (26.5, 16.77). It is a four-sided band that meets its start exactly.
    pathBuilder.moveTo(26.5f, 16.77f)
    pathBuilder.relativeLineTo(35.0f, -5.07f)
    pathBuilder.verticalTo(6.74f)
    pathBuilder.relativeLineTo(-35.0f, 5.3f)
    pathBuilder.relativeVerticalTo(4.73f)
    pathBuilder.close()
    pathBuilder.moveTo(48.5f, 53.0f)
    pathBuilder.relativeArcTo(6.5f, 6.5f, 0.0f, true, false, 13.0f, 0.0f)
    IconPathDrawer.drawIcon352(pathBuilder)
    IconPathDrawer.drawGlyph55(pathBuilder)
    pathBuilder.relativeArcTo(6.5f, 6.5f, 0.0f, false, false, -6.5f, 6.5f)
    pathBuilder.close()
    pathBuilder.moveTo(17.0f, 52.5f)
    IconPathDrawer.traceIconPath63(pathBuilder)
    IconPathDrawer.drawIcon352(pathBuilder)
    IconPathDrawer.drawTopBar3(pathBuilder)
    pathBuilder.fillType = Path.FillType.WINDING
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 72.0f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
