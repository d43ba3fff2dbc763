/*
 * Builds one filled path once, in the constructor, and paints it with the inherited paint each
 * time drawContent runs. The outer subpath is mirrored about x = 24, reaching x = 2.03 on the left
 * and 45.97 on the right, with a flat bottom at y = 45. A second subpath starts at (21, 28) and is
 * filled in by shared IconPathDrawer helpers.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class BellIcon2 : PathDrawable() {
  init {
    MethodCollector.i(3156)
    pathBuilder.apply {
      moveTo(20.99f, 3.66f)
      relativeCubicTo(-2.2f, 1.01f, -3.85f, 4.09f, -7.16f, 10.24f)
      lineTo(6.29f, 27.9f)
      relativeCubicTo(-3.03f, 5.63f, -4.54f, 8.45f, -4.26f, 10.75f)
      relativeCubicTo(0.26f, 2.0f, 1.33f, 3.82f, 2.98f, 5.0f)
      curveTo(6.89f, 45.0f, 10.08f, 45.0f, 16.46f, 45.0f)
      relativeHorizontalTo(15.08f)
      relativeCubicTo(6.38f, 0.0f, 9.57f, 0.0f, 11.45f, -1.35f)
      relativeArcTo(7.25f, 7.25f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 2.98f, -4.99f)
      relativeCubicTo(0.28f, -2.3f, -1.23f, -5.12f, -4.26f, -10.75f)
      lineTo(34.17f, 13.9f)
      relativeCubicTo(-3.3f, -6.15f, -4.96f, -9.23f, -7.16f, -10.24f)
      // Lands back on the start point: (34.17, 13.9) plus (-7.16, -10.24) gives (27.01, 3.66), and
      // minus 6.02 gives (20.99, 3.66), so close() adds no visible edge.
      relativeArcTo(7.2f, 7.2f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -6.02f, 0.0f)
      close()
      moveTo(21.0f, 28.0f)
      IconPathDrawer.drawRowSixteen(this)
      IconPathDrawer.drawArrowIcon(this)
      IconPathDrawer.drawShape693(this)
      IconPathDrawer.drawPathStep39(this)
      close()
      relativeMoveTo(6.5f, 7.5f)
      IconPathDrawer.drawSymmetricArc(this)
      setFillType(Path.FillType.WINDING)
    }
    MethodCollector.o(3156)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3276)
    // Called before drawPath so any canvas change it makes applies to the path; 48.0f matches the
    // 48-unit box the coordinates are written in.
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(3276)
  }
}
