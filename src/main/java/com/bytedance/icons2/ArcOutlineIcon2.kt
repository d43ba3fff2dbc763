/*
 * Builds one filled outline from three closed contours whose coordinates lie within 0–48, the
 * value passed to drawScaled: a sparkle whose path runs through two IconPathDrawer helpers, a
 * smaller four-point sparkle, and a diagonal rounded bar with a quadrilateral window. Every
 * segment call extends from the current pen position, so each helper continues from wherever the
 * preceding inline segment stopped, and the calls must stay in this order. The path is built once
 * in init and drawContent only draws it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ArcOutlineIcon2: PathDrawable() {
    init {
        pathBuilder.moveTo(17.02f, 2.93f)
        pathBuilder.relativeCubicTo(-0.18f, -0.88f, -0.27f, -1.32f, -0.37f, -1.46f)
        // The helper appends from the end of the preceding cubic, and the next relative cubic
        // starts wherever the helper leaves the pen, so moving or removing this call shifts every
        // later relative segment of this contour.
        IconPathDrawer.traceBarb(pathBuilder)
        pathBuilder.relativeCubicTo(-0.1f, 0.14f, -0.19f, 0.58f, -0.37f, 1.46f)
        pathBuilder.relativeArcTo(9.05f, 9.05f, 0f, false, true, -0.37f, 1.46f)
        pathBuilder.arcTo(4f, 4f, 0f, false, true, 12.4f, 6.6f)
        pathBuilder.relativeCubicTo(-0.33f, 0.13f, -0.7f, 0.21f, -1.46f, 0.37f)
        pathBuilder.relativeCubicTo(-0.88f, 0.18f, -1.32f, 0.27f, -1.46f, 0.37f)
        pathBuilder.relativeArcTo(0.8f, 0.8f, 0f, false, false, 0f, 1.3f)
        pathBuilder.relativeCubicTo(0.14f, 0.1f, 0.58f, 0.19f, 1.46f, 0.37f)
        pathBuilder.relativeCubicTo(0.75f, 0.16f, 1.13f, 0.24f, 1.46f, 0.37f)
        pathBuilder.relativeArcTo(4f, 4f, 0f, false, true, 2.22f, 2.22f)
        pathBuilder.relativeCubicTo(0.13f, 0.33f, 0.21f, 0.7f, 0.37f, 1.46f)
        pathBuilder.relativeCubicTo(0.18f, 0.88f, 0.27f, 1.32f, 0.37f, 1.46f)
        IconPathDrawer.appendSparkleBottomTip(pathBuilder)
        pathBuilder.relativeCubicTo(0.1f, -0.14f, 0.19f, -0.58f, 0.37f, -1.46f)
        pathBuilder.relativeCubicTo(0.16f, -0.75f, 0.24f, -1.13f, 0.37f, -1.46f)
        pathBuilder.arcTo(4f, 4f, 0f, false, true, 19.6f, 9.4f)
        pathBuilder.relativeCubicTo(0.33f, -0.13f, 0.7f, -0.21f, 1.46f, -0.37f)
        pathBuilder.relativeArcTo(6.38f, 6.38f, 0f, false, false, 1.46f, -0.37f)
        pathBuilder.relativeArcTo(0.8f, 0.8f, 0f, false, false, 0f, -1.3f)
        pathBuilder.relativeCubicTo(-0.14f, -0.1f, -0.58f, -0.19f, -1.46f, -0.37f)
        pathBuilder.relativeArcTo(9.06f, 9.06f, 0f, false, true, -1.46f, -0.37f)
        pathBuilder.arcTo(4f, 4f, 0f, false, true, 17.4f, 4.4f)
        pathBuilder.relativeCubicTo(-0.13f, -0.33f, -0.21f, -0.7f, -0.37f, -1.46f)
        pathBuilder.close()
        // Second sparkle: its 24 relative steps sum to zero on both axes, so the last one lands
        // back on (39.72, 28.65) and close adds no visible edge. The tips span 10 units across and
        // 10 down, centred on (40.5, 32.5).
        pathBuilder.moveTo(39.72f, 28.65f)
        pathBuilder.relativeCubicTo(0.15f, -0.7f, 0.22f, -1.04f, 0.3f, -1.15f)
        pathBuilder.relativeCubicTo(0.25f, -0.3f, 0.71f, -0.3f, 0.95f, 0f)
        pathBuilder.relativeCubicTo(0.09f, 0.1f, 0.16f, 0.46f, 0.31f, 1.15f)
        pathBuilder.relativeCubicTo(0.13f, 0.6f, 0.20f, 0.9f, 0.30f, 1.17f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, false, 1.6f, 1.6f)
        pathBuilder.relativeCubicTo(0.26f, 0.1f, 0.56f, 0.17f, 1.17f, 0.3f)
        pathBuilder.relativeCubicTo(0.7f, 0.15f, 1.04f, 0.22f, 1.15f, 0.3f)
        pathBuilder.relativeCubicTo(0.30f, 0.25f, 0.30f, 0.71f, 0f, 0.95f)
        pathBuilder.relativeCubicTo(-0.10f, 0.09f, -0.46f, 0.16f, -1.15f, 0.31f)
        pathBuilder.relativeCubicTo(-0.6f, 0.13f, -0.9f, 0.2f, -1.17f, 0.3f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, false, -1.6f, 1.6f)
        pathBuilder.relativeCubicTo(-0.1f, 0.26f, -0.17f, 0.56f, -0.30f, 1.17f)
        pathBuilder.relativeCubicTo(-0.15f, 0.7f, -0.22f, 1.04f, -0.30f, 1.15f)
        pathBuilder.relativeArcTo(0.6f, 0.6f, 0f, false, true, -0.95f, 0f)
        pathBuilder.relativeCubicTo(-0.09f, -0.1f, -0.16f, -0.46f, -0.31f, -1.15f)
        pathBuilder.relativeCubicTo(-0.13f, -0.6f, -0.2f, -0.9f, -0.30f, -1.17f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, false, -1.6f, -1.6f)
        pathBuilder.relativeArcTo(6.78f, 6.78f, 0f, false, false, -1.17f, -0.3f)
        pathBuilder.relativeCubicTo(-0.7f, -0.15f, -1.04f, -0.22f, -1.15f, -0.3f)
        pathBuilder.relativeArcTo(0.6f, 0.6f, 0f, false, true, 0f, -0.95f)
        pathBuilder.relativeCubicTo(0.1f, -0.09f, 0.46f, -0.16f, 1.15f, -0.31f)
        pathBuilder.relativeCubicTo(0.6f, -0.13f, 0.9f, -0.2f, 1.17f, -0.3f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, false, 1.6f, -1.6f)
        pathBuilder.relativeCubicTo(0.1f, -0.26f, 0.17f, -0.56f, 0.30f, -1.17f)
        pathBuilder.close()
        // Diagonal bar: radius-2.6 arcs round the top end through (36.45, 4.48) and (43.52,
        // 15.23), the long edge runs to (15.77, 42.98), and the radius-7.6 arc rounds the lower
        // end before the line back to the start.
        pathBuilder.moveTo(32.77f, 4.48f)
        pathBuilder.relativeArcTo(2.6f, 2.6f, 0f, false, true, 3.68f, 0f)
        pathBuilder.relativeLineTo(7.07f, 7.07f)
        pathBuilder.relativeArcTo(2.6f, 2.6f, 0f, false, true, 0f, 3.68f)
        pathBuilder.lineTo(15.77f, 42.98f)
        pathBuilder.arcTo(7.6f, 7.6f, 0f, false, true, 5.02f, 32.23f)
        pathBuilder.lineTo(32.77f, 4.48f)
        pathBuilder.close()
        // This offset is taken from the bar's start, so the window begins at (34.61, 7.17), and
        // the last relative line ends exactly there. The window runs opposite to the bar (its
        // shoelace area is negative, the bar's positive), so under WINDING the winding numbers
        // cancel and it shows as a hole.
        pathBuilder.relativeMoveTo(1.84f, 2.69f)
        pathBuilder.lineTo(20.78f, 21f)
        pathBuilder.relativeHorizontalTo(12.44f)
        pathBuilder.relativeLineTo(7.60f, -7.60f)
        pathBuilder.relativeLineTo(-6.21f, -6.23f)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
