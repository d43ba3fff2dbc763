/*
 * Defines a single-paint icon built once in init in a 48-unit space and replayed with the
 * inherited paint after 48 is passed to drawScaled. The path has an outer contour whose arcs
 * switch from sweep=true to sweep=false partway through, plus a small separate loop.
 * IconPathDrawer helpers are spliced into the outer contour, and inline relative segments continue
 * from wherever those helpers stop.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShapeIconSix2 : PathDrawable() {
    /**
     * Raw icon size: 48
     */
    init {
        pathBuilder.run {
            // Worked start: (24.33, 44.68) plus (-11.47, -2.54) gives (12.86, 42.14). The arc adds
            // (-7.59, -7.2) to reach (5.27, 34.94), and the next cubic adds (-2.69, -10.8) to
            // reach (2.58, 24.14).
            moveTo(24.33f, 44.68f)
            relativeCubicTo(-4.35f, 0.0f, -8.18f, -0.85f, -11.47f, -2.54f)
            relativeArcTo(18.3f, 18.3f, 0.0f, false, true, -7.59f, -7.2f)
            relativeCubicTo(-1.79f, -3.1f, -2.69f, -6.7f, -2.69f, -10.8f)
            relativeCubicTo(0.0f, -4.1f, 0.88f, -7.7f, 2.64f, -10.8f)
            relativeCubicTo(1.8f, -3.14f, 4.3f, -5.56f, 7.54f, -7.25f)
            relativeCubicTo(3.26f, -1.73f, 7.0f, -2.6f, 11.23f, -2.6f)
            relativeCubicTo(4.16f, 0.0f, 7.81f, 0.77f, 10.95f, 2.31f)
            relativeArcTo(16.62f, 16.62f, 0.0f, false, true, 7.24f, 6.48f)
            relativeCubicTo(1.73f, 2.82f, 2.6f, 6.1f, 2.6f, 9.84f)
            relativeCubicTo(0.0f, 3.71f, -0.88f, 6.69f, -2.64f, 8.93f)
            relativeCubicTo(-1.73f, 2.24f, -4.16f, 3.36f, -7.3f, 3.36f)
            relativeCubicTo(-1.92f, 0.0f, -3.46f, -0.43f, -4.6f, -1.3f)
            relativeArcTo(5.17f, 5.17f, 0.0f, false, true, -1.88f, -3.84f)
            relativeLineTo(0.82f, 0.2f)
            relativeArcTo(6.42f, 6.42f, 0.0f, false, true, -2.6f, 3.55f)
            relativeArcTo(8.04f, 8.04f, 0.0f, false, true, -4.5f, 1.2f)
            relativeArcTo(9.0f, 9.0f, 0.0f, false, true, -4.76f, -1.25f)
            relativeArcTo(8.86f, 8.86f, 0.0f, false, true, -3.22f, -3.55f)
            relativeArcTo(11.65f, 11.65f, 0.0f, false, true, -1.15f, -5.28f)
            relativeCubicTo(0.0f, -1.92f, 0.37f, -3.64f, 1.1f, -5.14f)
            relativeArcTo(8.57f, 8.57f, 0.0f, false, true, 7.88f, -4.85f)
            relativeArcTo(7.4f, 7.4f, 0.0f, false, true, 4.37f, 1.25f)
            relativeArcTo(5.6f, 5.6f, 0.0f, false, true, 2.35f, 3.36f)
            relativeLineTo(-0.77f, 0.91f)
            relativeVerticalTo(-5.09f)
            relativeHorizontalTo(5.42f)
            IconPathDrawer.drawGlyph47(this)
            relativeCubicTo(0.0f, 0.67f, 0.2f, 1.18f, 0.58f, 1.53f)
            relativeCubicTo(0.42f, 0.35f, 0.93f, 0.53f, 1.54f, 0.53f)
            relativeCubicTo(1.15f, 0.0f, 2.08f, -0.69f, 2.78f, -2.06f)
            relativeCubicTo(0.7f, -1.38f, 1.06f, -3.12f, 1.06f, -5.24f)
            // From here the arcs use sweep=false, so they bend the opposite way from the earlier
            // sweep=true arcs. Flipping a flag would bulge that arc to the other side of its
            // chord.
            relativeArcTo(14.0f, 14.0f, 0.0f, false, false, -1.88f, -7.34f)
            relativeArcTo(12.3f, 12.3f, 0.0f, false, false, -5.28f, -4.85f)
            relativeArcTo(17.29f, 17.29f, 0.0f, false, false, -7.92f, -1.73f)
            relativeCubicTo(-3.16f, 0.0f, -5.96f, 0.66f, -8.4f, 1.97f)
            relativeArcTo(14.04f, 14.04f, 0.0f, false, false, -5.66f, 5.52f)
            relativeArcTo(16.34f, 16.34f, 0.0f, false, false, -2.02f, 8.21f)
            relativeCubicTo(0.0f, 3.2f, 0.68f, 5.98f, 2.02f, 8.35f)
            relativeArcTo(13.38f, 13.38f, 0.0f, false, false, 5.76f, 5.38f)
            relativeArcTo(19.12f, 19.12f, 0.0f, false, false, 8.83f, 1.92f)
            IconPathDrawer.drawIconPath733(this)
            IconPathDrawer.drawSmallArc7(this)
            relativeVerticalTo(2.99f)
            IconPathDrawer.drawTinyCurve4(this)
            // Returning x to 24.33, the start's x, leaves close() at most a vertical gap to cover
            // back to (24.33, 44.68).
            horizontalTo(24.33f)
            close()
            // A second contour starts here. Its eight segments end at x offsets 3.45, 1.3, -1.3,
            // -3.45, -3.56, -1.24, 1.3 and 3.5, which sum to 0, and its y offsets also sum to 0.
            // The loop therefore ends where it began, and close() adds no edge.
            relativeMoveTo(-0.91f, -15.07f)
            relativeCubicTo(1.47f, 0.0f, 2.62f, -0.48f, 3.45f, -1.44f)
            relativeCubicTo(0.87f, -1.0f, 1.3f, -2.32f, 1.3f, -3.99f)
            relativeCubicTo(0.0f, -1.7f, -0.43f, -3.02f, -1.3f, -3.98f)
            relativeArcTo(4.33f, 4.33f, 0.0f, false, false, -3.45f, -1.44f)
            relativeCubicTo(-1.5f, 0.0f, -2.7f, 0.48f, -3.56f, 1.44f)
            relativeCubicTo(-0.83f, 0.96f, -1.24f, 2.29f, -1.24f, 3.98f)
            relativeCubicTo(0.0f, 1.67f, 0.43f, 3.0f, 1.3f, 3.99f)
            relativeArcTo(4.48f, 4.48f, 0.0f, false, false, 3.5f, 1.44f)
            close()

            // Under WINDING, the small loop is left unfilled only where its direction cancels the
            // outer contour's, so reversing its segments changes whether it shows as a hole.
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) = canvas.run {
        drawScaled(this, 48f)
        drawPath(
                pathBuilder.path,
                paint
        )
    }
}
