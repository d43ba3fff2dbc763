/*
 * Draws two independent paths, one over the other. The inherited pathBuilder is filled with the
 * inherited paint, and a private PathBuilder is filled with its own Paint. Kotlin runs property
 * initializers and init blocks in source order: first the inherited path is built, then paint124
 * and path are created, and only then is paint124 added to the inherited paints list. drawContent
 * calls drawScaled with 48 once, then draws pathBuilder before path, so the second path covers the
 * first wherever they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GearIcon9 : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(21f, 6f)
            PathSegments.drawSmallCapArc(this)
            PathSegments.traceBolt(this)
            PathSegments.drawIconPart85(this)
            PathSegments.drawIconShape75(this)
            relativeLineTo(3.15f, -2.03f)
            // 0.25f * 10 evaluates to 2.5, so both this absolute arc and the relative arc two
            // lines below use a radius of 2.5.
            arcTo(0.25f * 10, 0.25f * 10, 0f, false, true, 46f, 6.91f)
            // This is a vertical run of 7.17 at x = 46, from y = 6.91 to y = 14.08.
            relativeVerticalTo(7.17f)
            relativeArcTo(0.25f * 10, 0.25f * 10, 0f, false, true, -3.85f, 2.1f)
            lineTo(39f, 14.17f)
            PathSegments.drawRowFifteen(this)
            PathSegments.drawSquareCorner7(this)
            PathSegments.drawPath68(this)
            PathSegments.drawBracketEnd(this)
            PathSegments.drawShape573(this)
            PathSegments.drawGlyph646(this)
            PathSegments.traceRim(this)
            PathSegments.drawRimNotch(this)
            PathSegments.drawPath66(this)
            close()

            // This small contour is offset from the point close() leaves. Its middle edge uses
            // verticalTo, an absolute y of 9.66, so changing the starting offset reshapes the
            // contour rather than just moving it.
            relativeMoveTo(15.7f, 3.5f)

            relativeLineTo(1.3f, .84f)
            verticalTo(9.66f)
            relativeLineTo(-1.3f, .84f)
            close()

            fillType = Path.FillType.WINDING
        }
    }

    /**
     * This Paint is used only for the second path. The init block below adds it to paints, and
     * that block must stay below this declaration because initializers run in source order.
     */
    private val paint124 = Paint()

    /**
     * This second contour set is built by its own PathBuilder, so its fillType and segments stay
     * separate from pathBuilder.
     */
    private val path = PathBuilder().apply {
        moveTo(14.53f, 6.9f)
        relativeArcTo(4.9f, 4.9f, 0f, false, false, -7.34f, -0.46f)
        relativeLineTo(-3f, 3f)
        relativeArcTo(7.02f, 7.02f, 0f, false, false, -1.76f, 7.44f)
        relativeArcTo(47.96f, 47.96f, 0f, false, false, 10.94f, 16.75f)
        relativeArcTo(47.96f, 47.96f, 0f, false, false, 16.75f, 10.94f)
        relativeArcTo(7.02f, 7.02f, 0f, false, false, 7.43f, -1.75f)
        relativeLineTo(3.01f, -3.01f)
        relativeArcTo(4.9f, 4.9f, 0f, false, false, -0.45f, -7.34f)
        relativeLineTo(-5.62f, -4.36f)
        relativeArcTo(4.9f, 4.9f, 0f, false, false, -5.53f, -0.34f)

        relativeLineTo(-1.1f, 0.67f)

        relativeCubicTo(-0.78f, 0.46f, -1.77f, 0.34f, -2.4f, -0.3f)

        PathSegments.drawIconPart48(this)

        relativeArcTo(1.96f, 1.96f, 0f, false, true, -0.3f, -2.4f)
        relativeLineTo(0.67f, -1.1f)
        relativeArcTo(4.9f, 4.9f, 0f, false, false, -0.34f, -5.53f)
        relativeLineTo(-4.36f, -5.62f)
        close()
        // This inner contour starts 3.16 left of and 2.45 below the point close() leaves, and then
        // follows the outer contour's corners at a smaller size.
        relativeMoveTo(-3.16f, 2.45f)
        relativeLineTo(4.37f, 5.61f)

        relativeCubicTo(0.23f, 0.3f, 0.25f, 0.7f, 0.06f, 1.02f)
        relativeLineTo(-0.67f, 1.11f)

        relativeArcTo(5.96f, 5.96f, 0f, false, false, 0.9f, 7.28f)
        relativeLineTo(6.6f, 6.6f)

        relativeArcTo(5.96f, 5.96f, 0f, false, false, 7.28f, 0.9f)
        relativeLineTo(1.1f, -0.67f)

        relativeArcTo(0.9f, 0.9f, 0f, false, true, 1.03f, 0.06f)
        relativeLineTo(5.61f, 4.37f)
        relativeArcTo(0.9f, 0.9f, 0f, false, true, 0.09f, 1.35f)
        lineTo(34.73f, 40f)
        relativeCubicTo(-0.96f, 0.95f, -2.19f, 1.22f, -3.2f, 0.84f)
        relativeCubicTo(-3.45f, -1.3f, -9.5f, -4.2f, -15.33f, -10.03f)
        // This absolute arcTo with radius 43.96 ends at (6.17, 15.47), which pins this step to a
        // fixed point whatever the relative steps before it produced.
        arcTo(43.96f, 43.96f, 0f, false, true, 6.17f, 15.47f)
        relativeCubicTo(-0.38f, -1.01f, -0.11f, -2.24f, 0.84f, -3.2f)
        relativeLineTo(3f, -3f)
        relativeArcTo(0.9f, 0.9f, 0f, false, true, 1.36f, 0.08f)
        close()

        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(paint124)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)

        // This is drawn second, so it sits over pathBuilder's fill, and it shares the single
        // drawScaled call above.
        canvas.drawPath(path.path, paint124)
    }
}
