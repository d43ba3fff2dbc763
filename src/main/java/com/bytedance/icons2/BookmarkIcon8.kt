/*
 * Builds two filled outlines once in init and draws them in order on every draw. pathBuilder gets
 * two contours: a large one from inline commands and helpers, then a small triangle placed by a
 * relative move. The private path mixes inline arcs with IconPathDrawer helpers that take the same
 * builder. drawContent calls drawScaled with 72, paints pathBuilder with the inherited paint, and
 * then paints path with paint75 on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BookmarkIcon8 : PathDrawable() {
  private val paint75: Paint = Paint()
  private val path: PathBuilder = PathBuilder()

  init {

    pathBuilder.moveTo(42.45f, 1.06f)
    pathBuilder.relativeArcTo(1.5f, 1.5f, 0.0f, false, false, -1.83f, 1.47f)
    pathBuilder.relativeVerticalTo(20.3f)
    pathBuilder.relativeArcTo(1.5f, 1.5f, 0.0f, false, false, 1.52f, 1.5f)
    pathBuilder.relativeHorizontalTo(18.79f)
    pathBuilder.relativeVerticalTo(43.63f)
    pathBuilder.horizontalTo(11.24f)
    IconPathDrawer.drawIconPath804(pathBuilder)
    pathBuilder.relativeHorizontalTo(24.93f)
    pathBuilder.relativeArcTo(1.5f, 1.5f, 0.0f, true, false, 0.0f, -3.0f)
    pathBuilder.horizontalTo(9.74f)
    pathBuilder
        .relativeCurveTo(-0.84f, 0.0f, -1.51f, 0.66f, -1.51f, 1.5f)
    IconPathDrawer.drawLongLine4(pathBuilder)
    IconPathDrawer.drawShape35(pathBuilder)
    pathBuilder.relativeHorizontalTo(52.7f)
    pathBuilder.relativeCurveTo(0.83f, 0.0f, 1.5f, -0.67f, 1.51f, -1.5f)
    IconPathDrawer.drawLongBar5(pathBuilder)
    pathBuilder
        .relativeCurveTo(0.0f, -0.46f, -0.2f, -0.87f, -0.53f, -1.14f)
    // This absolute point lets the following arc offset (−0.83, −0.5) end exactly at the start
    // (42.45, 1.06), so close has no gap to bridge.
    pathBuilder.lineTo(43.28f, 1.56f)
    pathBuilder.relativeArcTo(1.5f, 1.5f, 0.0f, false, false, -0.83f, -0.5f)
    pathBuilder.close()
    // From (42.45, 1.06) this move lands at (43.65, 6.18), and the line then goes to (58.79,
    // 21.32). horizontalTo and verticalTo return to x 43.65 and y 6.18, which closes a right
    // triangle. Changing this offset without changing those two absolute values breaks the fit.
    pathBuilder.relativeMoveTo(1.2f, 5.12f)
    pathBuilder.relativeLineTo(15.14f, 15.14f)
    pathBuilder.horizontalTo(43.65f)
    pathBuilder.verticalTo(6.18f)
    pathBuilder.close()
    pathBuilder.fillType = Path.FillType.WINDING

    // The end offsets after this move sum to (0.01, 0), so close bridges only a 0.01 gap back to
    // (47.3, 58.82).
    path.moveTo(47.3f, 58.82f)
    path
        .relativeCurveTo(-0.42f, 0.0f, -0.84f, -0.18f, -1.14f, -0.53f)
    path.relativeArcTo(13.22f, 13.22f, 0.0f, false, false, -20.15f, 0.0f)
    path
        .relativeArcTo(1.52f, 1.52f, 0.0f, false, true, -2.13f, 0.18f)
    path
        .relativeArcTo(1.5f, 1.5f, 0.0f, false, true, -0.17f, -2.13f)
    path
        .relativeArcTo(16.21f, 16.21f, 0.0f, false, true, 24.74f, 0.0f)
    path
        .relativeArcTo(1.51f, 1.51f, 0.0f, false, true, -1.14f, 2.48f)
    path.close()
    path.moveTo(25.05f, 45.8f)
    path
        .relativeArcTo(1.5f, 1.5f, 0.0f, false, true, -1.51f, -1.51f)
    IconPathDrawer.drawIconPath492(path)
    path.relativeArcTo(1.5f, 1.5f, 0.0f, true, true, 3.0f, 0.0f)
    IconPathDrawer.shiftUpSmall(path)
    IconPathDrawer.appendCurveUp(path)
    path.moveTo(45.61f, 44.29f)
    IconPathDrawer.drawPathStep57(path)
    IconPathDrawer.drawIconPath492(path)
    IconPathDrawer.drawClipIcon(path)
    path.fillType = Path.FillType.WINDING
    paints.add(paint75)

  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 72.0f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(path.path, paint75)
  }
}
