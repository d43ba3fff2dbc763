/*
 * Builds three filled outlines in init and draws them as a fixed stack. The inherited pathBuilder
 * holds one contour made only from inline commands. bodyPath and accentPath mix inline commands
 * with IconPathDrawer helpers that take the same builder. Each extra outline has its own Paint,
 * which is added to the inherited paints list once its path is done. drawContent calls drawScaled
 * with 72 and then draws pathBuilder, bodyPath and accentPath in that order, so later ones cover
 * earlier ones.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LocationIcon5 : PathDrawable() {
  private val bodyPaint: Paint = Paint()
  private val bodyPath: PathBuilder = PathBuilder()
  private val accentPaint: Paint = Paint()
  private val accentPath: PathBuilder = PathBuilder()

  init {

    // Traced, the contour visits (35.38, 34.14), (37.54, 31.97), (39.7, 34.13) and (37.54, 36.29)
    // around (37.54, 34.13). The final curve ends at (32.34, 40.86), 0.01 short of the start, and
    // close joins the gap.
    pathBuilder.moveTo(32.34f, 40.87f)
    pathBuilder.relativeArcTo(1.53f, 1.53f, 0.0f, false, true, -1.08f, -2.6f)
    pathBuilder.relativeLineTo(4.12f, -4.13f)
    pathBuilder.lineTo(31.26f, 30.0f)
    pathBuilder.relativeArcTo(1.53f, 1.53f, 0.0f, false, true, 2.16f, -2.15f)
    pathBuilder.relativeLineTo(4.12f, 4.12f)
    pathBuilder.relativeLineTo(4.13f, -4.12f)
    pathBuilder.arcTo(1.53f, 1.53f, 0.0f, false, true, 43.82f, 30.0f)
    pathBuilder.relativeLineTo(-4.12f, 4.13f)
    pathBuilder.relativeLineTo(4.12f, 4.12f)
    pathBuilder.relativeArcTo(1.53f, 1.53f, 0.0f, false, true, -2.15f, 2.16f)
    pathBuilder.relativeLineTo(-4.13f, -4.12f)
    pathBuilder.relativeLineTo(-4.12f, 4.12f)
    pathBuilder.relativeCurveTo(-0.3f, 0.3f, -0.69f, 0.45f, -1.08f, 0.45f)
    pathBuilder.close()
    pathBuilder.fillType = Path.FillType.WINDING

    bodyPath.moveTo(28.01f, 6.97f)
    // The same helper runs twice in a row, so whatever it adds is added twice; the second run
    // starts from where the first left off.
    IconPathDrawer.drawOutlineSegment(bodyPath)
    IconPathDrawer.drawOutlineSegment(bodyPath)
    bodyPath.relativeHorizontalTo(8.03f)
    bodyPath.relativeCurveTo(0.84f, 0.0f, 1.53f, 0.69f, 1.53f, 1.53f)
    bodyPath.relativeVerticalTo(31.47f)
    bodyPath.relativeCurveTo(0f, 16.3f, -6.05f, 19.03f, -10.9f, 21.22f)
    bodyPath.relativeCurveTo(-0.2f, 0.1f, -0.42f, 0.14f, -0.64f, 0.14f)
    IconPathDrawer.drawDropShape(bodyPath)
    bodyPath.relativeArcTo(1.53f, 1.53f, 0.0f, false, true, -0.63f, -2.92f)
    bodyPath
        .relativeCurveTo(4.69f, -2.11f, 9.11f, -4.11f, 9.11f, -18.44f)
    IconPathDrawer.drawBarStub2(bodyPath)
    bodyPath.relativeCurveTo(0f, -0.84f, 0.68f, -1.53f, 1.53f, -1.53f)
    bodyPath.relativeHorizontalTo(8.28f)
    IconPathDrawer.drawLoopCorner(bodyPath)
    bodyPath.close()
    bodyPath.relativeMoveTo(19.06f, 6.42f)
    IconPathDrawer.drawIconPath207(bodyPath)
    IconPathDrawer.drawHalfLoop2(bodyPath)
    IconPathDrawer.drawIconPath207(bodyPath)
    IconPathDrawer.drawIconPart702(bodyPath)
    IconPathDrawer.drawIconShape54(bodyPath)
    IconPathDrawer.drawStrokeRight18C(bodyPath)
    bodyPath.relativeVerticalTo(29.94f)
    bodyPath.relativeCurveTo(0f, 10.78f, -2.64f, 15.63f, -5.84f, 18.3f)
    bodyPath.relativeHorizontalTo(35.47f)
    bodyPath.relativeCurveTo(4.57f, -2.07f, 8.8f, -4.27f, 8.8f, -18.3f)
    // This is an absolute y after a run of relative steps, so the contour lands at y 10.03
    // whatever the earlier offsets sum to.
    bodyPath.verticalTo(10.03f)
    IconPathDrawer.drawPath83(bodyPath)
    IconPathDrawer.drawClosingSegment(bodyPath)
    bodyPath.close()
    bodyPath.fillType = Path.FillType.WINDING
    paints.add(bodyPaint)

    accentPath.moveTo(66.12f, 70.97f)
    // From (66.12, 70.97) this goes left to x 24.85. The curve then ends at (23.32, 69.44), and
    // the vertical step ends at (23.32, 65.02).
    accentPath.horizontalTo(24.85f)
    accentPath.relativeCurveTo(-0.84f, 0.0f, -1.53f, -0.68f, -1.53f, -1.53f)
    accentPath.relativeVerticalTo(-4.42f)
    IconPathDrawer.drawGlyph466(accentPath)
    IconPathDrawer.drawAccentSegment(accentPath)
    IconPathDrawer.drawIconShape45(accentPath)
    IconPathDrawer.drawBarStub2(accentPath)
    IconPathDrawer.drawGlyph466(accentPath)
    accentPath.relativeVerticalTo(60.94f)
    accentPath.relativeCurveTo(0f, 0.85f, -0.68f, 1.53f, -1.52f, 1.53f)
    accentPath.close()
    accentPath.fillType = Path.FillType.WINDING
    paints.add(accentPaint)

  }

  /**
   * Draw order sets the stacking: accentPath in accentPaint ends up above both other outlines.
   */
  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 72.0f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(bodyPath.path, bodyPaint)
    canvas.drawPath(accentPath.path, accentPaint)
  }
}
