/*
 * Builds two filled outlines once, in the init block, and paints them on every draw. The inherited
 * pathBuilder gets one closed contour from inline commands. The private path gets several
 * contours, mixing inline commands with IconPathDrawer helpers that take the same builder as their
 * argument. drawContent calls drawScaled with 72 and then draws pathBuilder with the inherited
 * paint and path with paint77, so the second outline covers the first wherever they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class AlarmIcon : PathDrawable() {
  /**
   * Kotlin runs property initializers and init blocks in declaration order, so paint77 and path
   * must stay above init; moved below it, init would use them before they exist.
   */
  private val paint77: Paint = Paint()
  private val path: PathBuilder = PathBuilder()

  init {

    // Taking each call's last two arguments as its end offset, the arc ends at (29.94, 42.23). The
    // two line steps then reach (34.02, 38.13) and (38.11, 42.23), a mirrored pair that goes up
    // and then down by 4.1.
    pathBuilder.moveTo(27.8f, 42.23f)
    pathBuilder
        .relativeArcTo(1.5f, 1.5f, 0.0f, false, false, 2.14f, 0.0f)
    pathBuilder.relativeLineTo(4.08f, -4.1f)
    pathBuilder.relativeLineTo(4.09f, 4.1f)
    pathBuilder
        .relativeCurveTo(0.29f, 0.3f, 0.68f, 0.44f, 1.07f, 0.44f)
    pathBuilder
        .relativeSmoothCubicTo(0.77f, -0.15f, 1.07f, -0.45f, true)
    pathBuilder.relativeCurveTo(0.59f, -0.59f, 0.59f, -1.54f, 0.0f, -2.13f)
    pathBuilder.relativeLineTo(-4.09f, -4.1f)
    pathBuilder.relativeLineTo(4.09f, -4.08f)
    pathBuilder
        .relativeArcTo(1.51f, 1.51f, 0.0f, false, false, -2.14f, -2.14f)
    pathBuilder.relativeLineTo(-4.09f, 4.09f)
    pathBuilder.relativeLineTo(-4.09f, -4.09f)
    pathBuilder
        .relativeArcTo(1.51f, 1.51f, 0.0f, false, false, -2.14f, 2.14f)
    // This absolute point sits inside a run of relative steps, so the contour is pinned at (31.9,
    // 36.0) whatever the earlier offsets add up to. The next step lands at (27.8, 40.09), directly
    // below the start x.
    pathBuilder.lineTo(31.9f, 36.0f)
    pathBuilder.relativeLineTo(-4.1f, 4.09f)
    pathBuilder
        .relativeArcTo(1.51f, 1.51f, 0.0f, false, false, 0.0f, 2.13f)
    pathBuilder.close()
    // WINDING is the nonzero rule: a region fills unless the contours around it cancel out by
    // direction.
    pathBuilder.fillType = Path.FillType.WINDING

    path.moveTo(25.74f, 1.03f)
    // The helper works on this same builder at exactly this point. Every relative command after it
    // starts from wherever it leaves the current point, so reordering or dropping helper calls
    // shifts what follows.
    IconPathDrawer.drawDeepBowl(path)
    path.relativeArcTo(4.44f, 4.44f, 0.0f, false, true, 4.43f, 4.43f)
    path.relativeVerticalTo(14.29f)
    path.relativeArcTo(20.61f, 20.61f, 0.0f, false, true, 7.88f, 14.73f)
    IconPathDrawer.drawIconPath662(path)
    path.relativeArcTo(1.51f, 1.51f, 0.0f, true, true, 0.0f, 3.02f)
    path.horizontalTo(54.6f)
    path
        .relativeArcTo(20.61f, 20.61f, 0.0f, false, true, -7.88f, 14.74f)
    path.relativeVerticalTo(14.3f)
    path.relativeArcTo(4.44f, 4.44f, 0.0f, false, true, -4.43f, 4.42f)
    IconPathDrawer.drawLongBar2(path)
    path
        .relativeArcTo(4.44f, 4.44f, 0.0f, false, true, -4.43f, -4.43f)
    path.relativeVerticalTo(-14.3f)
    path.arcTo(20.6f, 20.6f, 0.0f, false, true, 13.37f, 36.0f)
    path.arcTo(20.66f, 20.66f, 0.0f, false, true, 43.7f, 17.78f)
    IconPathDrawer.drawIconPath532(path)
    path
        .relativeCurveTo(0.0f, -0.77f, -0.63f, -1.4f, -1.4f, -1.4f)
    IconPathDrawer.drawLongBar2(path)
    path
        .relativeCurveTo(-0.77f, 0.0f, -1.4f, 0.63f, -1.4f, 1.4f)
    path.relativeVerticalTo(8.33f)
    path
        .relativeArcTo(1.51f, 1.51f, 0.0f, true, true, -3.02f, 0.0f)
    IconPathDrawer.drawIconPath532(path)
    path.relativeArcTo(4.44f, 4.44f, 0.0f, false, true, 4.43f, -4.43f)
    path.close()
    path.relativeMoveTo(8.28f, 55.6f)
    path
        .relativeCurveTo(-3.5f, 0.0f, -6.8f, -0.87f, -9.68f, -2.41f)
    path.relativeVerticalTo(12.32f)
    IconPathDrawer.drawCubicBlock(path)
    IconPathDrawer.drawDeepBowl(path)
    IconPathDrawer.drawEdgeCurve(path)
    path.verticalTo(54.22f)
    path
        .relativeArcTo(20.54f, 20.54f, 0.0f, false, true, -9.68f, 2.41f)
    path.close()
    path.moveTo(16.4f, 36.0f)
    // The two arcs use offsets of +35.24 and then −35.24, so the contour is back at (16.4, 36.0)
    // before close. Their radius, 17.63, is half of 35.24.
    path.relativeArcTo(17.63f, 17.63f, 0.0f, false, false, 35.24f, 0.0f)
    path.relativeArcTo(17.63f, 17.63f, 0.0f, false, false, -35.24f, 0.0f)
    path.close()
    path.fillType = Path.FillType.WINDING
    // paint77 is handed to the inherited paints list; this class never sets its color or style
    // itself.
    paints.add(paint77)

  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 72.0f)
    // Draw order matters here: pathBuilder goes first, so path in paint77 is painted over it.
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(path.path, paint77)
  }
}
