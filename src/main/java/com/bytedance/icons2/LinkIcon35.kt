/*
 * Builds a filled shape of contours with rounded corners once in init, then paints it in
 * drawContent after drawScaled(canvas, 48f). The contours begin at the absolute points (7, 14.2),
 * (7, 32.5) and (25.55, 14.2), and the corner steps inside each are relative. The IconPathDrawer
 * calls sit between the corners, so where each shape lands depends on its own start point and on
 * where those calls leave the current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinkIcon35: PathDrawable() {
  init {
    MethodCollector.i(1509)
    // Each corner spans 7.2 units on each axis (0.49 + 1.97 + 4.74 ≈ 7.2). That is why this first
    // corner runs from (7, 14.2) to (14.2, 7).
    pathBuilder.moveTo(7.0f, 14.2f)
    IconPathDrawer.drawGlyph83(pathBuilder)
    pathBuilder.arcToRelative(4.5f, 4.5f, 0.0f, false, true, 1.97f, -1.97f)
    pathBuilder.curveTo(10.42f, 7.0f, 11.68f, 7.0f, 14.2f, 7.0f)
    IconPathDrawer.appendAnkle(pathBuilder)
    pathBuilder.curveToRelative(2.51f, 0.0f, 3.77f, 0.0f, 4.74f, 0.49f)
    pathBuilder.arcToRelative(4.5f, 4.5f, 0.0f, false, true, 1.96f, 1.97f)
    pathBuilder.curveToRelative(0.5f, 0.96f, 0.5f, 2.22f, 0.5f, 4.74f)
    IconPathDrawer.drawLineTo13(pathBuilder)
    pathBuilder.curveToRelative(0.0f, 2.51f, 0.0f, 3.77f, -0.5f, 4.74f)
    pathBuilder.arcToRelative(4.5f, 4.5f, 0.0f, false, true, -1.96f, 1.96f)
    pathBuilder.curveToRelative(-0.97f, 0.5f, -2.23f, 0.5f, -4.75f, 0.5f)
    IconPathDrawer.drawRightBar(pathBuilder)
    pathBuilder.curveToRelative(-2.52f, 0.0f, -3.78f, 0.0f, -4.74f, -0.5f)
    pathBuilder.arcToRelative(4.5f, 4.5f, 0.0f, false, true, -1.97f, -1.96f)
    // Arrives at (7, 15.49), 1.29 below this contour's starting y of 14.2, before drawLowerBar2
    // runs. The second contour draws a 1.29 vertical side at the matching place on its right.
    pathBuilder.curveTo(7.0f, 19.27f, 7.0f, 18.0f, 7.0f, 15.49f)
    IconPathDrawer.drawLowerBar2(pathBuilder)
    // Second contour. Its first three steps bring y to 32.5 - 4.74 - 1.96 - 0.5 = 25.3, and its
    // height comes to 7.21 + 1.29 + 7.2 ≈ 15.7, reaching y 41.0.
    pathBuilder.moveTo(7.0f, 32.5f)
    pathBuilder.curveToRelative(0.0f, -2.51f, 0.0f, -3.77f, 0.49f, -4.74f)
    pathBuilder.arcToRelative(4.5f, 4.5f, 0.0f, false, true, 1.97f, -1.96f)
    pathBuilder.curveToRelative(0.96f, -0.5f, 2.22f, -0.5f, 4.74f, -0.5f)
    IconPathDrawer.appendAnkle(pathBuilder)
    pathBuilder.curveToRelative(2.51f, 0.0f, 3.77f, 0.0f, 4.74f, 0.5f)
    pathBuilder.arcToRelative(4.5f, 4.5f, 0.0f, false, true, 1.96f, 1.96f)
    pathBuilder.curveToRelative(0.5f, 0.97f, 0.5f, 2.23f, 0.5f, 4.75f)
    pathBuilder.verticalLineToRelative(1.29f)
    pathBuilder.curveToRelative(0.0f, 2.52f, 0.0f, 3.78f, -0.5f, 4.74f)
    pathBuilder.arcToRelative(4.5f, 4.5f, 0.0f, false, true, -1.96f, 1.97f)
    pathBuilder.curveToRelative(-0.97f, 0.49f, -2.23f, 0.49f, -4.75f, 0.49f)
    IconPathDrawer.drawRightBar(pathBuilder)
    pathBuilder.curveToRelative(-2.52f, 0.0f, -3.78f, 0.0f, -4.74f, -0.49f)
    pathBuilder.arcToRelative(4.5f, 4.5f, 0.0f, false, true, -1.97f, -1.97f)
    // Reaches (7, 33.8), 1.3 below the start (7, 32.5). traceIconPath42 runs before close() joins
    // back to that start.
    pathBuilder.curveTo(7.0f, 37.58f, 7.0f, 36.32f, 7.0f, 33.8f)
    IconPathDrawer.traceIconPath42(pathBuilder)
    pathBuilder.close()
    // Third contour. 32.75 - 25.55 = 7.2, the same corner span as in the other two.
    pathBuilder.moveTo(25.55f, 14.2f)
    IconPathDrawer.drawGlyph83(pathBuilder)
    pathBuilder.arcTo(4.5f, 4.5f, 0.0f, false, true, 28.0f, 7.49f)
    pathBuilder.curveTo(28.97f, 7.0f, 30.23f, 7.0f, 32.75f, 7.0f)
    IconPathDrawer.drawShortCurve2(pathBuilder)
    pathBuilder.curveToRelative(2.52f, 0.0f, 3.78f, 0.0f, 4.74f, 0.49f)
    pathBuilder.arcToRelative(4.5f, 4.5f, 0.0f, false, true, 1.97f, 1.97f)
    pathBuilder.curveToRelative(0.49f, 0.96f, 0.49f, 2.22f, 0.49f, 4.74f)
    IconPathDrawer.drawLineDiagonal(pathBuilder)
    pathBuilder.curveToRelative(0.0f, 2.52f, 0.0f, 3.78f, -0.49f, 4.74f)
    pathBuilder.arcToRelative(4.5f, 4.5f, 0.0f, false, true, -1.97f, 1.97f)
    pathBuilder.curveToRelative(-0.96f, 0.49f, -2.22f, 0.49f, -4.74f, 0.49f)
    IconPathDrawer.drawShortLeftBar(pathBuilder)
    pathBuilder.curveToRelative(-2.52f, 0.0f, -3.78f, 0.0f, -4.75f, -0.49f)
    pathBuilder.arcToRelative(4.5f, 4.5f, 0.0f, false, true, -1.96f, -1.97f)
    pathBuilder.curveToRelative(-0.5f, -0.96f, -0.5f, -2.22f, -0.5f, -4.74f)
    IconPathDrawer.drawLowerBar2(pathBuilder)
    // Under WINDING, a contour inside another shows as a hole only when it is traced in the
    // opposite direction, so reversing a contour's point order can fill it in.
    pathBuilder.setFillType(Path.FillType.WINDING)
    MethodCollector.o(1509)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(1560)
    // drawScaled runs before drawPath, so whatever it sets on the canvas is in place when the path
    // is painted.
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.toPath(), paint)
    MethodCollector.o(1560)
  }
}
