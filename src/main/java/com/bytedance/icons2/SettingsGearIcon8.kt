/*
 * Builds one WINDING path of four closed subpaths from literal coordinates: a four-pointed star
 * with a curved diamond cut out of it, and a smaller sparkle with its own diamond cut out. Each
 * cut-out exists only because it winds opposite to the shape around it, so reversing either loop
 * would fill it in.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class SettingsGearIcon8 : PathDrawable() {
    init {
        pathBuilder.apply {
            // The star's tips run top (24.2, 4.58), left (4.57, 24), bottom (24.2, 43.43), right
            // (42.43, 24), which is counterclockwise on screen. The 24.91-radius arcs bow the four
            // sides between the tips.
            moveTo(24.2f, 4.58f)
            relativeCubicTo(-0.15f, -0.77f, -1.25f, -0.77f, -1.4f, 0f)
            relativeLineTo(-0.24f, 1.13f)
            arcTo(24.91f, 24.91f, 0f, false, true, 5.79f, 23.03f)
            relativeLineTo(-1.22f, 0.26f)
            relativeCubicTo(-0.76f, 0.17f, -0.76f, 1.25f, 0f, 1.42f)
            relativeLineTo(1.22f, 0.26f)
            arcTo(24.91f, 24.91f, 0f, false, true, 22.56f, 42.3f)
            relativeLineTo(0.23f, 1.13f)
            relativeCubicTo(0.16f, 0.77f, 1.26f, 0.77f, 1.42f, 0f)
            relativeLineTo(0.23f, -1.13f)
            relativeArcTo(24.91f, 24.91f, 0f, false, true, 16.77f, -17.32f)
            relativeLineTo(1.22f, -0.26f)
            relativeCubicTo(0.76f, -0.17f, 0.76f, -1.25f, 0f, -1.42f)
            relativeLineTo(-1.22f, -0.26f)
            arcTo(24.91f, 24.91f, 0f, false, true, 24.44f, 5.7f)
            relativeLineTo(-0.23f, -1.13f)
            close()

            // This diamond runs left, top, right, bottom, which is clockwise and opposite to the
            // star. Under WINDING, the diamond centred near (23.5, 24) is therefore left unfilled.
            moveTo(10.2f, 24f)
            relativeArcTo(25.03f, 25.03f, 0f, false, false, 13.3f, -13.99f)
            arcTo(25.03f, 25.03f, 0f, false, false, 36.8f, 24f)
            relativeArcTo(25.03f, 25.03f, 0f, false, false, -13.3f, 13.99f)
            arcTo(25.03f, 25.03f, 0f, false, false, 10.2f, 24f)
            close()

            // The sparkle runs from top (38.9, 3.28) through left (33.27, 9), bottom (38.5, 14.72)
            // and right (43.73, 9), counterclockwise. close() bridges the 0.01 gap back to the
            // start.
            moveTo(38.9f, 3.28f)
            relativeArcTo(0.42f, 0.42f, 0f, false, false, -0.8f, 0f)
            relativeArcTo(7.28f, 7.28f, 0f, false, true, -4.83f, 5.3f)
            relativeCubicTo(-0.36f, 0.15f, -0.36f, 0.69f, 0f, 0.85f)
            relativeArcTo(7.28f, 7.28f, 0f, false, true, 4.84f, 5.29f)
            relativeCubicTo(0.14f, 0.37f, 0.64f, 0.37f, 0.78f, 0f)
            relativeArcTo(7.28f, 7.28f, 0f, false, true, 4.84f, -5.3f)
            relativeCubicTo(0.36f, -0.15f, 0.36f, -0.69f, 0f, -0.84f)
            relativeArcTo(7.28f, 7.28f, 0f, false, true, -4.84f, -5.3f)
            close()

            // A diamond of 2.68-by-2.98 steps centred near (38.49, 8.9), wound clockwise so that
            // it is cut out of the sparkle.
            moveTo(35.81f, 8.9f)
            relativeArcTo(5.22f, 5.22f, 0f, false, false, 2.68f, -2.98f)
            relativeArcTo(5.22f, 5.22f, 0f, false, false, 2.68f, 2.98f)
            relativeArcTo(5.22f, 5.22f, 0f, false, false, -2.68f, 2.98f)
            relativeArcTo(5.22f, 5.22f, 0f, false, false, -2.68f, -2.98f)
            close()

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
