/*
 * Draws a 48-unit icon in two layers. The inherited pathBuilder gets several closed contours,
 * including two thin curved strokes that mirror each other about x = 24. A second path, built from
 * IconPathDrawer helpers and a few relative curves, is filled with paint91. drawContent scales
 * once, fills the base with the inherited paint, then draws the second path over it. Relative
 * steps everywhere depend on the exact end point of the call before them, helper calls included.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PathIconWithStroke : PathDrawable() {
    init {
        // The lambda parameter path hides the private property path declared further down, so
        // every call in this block goes to pathBuilder.
        pathBuilder.also { path ->
            path.moveTo(13.09f, 38.24f)
            with(IconPathDrawer) { path.drawWaveLoop() }
            path.relativeArcTo(58.97f, 58.97f, 0f, false, true, 2.92f, 4.04f)
            // Radius 0.5 over a 0.70 chord turns 90 degrees, rounding the tip of this thin stroke.
            path.relativeArcTo(0.5f, 0.5f, 0.0f, false, true, -0.16f, 0.68f)
            path.relativeLineTo(-0.84f, 0.54f)
            path.relativeArcTo(0.5f, 0.5f, 0.0f, false, true, -0.70f, -0.16f)
            path.relativeLineTo(-0.56f, -0.84f)

            path.relativeCubicTo(-0.54f, -0.78f, -1.3f, -1.86f, -2.23f, -3.03f)
            path.close()

            // Traced: (9.72, 39.51) → (5.90, 35.53) → (6.44, 34.69) → (10.53, 38.92) → (12.33,
            // 41.57) → (11.46, 42.08). The closing radius-29.36 arc lands back on (9.72, 39.51),
            // so close() adds no visible edge.
            path.moveTo(9.72f, 39.51f)
            path.relativeArcTo(17.96f, 17.96f, 0f, false, false, -3.82f, -3.98f)
            path.relativeArcTo(0.2f, 0.2f, 0f, false, true, -0.06f, -0.28f)
            path.relativeLineTo(0.32f, -0.5f)
            path.relativeArcTo(0.2f, 0.2f, 0f, false, true, 0.28f, -0.06f)
            path.relativeCubicTo(1.52f, 1.02f, 3f, 2.76f, 4.09f, 4.23f)
            path.relativeArcTo(37.35f, 37.35f, 0f, false, true, 1.8f, 2.65f)
            path.relativeArcTo(0.2f, 0.2f, 0f, false, true, -0.07f, 0.27f)
            path.lineTo(12.00f, 42.00f)
            path.relativeLineTo(-0.27f, 0.15f)
            path.relativeArcTo(0.2f, 0.2f, 0f, false, true, -0.27f, -0.07f)
            path.relativeArcTo(29.36f, 29.36f, 0f, false, false, -1.74f, -2.57f)
            path.close()

            // Mirror of the previous contour about x = 24, traced in reverse order: 9.72 ↔ 38.28,
            // 5.90 ↔ 42.10, 10.53 ↔ 37.47. Change both contours together to keep the icon
            // symmetric.
            path.moveTo(38.28f, 39.51f)
            path.relativeArcTo(36.37f, 36.37f, 0f, false, false, -1.75f, 2.57f)

            path.relativeArcTo(0.2f, 0.2f, 0f, false, true, -0.27f, 0.07f)
            path.relativeLineTo(-0.52f, -0.3f)

            path.relativeArcTo(0.2f, 0.2f, 0f, false, true, -0.06f, -0.28f)
            path.relativeLineTo(0.42f, -0.67f)
            path.relativeCubicTo(0.33f, -0.51f, 0.8f, -1.22f, 1.37f, -1.98f)
            path.relativeArcTo(18.82f, 18.82f, 0f, false, true, 4.1f, -4.23f)
            path.relativeArcTo(0.2f, 0.2f, 0f, false, true, 0.27f, 0.06f)
            path.relativeLineTo(0.32f, 0.5f)
            path.relativeArcTo(0.2f, 0.2f, 0f, false, true, -0.06f, 0.28f)
            path.relativeArcTo(17.96f, 17.96f, 0f, false, false, -3.82f, 3.98f)
            path.close()

            path.moveTo(34.55f, 38.22f)
            path.relativeCubicTo(1.63f, -2.2f, 3.86f, -4.66f, 6.45f, -6.1f)
            path.relativeArcTo(0.52f, 0.52f, 0f, false, false, 0.22f, -0.67f)
            with(IconPathDrawer) {
                path.drawSideCurve()
            }
            path.relativeCubicTo(-3.0f, 1.64f, -5.47f, 4.38f, -7.17f, 6.7f)
            path.relativeArcTo(37.15f, 37.15f, 0f, false, false, -2.6f, 4.07f)
            path.relativeArcTo(0.49f, 0.49f, 0f, false, false, 0.21f, 0.67f)
            path.lineTo(31.00f, 42.00f)
            path.relativeLineTo(0.46f, 0.22f)
            path.relativeCubicTo(0.25f, 0.12f, 0.54f, 0.02f, 0.67f, -0.22f)
            path.relativeLineTo(0.45f, -0.79f)

            path.relativeCubicTo(0.46f, -0.77f, 1.12f, -1.84f, 1.97f, -3.00f)
            path.close()

            path.moveTo(15.16f, 9.12f)
            with(IconPathDrawer) { path.drawCurveTail2() }
            path.relativeCubicTo(0f, 4.12f, 1.83f, 7.90f, 4.3f, 10.65f)
            // The absolute end points (24.0, 35.0), (36.0, 20.0) and later (10.0, 20.0) pin this
            // contour. Any error in the relative steps before them is cut off at these points
            // rather than carried forward.
            path.cubicTo(18.8f, 33.43f, 21.8f, 35.0f, 24.0f, 35.0f)
            path.relativeSmoothCubicTo(5.2f, -1.57f, 7.7f, -4.35f, true)
            path.arcTo(16.17f, 16.17f, 0.0f, false, false, 36.0f, 20.0f)
            path.relativeCubicTo(0f, -5.3f, -1.18f, -8.75f, -3.17f, -10.88f)
            with(IconPathDrawer) { path.drawUpperCurveTurn() }
            path.relativeCubicTo(0f, 4.71f, -2.08f, 8.94f, -4.81f, 11.98f)
            path.relativeCubicTo(-2.7f, 3.0f, -6.2f, 5.02f, -9.19f, 5.02f)
            path.relativeCubicTo(-2.99f, 0f, -6.49f, -2.01f, -9.19f, -5.02f)
            path.arcTo(18.17f, 18.17f, 0.0f, false, true, 10.0f, 20.0f)
            with(IconPathDrawer) { path.drawCurveRise() }

            path.fillType = Path.FillType.WINDING
        }
    }

    private val paint91: Paint
    private val path: PathBuilder

    init {
        paint91 = Paint()
        // No moveTo comes before drawShape324, so the relative curves that follow are placed from
        // wherever that helper leaves the pen.
        path = PathBuilder().apply {
            with(IconPathDrawer) { drawShape324() }
            relativeCubicTo(0.23f, 0.14f, 0.31f, 0.45f, 0.14f, 0.67f)
            relativeLineTo(-0.05f, 0.07f)
            relativeCubicTo(-0.2f, 0.27f, -0.51f, 0.63f, -0.91f, 0.99f)

            with(IconPathDrawer) { drawRoundedTail() }

            fillType = Path.FillType.WINDING
        }
        paints.add(paint91)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint91)
    }
}
