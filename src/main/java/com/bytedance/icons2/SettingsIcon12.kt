/*
 * Builds three filled outlines in init and draws them stacked. The inherited pathBuilder and
 * accentPath are written entirely inline, while bodyPath also calls IconPathDrawer helpers that
 * take the same builder. bodyPaint and accentPaint are added to the inherited paints list as their
 * paths finish. drawContent calls drawScaled with 72 and then draws pathBuilder, bodyPath and
 * accentPath in that order, with later ones on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsIcon12 : PathDrawable() {
  private val bodyPaint: Paint = Paint()
  private val bodyPath: PathBuilder = PathBuilder()
  private val accentPaint: Paint = Paint()
  private val accentPath: PathBuilder = PathBuilder()

  init {

    // The contour is eight arc-and-line pairs. Their end offsets sum to (0, 0), so it returns to
    // (54.89, 5.56) before close.
    pathBuilder.moveTo(54.89f, 5.56f)
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 1.79f, 0.56f)
    pathBuilder.relativeLineTo(0.14f, 3.07f)
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.38f, 0.74f)
    pathBuilder.relativeLineTo(2.42f, 1.88f)
    pathBuilder
        .relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.57f, 1.79f)
    pathBuilder.relativeLineTo(-3.06f, 0.14f)
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.74f, 0.39f)
    pathBuilder
        .relativeLineTo(-1.89f, 2.41f)
    pathBuilder
        .relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -1.78f, -0.57f)
    pathBuilder
        .relativeLineTo(-0.15f, -3.06f)
    pathBuilder
        .relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.38f, -0.74f)
    pathBuilder
        .relativeLineTo(-2.42f, -1.88f)
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.57f, -1.8f)
    pathBuilder
        .relativeLineTo(3.06f, -0.13f)
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.75f, -0.39f)
    pathBuilder.relativeLineTo(1.88f, -2.41f)
    pathBuilder.close()
    pathBuilder.fillType = Path.FillType.WINDING

    bodyPath.moveTo(10.68f, 13.5f)
    bodyPath
        .relativeArcTo(5.5f, 5.5f, 0.0f, false, true, 5.47f, -5.0f)
    IconPathDrawer.drawGlyph42(bodyPath)
    IconPathDrawer.drawBodySegment(bodyPath)
    IconPathDrawer.drawIconPart16(bodyPath)
    bodyPath
        .relativeArcTo(2.5f, 2.5f, 0.0f, false, false, -2.49f, 2.27f)
    bodyPath.relativeLineTo(-0.6f, 6.73f)
    bodyPath.horizontalTo(57.3f)
    bodyPath
        .relativeArcTo(5.5f, 5.5f, 0.0f, false, true, 5.48f, 5.05f)
    bodyPath.relativeLineTo(2.85f, 35.0f)
    bodyPath
        .relativeArcTo(5.5f, 5.5f, 0.0f, false, true, -5.48f, 5.95f)
    bodyPath.horizontalTo(11.88f)
    // The arc reaches x 6.4 and the line adds 4.28, ending at x 10.68, which is the start x of
    // this contour.
    bodyPath
        .relativeArcTo(5.5f, 5.5f, 0.0f, false, true, -5.48f, -6.0f)
    bodyPath.relativeLineTo(4.28f, -47.0f)
    bodyPath.close()
    // Measured from the contour start (10.68, 13.5), this move lands at (12.78, 23.5), exactly
    // where the inner contour ends. That contour goes from (9.39, 60.77) through (11.88, 63.5),
    // (60.16, 63.5), (62.66, 60.8), (59.8, 25.8) and (57.31, 23.5), and horizontalTo returns it to
    // x 12.78.
    bodyPath.relativeMoveTo(2.1f, 10.0f)
    bodyPath.lineTo(9.39f, 60.77f)
    bodyPath
        .relativeArcTo(2.5f, 2.5f, 0.0f, false, false, 2.49f, 2.73f)
    bodyPath.relativeHorizontalTo(48.28f)
    bodyPath
        .relativeArcTo(2.5f, 2.5f, 0.0f, false, false, 2.5f, -2.7f)
    bodyPath.relativeLineTo(-2.86f, -35.0f)
    bodyPath
        .relativeArcTo(2.5f, 2.5f, 0.0f, false, false, -2.49f, -2.3f)
    bodyPath.horizontalTo(12.78f)
    bodyPath.close()
    // The outer contour's inline steps go right to x 57.3, down, left to x 11.88 and up. The inner
    // one goes down, right, up and left, the other way round, so under WINDING the inner area
    // cancels and stays unfilled.
    bodyPath.fillType = Path.FillType.WINDING
    paints.add(bodyPaint)

    // Traced, the contour steps out and back by 3.98 in x and y around (36.0, 41.5). The absolute
    // points (36.0, 39.41) and (36.0, 43.58) sit on its vertical midline, and the last curve ends
    // exactly at the start (30.97, 48.0).
    accentPath.moveTo(30.97f, 48.0f)
    accentPath
        .relativeArcTo(1.48f, 1.48f, 0.0f, false, true, -1.04f, -2.52f)
    accentPath
        .relativeLineTo(3.98f, -3.98f)
    accentPath
        .relativeLineTo(-3.98f, -3.98f)
    accentPath
        .relativeArcTo(1.48f, 1.48f, 0.0f, false, true, 2.09f, -2.09f)
    accentPath
        .lineTo(36.0f, 39.41f)
    accentPath
        .relativeLineTo(3.98f, -3.98f)
    accentPath
        .relativeArcTo(1.48f, 1.48f, 0.0f, false, true, 2.09f, 2.09f)
    accentPath
        .relativeLineTo(-3.98f, 3.98f)
    accentPath
        .relativeLineTo(3.98f, 3.98f)
    accentPath
        .relativeArcTo(1.47f, 1.47f, 0.0f, false, true, -2.09f, 2.09f)
    accentPath
        .lineTo(36.0f, 43.58f)
    accentPath
        .relativeLineTo(-3.98f, 3.99f)
    accentPath
        .relativeCurveTo(-0.3f, 0.29f, -0.67f, 0.43f, -1.05f, 0.43f)
    accentPath.close()
    accentPath.fillType = Path.FillType.WINDING
    paints.add(accentPaint)

  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 72.0f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(bodyPath.path, bodyPaint)
    canvas.drawPath(accentPath.path, accentPaint)
  }
}
