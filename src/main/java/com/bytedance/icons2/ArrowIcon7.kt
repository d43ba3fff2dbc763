/*
 * Builds one filled shape once, in the init block, by appending moves, curves, arcs and lines to
 * the inherited pathBuilder, then paints it on each drawContent call. The shape has three
 * contours, and the absolute points given lie between 0 and 48, the figure passed to drawScaled.
 * drawContent only reads the builder, so the steps in init fix what every later draw shows.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ArrowIcon7: PathDrawable() {
  init {
    MethodCollector.i(1502)
    // First contour. The relative steps that follow add up from this point to (15.95, 19.89) just
    // before the smoothCurveTo call. For example, the first curve ends at (33.2 - 3.06, 27.61 -
    // 1.45) = (30.14, 26.16).
    pathBuilder.moveTo(33.2f, 27.61f)
    pathBuilder.curveToRelative(-0.45f, -0.22f, -2.65f, -1.3f, -3.06f, -1.45f)
    pathBuilder.curveToRelative(-0.41f, -0.15f, -0.7f, -0.23f, -1.0f, 0.22f)
    pathBuilder.curveToRelative(-0.3f, 0.45f, -1.16f, 1.45f, -1.42f, 1.75f)
    pathBuilder.curveToRelative(-0.26f, 0.3f, -0.52f, 0.34f, -0.97f, 0.11f)
    pathBuilder.curveToRelative(-0.45f, -0.22f, -1.89f, -0.7f, -3.6f, -2.21f)
    pathBuilder.arcToRelative(13.47f, 13.47f, 0.0f, false, true, -2.48f, -3.1f)
    pathBuilder.curveToRelative(-0.26f, -0.45f, -0.03f, -0.69f, 0.2f, -0.91f)
    pathBuilder.curveToRelative(0.2f, -0.2f, 0.44f, -0.52f, 0.67f, -0.79f)
    pathBuilder.curveToRelative(0.22f, -0.26f, 0.3f, -0.44f, 0.44f, -0.74f)
    pathBuilder.curveToRelative(0.15f, -0.3f, 0.08f, -0.56f, -0.03f, -0.78f)
    pathBuilder.curveToRelative(-0.12f, -0.23f, -1.01f, -2.43f, -1.38f, -3.32f)
    pathBuilder.curveToRelative(-0.37f, -0.87f, -0.73f, -0.76f, -1.0f, -0.77f)
    pathBuilder.lineToRelative(-0.86f, -0.02f)
    pathBuilder.curveToRelative(-0.3f, 0.0f, -0.79f, 0.12f, -1.2f, 0.56f)
    pathBuilder.curveToRelative(-0.4f, 0.45f, -1.56f, 1.53f, -1.56f, 3.73f)
    // This is the only step here with a trailing boolean. Every relative step after it is measured
    // from where it leaves the current point, so changing it moves the rest of this contour.
    pathBuilder.smoothCurveTo(1.6f, 4.33f, 1.82f, 4.63f, true)
    pathBuilder.curveToRelative(0.23f, 0.3f, 3.16f, 4.8f, 7.64f, 6.75f)
    pathBuilder.curveToRelative(1.07f, 0.46f, 1.9f, 0.73f, 2.55f, 0.94f)
    pathBuilder.curveToRelative(1.07f, 0.34f, 2.04f, 0.29f, 2.81f, 0.17f)
    pathBuilder.curveToRelative(0.86f, -0.12f, 2.65f, -1.08f, 3.02f, -2.12f)
    pathBuilder.curveToRelative(0.37f, -1.05f, 0.37f, -1.94f, 0.26f, -2.13f)
    pathBuilder.curveToRelative(-0.11f, -0.18f, -0.4f, -0.3f, -0.86f, -0.52f)
    pathBuilder.close()
    pathBuilder.moveToRelative(-8.16f, 11.13f)
    // The seven relative steps of this second contour add up to (-0.01, +0.01), so it ends within
    // 0.01 of where it began and close() only bridges that gap.
    pathBuilder.curveToRelative(-2.68f, 0.0f, -5.3f, -0.71f, -7.57f, -2.07f)
    pathBuilder.lineToRelative(-0.55f, -0.32f)
    pathBuilder.lineToRelative(-5.62f, 1.48f)
    pathBuilder.lineToRelative(1.5f, -5.5f)
    pathBuilder.lineToRelative(-0.36f, -0.55f)
    pathBuilder.arcToRelative(14.89f, 14.89f, 0.0f, false, true, 23.11f, -18.42f)
    pathBuilder.arcToRelative(14.89f, 14.89f, 0.0f, false, true, -10.52f, 25.39f)
    pathBuilder.close()
    // The +12.65 in x is cancelled by the next arc's -12.65, so that arc ends directly above where
    // this move started, 27.52 + 5.24 = 32.76 units higher.
    pathBuilder.moveToRelative(12.65f, -27.52f)
    pathBuilder.arcToRelative(17.77f, 17.77f, 0.0f, false, false, -12.65f, -5.24f)
    pathBuilder.arcTo(17.91f, 17.91f, 0.0f, false, false, 9.54f, 32.8f)
    // From (7, 42.07), the next relative line reaches (16.48, 39.59).
    pathBuilder.lineTo(7.0f, 42.07f)
    pathBuilder.lineToRelative(9.48f, -2.48f)
    pathBuilder.arcToRelative(17.91f, 17.91f, 0.0f, false, false, 21.2f, -28.37f)
    pathBuilder.close()
    // Under WINDING, a contour inside another shows as a hole only when it is traced in the
    // opposite direction, so reversing a contour's point order can fill it in.
    pathBuilder.setFillType(Path.FillType.WINDING)
    MethodCollector.o(1502)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(1567)
    // drawScaled runs before drawPath, so whatever it sets on the canvas is in place when the path
    // is painted.
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.toPath(), paint)
    MethodCollector.o(1567)
  }
}
