/*
 * Builds one even-odd path in the constructor and paints it with the inherited paint, whose alpha
 * is lowered to 229. The first subpath is a rounded triangle mirrored about x = 24, spanning x 2.7
 * to 45.3 with its base at y = 42. The later subpaths start inside it and, under EVEN_ODD, are cut
 * out of it where they overlap it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class EditIcon : PathDrawable() {
  init {
    MethodCollector.i(3154)
    pathBuilder.apply {
      moveTo(18.46f, 9.6f)
      lineTo(5.29f, 32.4f)
      relativeCubicTo(-1.81f, 3.15f, -2.72f, 4.73f, -2.59f, 6.02f)
      relativeArcTo(4.0f, 4.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.63f, 2.82f)
      relativeCubicTo(1.05f, 0.76f, 2.87f, 0.76f, 6.5f, 0.76f)
      relativeHorizontalTo(26.33f)
      relativeCubicTo(3.64f, 0.0f, 5.46f, 0.0f, 6.51f, -0.76f)
      relativeArcTo(4.0f, 4.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.63f, -2.82f)
      relativeCubicTo(0.13f, -1.3f, -0.77f, -2.87f, -2.6f, -6.02f)
      lineTo(29.55f, 9.6f)
      relativeCubicTo(-1.82f, -3.15f, -2.73f, -4.72f, -3.91f, -5.25f)
      relativeArcTo(4.0f, 4.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.26f, 0.0f)
      relativeCubicTo(-1.18f, 0.53f, -2.1f, 2.1f, -3.91f, 5.25f)
      // The last cubic ends at (18.47, 9.6), 0.01 from the start, so close() only bridges that
      // gap.
      close()
      // After close() the offset counts from the subpath start (18.46, 9.6), so this subpath
      // starts at (25.79, 17.86).
      relativeMoveTo(7.33f, 8.26f)
      relativeCubicTo(0.0f, -0.56f, 0.0f, -0.84f, -0.11f, -1.05f)
      IconPathDrawer.drawShape435(this)
      relativeCubicTo(-0.21f, -0.1f, -0.5f, -0.1f, -1.05f, -0.1f)
      relativeHorizontalTo(-0.39f)
      IconPathDrawer.drawChevronDown(this)
      IconPathDrawer.drawThinCurve(this)
      relativeVerticalTo(9.21f)
      relativeCubicTo(0.0f, 0.56f, 0.0f, 0.84f, 0.1f, 1.06f)
      relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.44f, 0.43f)
      IconPathDrawer.drawGlyph483(this)
      relativeHorizontalTo(0.39f)
      IconPathDrawer.drawGlyph147(this)
      relativeCubicTo(0.1f, -0.22f, 0.1f, -0.5f, 0.1f, -1.06f)
      IconPathDrawer.drawGlyph223(this)
      close()
      // Counted from the previous subpath start (25.79, 17.86), this gives (22.32, 35.46), the
      // same start and first cubic that LinkedPathIcon uses before drawGlyph63.
      relativeMoveTo(-3.47f, 17.6f)
      relativeCubicTo(0.44f, 0.46f, 1.0f, 0.68f, 1.68f, 0.68f)
      IconPathDrawer.drawGlyph63(this)
      // With EVEN_ODD the inner subpaths become holes whatever direction they are traced in; with
      // WINDING they would have to run opposite to the outline.
      setFillType(Path.FillType.EVEN_ODD)
    }
    // 229 of 255 is about 90% opacity, and it is set on paint, so it applies to every drawPath
    // that uses paint.
    paint.alpha = 229
    MethodCollector.o(3154)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3272)
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(3272)
  }
}
