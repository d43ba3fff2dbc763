/*
 * Builds one path in init from two heart-shaped contours, an outer one and an inner one traced in
 * the opposite direction, and fills it in drawContent with the inherited paint. Under the WINDING
 * rule the two directions cancel inside the inner contour, so only the band between them is
 * filled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconSettings : PathDrawable() {
    init {
        MethodCollector.i(2891)
        // The outer contour goes left from (24, 11.84), down the left side to the tip between
        // (22.43, 40.6) and (25.58, 40.6), then up the right side back to the start. It visits the
        // same points as IconLink's contour.
        pathBuilder
            .moveTo(24f, 11.84f)
            .relativeCubicTo(-4.42f, -4.17f, -10.84f, -4.07f, -14.97f, 0f)
            .relativeArcTo(10.9f, 10.9f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 15.58f)
            .relativeLineTo(13.4f, 13.18f)
            .relativeCubicTo(0.87f, 0.87f, 2.27f, 0.87f, 3.15f, 0f)
            .relativeLineTo(13.4f, -13.18f)
            .relativeArcTo(10.9f, 10.9f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -15.58f)
            .relativeCubicTo(-4.14f, -4.07f, -10.56f, -4.17f, -14.98f, 0f)
            .close()
            .relativeMoveTo(-2.53f, 3.86f)
            .relativeLineTo(0.06f, 0.07f)
            .lineTo(24f, 18.2f)
            .relativeLineTo(2.47f, -2.43f)
            .relativeLineTo(0.06f, -0.07f)
            .relativeCubicTo(2.74f, -3.17f, 6.77f, -3.13f, 9.29f, -0.65f)
            .relativeArcTo(6.4f, 6.4f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 9.16f)
            .lineTo(24f, 35.84f)
            .lineTo(12.18f, 24.21f)
            .relativeArcTo(6.4f, 6.4f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, -9.16f)
            .relativeCubicTo(2.52f, -2.48f, 6.55f, -2.52f, 9.3f, 0.65f)
            .close()
        // The inner contour starts near (21.47, 15.7) and goes right, down the right side to (24,
        // 35.84), then up the left. Its tip is 4.76 above the outer tip at y 40.6, and its sides
        // are 3.15 inside the outer ones (x 12.18 against 9.03), which sets the width of the
        // filled band.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2891)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2996)
        // Every coordinate written in init lies between 0 and 48, the value passed here.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2996)
    }
}
