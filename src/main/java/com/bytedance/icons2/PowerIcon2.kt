package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class PowerIcon2 : PathDrawable() {
  init {
    MethodCollector.i(3138)
    pathBuilder.apply {
      // The horizontal runs of 3.51 and -3.51 cancel, and verticalTo(6.34) brings the pen back to
      // the starting height before close().
      moveTo(21.23f, 6.34f)
      IconPathDrawer.drawIconPart272(this)
      relativeHorizontalTo(3.51f)
      IconPathDrawer.drawSmallArc7(this)
      relativeVerticalTo(22.27f)
      IconPathDrawer.drawTinyCurve4(this)
      relativeHorizontalTo(-3.51f)
      IconPathDrawer.drawShape172(this)
      verticalTo(6.34f)
      close()
      // Dot spans x 20.13 to 27.88 and y 34.51 to 42.26, about 7.75 units across, centred near
      // 24.0, 38.4.
      moveTo(23.98f, 42.26f)
      relativeCubicTo(-1.07f, 0.0f, -1.99f, -0.36f, -2.75f, -1.1f)
      relativeArcTo(3.85f, 3.85f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -1.1f, -2.75f)
      relativeCubicTo(0.0f, -1.1f, 0.37f, -2.03f, 1.1f, -2.75f)
      relativeArcTo(3.76f, 3.76f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 2.75f, -1.15f)
      relativeCubicTo(1.11f, 0.0f, 2.03f, 0.38f, 2.76f, 1.15f)
      relativeArcTo(3.65f, 3.65f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.14f, 2.75f)
      relativeCubicTo(0.0f, 1.08f, -0.38f, 2.0f, -1.14f, 2.76f)
      relativeArcTo(3.74f, 3.74f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -2.76f, 1.1f)
      close()
      setFillType(Path.FillType.WINDING)
    }
    MethodCollector.o(3138)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3188)
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(3188)
  }
}
