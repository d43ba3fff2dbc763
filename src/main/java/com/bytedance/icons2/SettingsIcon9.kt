/*
 * Draws a single filled path with the inherited builder and paint. Unlike the two-layer drawables
 * beside it, this class adds no Paint of its own and does not touch the paints list. init chains
 * many closed subpaths in one builder, mixing absolute moves with relative moves that start from
 * where the previous subpath leaves the pen. Inline curves are mixed with PathSegments helpers,
 * some of which are used more than once. drawContent calls drawScaled with 48, then makes one
 * drawPath call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SettingsIcon9: PathDrawable() {
    init {
        with(pathBuilder) {
            moveTo(38.63f, 26.45f)
            // From (38.63, 26.45) the arc returns to x = 38.63 at y = 19.55, and the horizontal
            // step then moves to x = 31.96.
            relativeArcTo(16.06f, 16.06f, 0f, false, false, 0f, -6.9f)
            relativeHorizontalTo(-6.67f)
            relativeArcTo(43.83f, 43.83f, 0f, false, true, 0f, 6.9f)
            PathSegments.drawBowlRim(this)
            close()
            moveTo(28.09f, 23f)
            relativeCubicTo(0f, -1.2f, -0.05f, -2.35f, -0.15f, -3.45f)
            relativeHorizontalTo(-9.88f)
            relativeArcTo(39.7f, 39.7f, 0f, false, false, 0f, 6.9f)
            PathSegments.drawIconPath71(this)
            relativeCubicTo(0.1f, -1.1f, 0.15f, -2.26f, 0.15f, -3.45f)
            close()
            // Measured from where the pen sits after the previous close. Moving the previous
            // subpath therefore moves this one too.
            relativeMoveTo(9.07f, -7.45f)
            relativeArcTo(16.06f, 16.06f, 0f, false, false, -8.04f, -7.34f)
            relativeCubicTo(1f, 2.02f, 1.8f, 4.52f, 2.32f, 7.34f)
            PathSegments.appendArcClose(this)
            PathSegments.drawVerticalLine2(this)
            // A radius-20 arc ending 40 units right and 0.5 up. Its start comes from
            // drawVerticalLine2, so that helper sets where the arc sits.
            relativeArcTo(20f, 20f, 0f, false, true, 40f, -0.5f)
            relativeCubicTo(-0.38f, 0.2f, -0.73f, 0.45f, -1.05f, 0.77f)
            relativeLineTo(-7.2f, 7.18f)
            PathSegments.drawLeftStub3(this)
            relativeCubicTo(-0.28f, 1.51f, -0.63f, 2.93f, -1.06f, 4.23f)
            relativeLineTo(-3.24f, -3.23f)
            relativeLineTo(0.22f, -1f)
            PathSegments.drawSmallSlash(this)
            relativeArcTo(4.36f, 4.36f, 0f, false, false, -3.5f, 0f)
            PathSegments.drawSweepS(this)
            relativeCubicTo(0.2f, 0.9f, 0.4f, 1.75f, 0.65f, 2.54f)
            relativeArcTo(4.33f, 4.33f, 0f, false, false, 0f, 6.13f)
            // This absolute point fixes (23.15, 43) however the preceding relative steps and
            // helpers moved the pen.
            lineTo(23.15f, 43f)
            PathSegments.drawPath63(this)
            arcTo(20f, 20f, 0f, false, true, 3f, 23f)
            close()
            relativeMoveTo(5.84f, 7.45f)
            relativeArcTo(16.06f, 16.06f, 0f, false, false, 8.04f, 7.34f)
            relativeCubicTo(-1f, -2.02f, -1.8f, -4.52f, -2.32f, -7.34f)
            // The absolute horizontal line to x = 8.84 ends the relative run before close.
            horizontalTo(8.84f)
            close()
            // The next three subpaths each start with a relative move, so they chain from one
            // another's end points.
            relativeMoveTo(-1.47f, -4f)
            PathSegments.drawBowlRim(this)
            relativeArcTo(43.83f, 43.83f, 0f, false, true, 0f, -6.9f)
            PathSegments.traceEdge(this)
            relativeArcTo(16.06f, 16.06f, 0f, false, false, 0f, 6.9f)
            close()
            relativeMoveTo(1.47f, -10.9f)
            PathSegments.drawSideLine(this)
            relativeArcTo(27.83f, 27.83f, 0f, false, true, 2.32f, -7.34f)
            relativeArcTo(16.06f, 16.06f, 0f, false, false, -8.04f, 7.34f)
            close()
            // An absolute move, so this subpath starts at (20.2, 10.5) whatever earlier subpaths
            // did. The curve and step then reach (18.63, 15.54) and (27.35, 15.54).
            moveTo(20.2f, 10.5f)
            relativeCubicTo(-0.63f, 1.4f, -1.17f, 3.1f, -1.57f, 5.04f)
            relativeHorizontalTo(8.72f)
            relativeCubicTo(-0.4f, -1.94f, -0.94f, -3.64f, -1.57f, -5.04f)
            arcTo(9.56f, 9.56f, 0f, false, false, 23.8f, 7.5f)
            relativeCubicTo(-0.28f, -0.26f, -0.5f, -0.39f, -0.62f, -0.45f)
            // A tiny arc of radius 0.46 whose end point (23, 7) is absolute.
            arcTo(0.46f, 0.46f, 0f, false, false, 23f, 7f)
            relativeCubicTo(-0.02f, 0f, -0.07f, 0f, -0.19f, 0.05f)
            relativeCubicTo(-0.13f, 0.06f, -0.34f, 0.19f, -0.62f, 0.45f)
            relativeArcTo(9.56f, 9.56f, 0f, false, false, -1.98f, 3.01f)
            close()
            // The last subpath alternates helpers with relative lines, with one absolute lineTo to
            // (30.5, 38.96), and close joins its end back to its start.
            relativeMoveTo(26.35f, 19.46f)
            PathSegments.drawIconShape48(this)
            PathSegments.drawIconPart04(this)
            PathSegments.drawHalfArc(this)
            lineTo(30.5f, 38.96f)
            relativeLineTo(-5.03f, -5.02f)
            PathSegments.smallNotch(this)
            relativeLineTo(-2.13f, 2.12f)
            PathSegments.drawSmallDrop(this)
            // The step (7.85, 7.86) mirrors the earlier (-5.03, -5.02) direction. Its length
            // depends on where drawSmallDrop leaves the pen.
            relativeLineTo(7.85f, 7.86f)
            PathSegments.traceDial(this)
            relativeLineTo(15.35f, -15.36f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
    }
}
