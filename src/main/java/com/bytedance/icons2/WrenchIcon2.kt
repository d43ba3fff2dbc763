/*
 * Builds a filled shape of four closed contours once in init, mixing absolute and relative steps
 * with IconPathDrawer calls, and paints it in drawContent after drawScaled(canvas, 48f). The first
 * contour holds a long diagonal and reaches the right end at x 46.09. The second and third
 * contours sit to its left, and their outer points mirror the first contour's right side about x =
 * 24 to within 0.02.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class WrenchIcon2: PathDrawable() {
  init {
    MethodCollector.i(1450)
    pathBuilder.moveTo(6.07f, 5.03f)
    IconPathDrawer.drawDiagonalStroke2(pathBuilder)
    // A 33.6 by 33.8 diagonal step, then a short rounded turn before the absolute lineTo(35.19,
    // 30.0).
    pathBuilder.lineToRelative(33.6f, 33.8f)
    pathBuilder.arcToRelative(1.0f, 1.0f, 0.0f, false, false, 1.43f, 0.0f)
    pathBuilder.lineToRelative(1.43f, -1.44f)
    pathBuilder.curveToRelative(0.4f, -0.4f, 0.4f, -1.04f, 0.0f, -1.43f)
    // From this absolute point, the relative steps reach (46.09, 17.65) just before arcTo(24,
    // 8.86). That end mirrors the second contour's start (1.9, 17.66) about x = 24.
    pathBuilder.lineTo(35.19f, 30.0f)
    pathBuilder.arcToRelative(1.0f, 1.0f, 0.0f, false, false, 0.22f, -0.17f)
    pathBuilder.lineToRelative(2.14f, -2.15f)
    pathBuilder.curveToRelative(0.4f, -0.4f, 0.4f, -1.04f, -0.02f, -1.41f)
    pathBuilder.arcToRelative(20.15f, 20.15f, 0.0f, false, false, -11.13f, -5.1f)
    pathBuilder.lineToRelative(-6.84f, -6.88f)
    pathBuilder.arcToRelative(27.07f, 27.07f, 0.0f, false, true, 22.97f, 6.95f)
    pathBuilder.curveToRelative(0.4f, 0.38f, 1.04f, 0.38f, 1.44f, -0.01f)
    pathBuilder.lineToRelative(2.14f, -2.16f)
    pathBuilder.arcToRelative(1.0f, 1.0f, 0.0f, false, false, -0.02f, -1.42f)
    pathBuilder.arcTo(32.25f, 32.25f, 0.0f, false, false, 24.0f, 8.86f)
    pathBuilder.curveToRelative(-2.93f, 0.0f, -5.85f, 0.4f, -8.66f, 1.2f)
    pathBuilder.lineTo(8.92f, 3.6f)
    IconPathDrawer.drawIcon79(pathBuilder)
    // Returns explicitly to the start (6.07, 5.03), so close() adds no edge.
    pathBuilder.lineTo(6.07f, 5.03f)
    pathBuilder.close()
    // This contour ends at (1.92, 17.66), 0.02 from its start, after passing (4.04, 21.25). That
    // point mirrors the first contour's (43.97, 21.23).
    pathBuilder.moveTo(1.9f, 17.66f)
    pathBuilder.arcTo(32.3f, 32.3f, 0.0f, false, true, 7.4f, 13.5f)
    pathBuilder.lineToRelative(3.7f, 3.72f)
    pathBuilder.arcToRelative(27.23f, 27.23f, 0.0f, false, false, -5.62f, 4.04f)
    pathBuilder.curveToRelative(-0.4f, 0.38f, -1.04f, 0.38f, -1.44f, -0.01f)
    pathBuilder.lineTo(1.9f, 19.08f)
    pathBuilder.arcToRelative(1.0f, 1.0f, 0.0f, false, true, 0.02f, -1.42f)
    pathBuilder.close()
    // The relative steps of this contour add up to exactly zero, back to (16.28, 22.58). Its point
    // (10.47, 26.28) mirrors (37.53, 26.27) in the first contour.
    pathBuilder.moveTo(16.28f, 22.58f)
    pathBuilder.lineToRelative(0.1f, -0.04f)
    pathBuilder.lineToRelative(3.99f, 4.01f)
    pathBuilder.arcToRelative(15.07f, 15.07f, 0.0f, false, false, -6.33f, 3.32f)
    pathBuilder.curveToRelative(-0.42f, 0.37f, -1.06f, 0.37f, -1.45f, -0.03f)
    pathBuilder.lineToRelative(-2.14f, -2.15f)
    pathBuilder.arcToRelative(0.98f, 0.98f, 0.0f, false, true, 0.02f, -1.41f)
    pathBuilder.arcToRelative(20.15f, 20.15f, 0.0f, false, true, 5.81f, -3.7f)
    pathBuilder.close()
    pathBuilder.moveTo(29.28f, 35.51f)
    IconPathDrawer.drawPathPart43(pathBuilder)
    pathBuilder.arcToRelative(8.04f, 8.04f, 0.0f, false, false, -9.06f, 0.57f)
    pathBuilder.curveToRelative(-0.44f, 0.35f, -0.44f, 1.0f, -0.04f, 1.39f)
    pathBuilder.lineToRelative(4.28f, 4.3f)
    IconPathDrawer.traceDial(pathBuilder)
    // After traceDial, this absolute line and the (0.29, -0.79) curve end at (29.29, 35.51), 0.01
    // from this contour's start.
    pathBuilder.lineTo(29.0f, 36.3f)
    pathBuilder.curveToRelative(0.22f, -0.22f, 0.32f, -0.51f, 0.29f, -0.79f)
    pathBuilder.close()
    pathBuilder.setFillType(Path.FillType.WINDING)
    MethodCollector.o(1450)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(1520)
    // drawScaled runs before drawPath, so whatever it sets on the canvas is in place when the path
    // is painted.
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.toPath(), paint)
    MethodCollector.o(1520)
  }
}
