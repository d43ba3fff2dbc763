/*
 * Builds one filled path in the inherited pathBuilder on the 48-unit grid. The first run hands off
 * to drawCloudOutline at (19, 31). Then comes a closed diagonal band from (41.56, 25.56) with
 * rounded ends, followed by a small inner contour that returns exactly to its own start.
 * Everything is built once in init and painted with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class WeatherIcon2 : PathDrawable() {
    init {
        MethodCollector.i(2375)
        PathFragments.drawIconPath17(pathBuilder)
        pathBuilder.relativeCubicTo(4.24F, 0F, 7.82F, 1.19F, 10.58F, 3.28F)
        pathBuilder.relativeLineTo(-0.8F, 0.8F)
        pathBuilder.relativeArcTo(25.5F, 25.5F, 0F, false, false, -1.92F, 2.15F)
        // The absolute cubic ends at (19, 31), where drawCloudOutline continues, as in HomeIcon5
        // and PenIcon7.
        pathBuilder.cubicTo(24.8F, 31.79F, 22.17F, 31F, 19F, 31F)
        PathFragments.drawCloudOutline(pathBuilder)
        // The band's long sides are the -5.53, +5.54 run here and the +5.54, -5.54 run further on,
        // both at 45 degrees. The 3-radius arcs and short cubics round the corners at the upper
        // end.
        pathBuilder.moveTo(41.56F, 25.56F)
        pathBuilder.relativeArcTo(3F, 3F, 0F, false, false, -2.87F, 0.6F)
        pathBuilder.relativeCubicTo(-0.2F, 0.15F, -0.4F, 0.36F, -0.57F, 0.52F)
        pathBuilder.relativeLineTo(-5.53F, 5.54F)
        pathBuilder.relativeArcTo(41.98F, 41.98F, 0F, false, false, -2.79F, 2.94F)
        pathBuilder.relativeArcTo(22F, 22F, 0F, false, false, -3.14F, 5.12F)
        pathBuilder.relativeCubicTo(-0.44F, 1.0F, -0.77F, 2.03F, -1.35F, 3.82F)
        pathBuilder.relativeLineTo(-0.04F, 0.1F)
        PathFragments.drawShape524(pathBuilder)
        pathBuilder.relativeArcTo(2.22F, 2.22F, 0F, false, false, -0.13F, 1.14F)
        pathBuilder.relativeArcTo(2.2F, 2.2F, 0F, false, false, 2.73F, 1.8F)
        pathBuilder.relativeLineTo(0.27F, -0.07F)
        pathBuilder.relativeLineTo(0.12F, -0.04F)
        // These joins around the drawShape524 tip, including the arcs of radius 2.22 and 2.2, are
        // each a fraction of a unit, so they only shape the rounded end.
        pathBuilder.relativeCubicTo(1.79F, -0.58F, 2.82F, -0.92F, 3.81F, -1.36F)
        pathBuilder.relativeArcTo(22F, 22F, 0F, false, false, 5.13F, -3.14F)
        pathBuilder.relativeCubicTo(0.83F, -0.69F, 1.6F, -1.45F, 2.93F, -2.78F)
        pathBuilder.relativeLineTo(5.54F, -5.54F)
        pathBuilder.relativeCubicTo(0.17F, -0.17F, 0.37F, -0.37F, 0.53F, -0.56F)
        pathBuilder.relativeCubicTo(0.19F, -0.22F, 0.44F, -0.56F, 0.6F, -1.03F)
        pathBuilder.relativeArcTo(3F, 3F, 0F, false, false, -0.6F, -2.87F)
        pathBuilder.relativeCubicTo(-0.16F, -0.2F, -0.36F, -0.4F, -0.53F, -0.57F)
        // The -2.52, -2.52 run is perpendicular to the 5.54 diagonals and forms the band's width
        // edge at the upper end.
        pathBuilder.relativeLineTo(-2.52F, -2.52F)
        pathBuilder.relativeCubicTo(-0.17F, -0.16F, -0.37F, -0.37F, -0.56F, -0.53F)
        pathBuilder.relativeArcTo(3.02F, 3.02F, 0F, false, false, -1.03F, -0.59F)
        pathBuilder.close()
        // This move is relative to the point the builder holds after the preceding close. The
        // eight steps that follow sum to zero on each axis: -5.14 - 2.73 - 4.44 + 0.1 + 2.58 + 2.6
        // + 5.14 + 1.89 = 0 for x, and the same for y. The contour therefore ends on its move
        // point, and close adds no edge.
        pathBuilder.relativeMoveTo(0.97F, 6.16F)
        pathBuilder.relativeLineTo(-5.14F, 5.14F)
        pathBuilder.relativeArcTo(40.16F, 40.16F, 0F, false, true, -2.73F, 2.6F)
        pathBuilder.relativeArcTo(18F, 18F, 0F, false, true, -4.44F, 2.68F)
        pathBuilder.relativeLineTo(0.1F, -0.25F)
        pathBuilder.relativeArcTo(18F, 18F, 0F, false, true, 2.58F, -4.2F)
        pathBuilder.relativeCubicTo(0.54F, -0.66F, 1.16F, -1.29F, 2.6F, -2.72F)
        pathBuilder.relativeLineTo(5.14F, -5.14F)
        // The (1.89, 1.89) step is perpendicular to the two 5.14 diagonals and joins them as this
        // contour's short end.
        pathBuilder.relativeLineTo(1.89F, 1.89F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2375)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2398)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2398)
    }
}
