/*
 * Fills one path of four closed subpaths after calling drawScaled with 48: a large pointed-top
 * outline merged with a diagonal bar, an inner outline, a small rounded piece at the left eave and
 * a piece at the lower right. All four share the inherited paint and the WINDING rule, so wherever
 * subpaths overlap, the result depends on their directions.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SettingsIcon34 : PathDrawable() {

    init {
        pathBuilder.moveTo(25.33f, 2.44f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -2.62f, 0f)
        pathBuilder.relativeLineTo(-9.36f, 8.11f)
        pathBuilder.relativeLineTo(-2.85f, -2.7f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -1.42f, 0.04f)
        pathBuilder.lineTo(7.71f, 9.34f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.04f, 1.41f)
        // The bar's long edge runs from (7.75, 10.75) by (30.5, 28.88), a slope of about 0.95, and
        // ends at (38.25, 39.63).
        pathBuilder.relativeLineTo(30.5f, 28.88f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 1.4f, -0.03f)
        pathBuilder.relativeLineTo(1.38f, -1.46f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.04f, -1.41f)
        // Back at x 32, the outline drops to (32, 39) and rounds the corner to (34, 41). It then
        // runs 10.65 to (44.65, 41) and turns up the right slope to the apex.
        pathBuilder.lineTo(32f, 28.21f)
        pathBuilder.verticalTo(39f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 2f, 2f)
        pathBuilder.relativeHorizontalTo(10.65f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 1.3f, -3.51f)
        pathBuilder.lineTo(25.34f, 2.44f)
        pathBuilder.close()

        // The inner outline runs from (28, 24.42) up-left to (16.17, 13.22), across the top near y
        // 7.24, and down to (38.36, 20.54), then returns to x 28 at y 29.22.
        pathBuilder.moveTo(28f, 24.42f)
        pathBuilder.relativeLineTo(-11.83f, -11.2f)
        pathBuilder.relativeLineTo(7.16f, -5.98f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 1.3f, 0f)
        pathBuilder.lineTo(38.36f, 19f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0f, 1.54f)
        pathBuilder.lineTo(28f, 29.22f)
        pathBuilder.verticalTo(24.42f)
        pathBuilder.close()

        pathBuilder.moveTo(14.42f, 23f)
        pathBuilder.relativeArcTo(0.4f, 0.4f, 0f, false, false, 0.28f, -0.69f)
        pathBuilder.relativeLineTo(-3.1f, -3.03f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.34f, -0.14f)
        pathBuilder.horizontalTo(9.22f)
        pathBuilder.relativeLineTo(0.66f, -0.54f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.03f, -0.74f)
        pathBuilder.lineTo(8f, 15.8f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.68f, -0.02f)
        pathBuilder.relativeLineTo(-4.27f, 3.7f)
        // This radius-2 arc, from (3.05, 19.48) to (4.35, 23), rounds the left eave before the
        // 10.07 run back to (14.42, 23).
        pathBuilder.arcTo(2f, 2f, 0f, false, false, 4.35f, 23f)
        pathBuilder.relativeHorizontalTo(10.07f)
        pathBuilder.close()

        pathBuilder.moveTo(31.7f, 38.5f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.5f, 0.5f)
        pathBuilder.horizontalTo(42.5f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.5f, -0.5f)
        pathBuilder.verticalTo(24.43f)
        pathBuilder.horizontalTo(35.29f)
        pathBuilder.relativeLineTo(3f, 2.86f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0.32f, 0.73f)
        pathBuilder.verticalTo(33f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, -1f, 1f)
        pathBuilder.relativeVerticalTo(1.5f)
        pathBuilder.horizontalTo(35.29f)
        pathBuilder.relativeLineTo(3.03f, 3.03f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
