/*
 * Builds a filled outline of three subpaths in a 48-unit space once, in the constructor, and
 * paints it with the inherited paint on each drawContent call. The first subpath uses only
 * explicit commands and is left-right symmetric about x = 24. The second and third subpaths depend
 * on points set by IconPathSegments helpers, since any relative command or relativeMoveTo after a
 * helper starts wherever that helper left the current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LightIcon : PathDrawable() {
    init {
        MethodCollector.i(3179)
        // The outline mirrors about x = 24. Before (24, 6.14) it passes x = 11.11, 16.22 and
        // 21.75, and after it x = 26.25, 31.78 and 36.88, each pair summing to about 48. It then
        // reaches (39.0, 27.18).
        pathBuilder.moveTo(9.0f, 27.18f)
        pathBuilder.relativeCubicTo(0.0f, -1.84f, 0.75f, -4.1f, 2.11f, -6.58f)
        pathBuilder.relativeArcTo(43.34f, 43.34f, 0.0f, false, true, 5.11f, -7.19f)
        pathBuilder.relativeArcTo(53.18f, 53.18f, 0.0f, false, true, 5.53f, -5.57f)
        pathBuilder.arcTo(20.6f, 20.6f, 0.0f, false, true, 24.0f, 6.14f)
        pathBuilder.relativeLineTo(0.25f, 0.15f)
        pathBuilder.relativeCubicTo(0.51f, 0.33f, 1.2f, 0.85f, 2.0f, 1.55f)
        pathBuilder.relativeArcTo(53.18f, 53.18f, 0.0f, false, true, 5.53f, 5.57f)
        pathBuilder.relativeArcTo(43.34f, 43.34f, 0.0f, false, true, 5.1f, 7.19f)
        pathBuilder.relativeCubicTo(1.37f, 2.48f, 2.12f, 4.74f, 2.12f, 6.58f)
        pathBuilder.cubicTo(39.0f, 35.34f, 32.3f, 42.0f, 24.0f, 42.0f)
        // The smooth cubic takes the reflection of the previous second control point (32.3, 42)
        // about (24, 42), which is (15.7, 42), as its first control point. This matches the right
        // half's curve and ends back at the start, (9, 27.18).
        pathBuilder.smoothCubicTo(9.0f, 35.34f, 9.0f, 27.18f, true)
        pathBuilder.close()
        IconPathSegments.drawIcon37(pathBuilder)
        // These three cubics and the three after drawShape686 share the same x offsets in reverse
        // order, with y negated. The outline therefore drops 2.8 units (0.34 + 0.6 + 1.86) and
        // climbs the same 2.8 back.
        pathBuilder.relativeCubicTo(-0.58f, 0.0f, -1.09f, 0.2f, -1.38f, 0.34f)
        pathBuilder.relativeCubicTo(-0.34f, 0.16f, -0.7f, 0.37f, -1.05f, 0.6f)
        pathBuilder.relativeCubicTo(-0.71f, 0.46f, -1.54f, 1.1f, -2.42f, 1.86f)
        IconPathSegments.drawShape686(pathBuilder)
        pathBuilder.relativeCubicTo(-0.88f, -0.76f, -1.7f, -1.4f, -2.42f, -1.86f)
        pathBuilder.relativeCubicTo(-0.35f, -0.23f, -0.7f, -0.44f, -1.05f, -0.6f)
        pathBuilder.relativeCubicTo(-0.29f, -0.13f, -0.8f, -0.34f, -1.38f, -0.34f)
        pathBuilder.close()
        // This move is measured from the start of the previous subpath, which drawIcon37 sets.
        // Below it, 1-unit arcs round the ends of the band and 2-unit arcs round its inner bends.
        pathBuilder.relativeMoveTo(9.87f, 23.06f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.11f, -1.4f)
        pathBuilder.relativeLineTo(-1.52f, -1.31f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -1.4f, 0.1f)
        pathBuilder.relativeLineTo(-4.01f, 4.68f)
        pathBuilder.relativeLineTo(-4.48f, -4.1f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, false, false, -2.82f, 0.11f)
        pathBuilder.relativeLineTo(-5.32f, 5.77f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.06f, 1.41f)
        pathBuilder.relativeLineTo(1.46f, 1.36f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 1.42f, -0.06f)
        pathBuilder.relativeLineTo(3.97f, -4.3f)
        pathBuilder.relativeLineTo(4.53f, 4.15f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, false, false, 2.87f, -0.17f)
        pathBuilder.relativeLineTo(5.35f, -6.24f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(3179)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3262)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3262)
    }
}
