/*
 * Defines a two-layer drawable whose outlines are built once in init. The inherited pathBuilder
 * gets one closed contour, and pathBuilder8 gets a second, larger one, each painted with its own
 * Paint. Both contours call PathSegments.drawPathPart44 midway, so editing that helper changes
 * both layers at once. drawContent runs drawScaled with 48 first, then paints the inherited layer
 * beneath the second.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CloudIcon12: PathDrawable() {

    private val paint42: Paint = Paint()
    private val pathBuilder8 = PathBuilder()

    init {
        with(pathBuilder) {
            moveTo(19.07f, 8.17f)
            // Ends at (4.93, 22.13), which is the start point (19.07, 8.17) plus the final offset
            // (-14.14, 13.96).
            relativeCubicTo(-7.69f, 0f, -13.85f, 6.26f, -14.14f, 13.96f)
            relativeCubicTo(-0.6f, -1.5f, -0.93f, -3.17f, -0.93f, -4.9f)
            cubicTo(4f, 10.14f, 9.46f, 4.4f, 16.22f, 4.4f)
            PathSegments.drawPathPart44(this)
            relativeCubicTo(4.34f, 0f, 8.15f, 2.38f, 10.32f, 5.95f)
            relativeArcTo(13.79f, 13.79f, 0f, false, false, -7.47f, -2.18f)
            // Returns horizontally to x = 19.07, the start x, so close only has to bridge the
            // vertical gap, if any.
            horizontalTo(19.07f)
            close()

            fillType = Path.FillType.WINDING
        }
        // Second path, drawn with its own paint
        with(pathBuilder8) {
            moveTo(7.24f, 25.93f)
            relativeCubicTo(-0.26f, -1.04f, -0.39f, -2.12f, -0.39f, -3.21f)
            relativeCubicTo(0f, -6.97f, 5.46f, -12.62f, 12.22f, -12.62f)
            PathSegments.drawPathPart44(this)
            relativeCubicTo(3.58f, 0f, 6.8f, 1.59f, 9.03f, 4.12f)
            relativeArcTo(12.8f, 12.8f, 0f, false, true, 3.19f, 8.5f)
            relativeCubicTo(0f, 6.96f, -5.46f, 12.61f, -12.22f, 12.61f)
            relativeHorizontalTo(-7.33f)
            // Every relative command after this helper depends on where it leaves the pen. The
            // absolute lineTo to (10.47, 31.75) is the first point that no longer depends on it.
            PathSegments.drawIconPath35(this)
            relativeCubicTo(0f, 0.68f, -0.55f, 1.25f, -1.2f, 1.25f)
            relativeCubicTo(-0.33f, 0f, -0.64f, -0.14f, -0.86f, -0.37f)
            lineTo(10.47f, 31.75f)
            relativeArcTo(12.74f, 12.74f, 0f, false, true, -3.23f, -5.82f)
            close()

            fillType = Path.FillType.WINDING
        }

        paints.add(paint42)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(pathBuilder8.getPath(), paint42)
    }
}
