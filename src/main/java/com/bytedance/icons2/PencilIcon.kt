/*
 * Fills two paths built once at construction. The inherited pathBuilder holds one closed contour
 * mixing PathSegments helpers with literal cubics, and a private PathBuilder holds three contours
 * painted with paint125. Helpers append to the builder passed in, so each literal relative command
 * continues from the last point set by the helper before it. The second init block adds paint125
 * to the inherited paints list, and drawContent makes one drawScaled call with 48 before drawing
 * path over pathBuilder.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PencilIcon : PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(19.2f, 7f)
            PathSegments.drawIconPath8(this)
            PathSegments.drawSlantArc4(this)
            PathSegments.drawGlyph58(this)
            relativeHorizontalTo(3.85f)
            relativeCubicTo(-0.05f, -0.79f, -0.05f, -1.75f, -0.05f, -3f)

            PathSegments.drawGlyphPart49(this)
            PathSegments.drawBackSweep(this)
            PathSegments.traceIconPath36(this)
            relativeCubicTo(-0.05f, -0.1f, -0.17f, -0.38f, -0.25f, -1.3f)
            relativeCubicTo(-0.08f, -0.96f, -0.08f, -2.24f, -0.08f, -4.27f)
            PathSegments.drawGlyph112(this)
            PathSegments.drawPart61(this)
            PathSegments.drawGlyph743(this)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    /**
     * This Paint is declared before the init block that adds it to paints, since initializers run
     * in source order.
     */
    private val paint125 = Paint()

    private val path = PathBuilder().apply {
        moveTo(27.44f, 26.18f)
        PathSegments.drawShape135(this)

        PathSegments.drawIconPath486(this)
        PathSegments.drawPathPart16(this)
        PathSegments.drawIconPath24(this)

        PathSegments.drawGlyphPart11(this)
        PathSegments.drawRoundedCorner2(this)
        PathSegments.drawIconPath65(this)

        // This second contour starts at an absolute point, so it does not depend on where
        // drawIconPath65 left the pen.
        moveTo(37.6f, 28f)
        PathSegments.drawPart5(this)

        // This is the same helper used in the first contour, called again here from wherever
        // drawPart5 ends.
        PathSegments.drawIconPath486(this)

        PathSegments.appendCurveLeftFour(this)
        PathSegments.drawShape11(this)
        PathSegments.drawGlyph184(this)

        // All control points and the end point sit at x = 31, so this cubic is a straight vertical
        // run ending at y = 39.6.
        cubicTo(31f, 41.44f, 31f, 40.8f, 31f, 39.6f)

        PathSegments.drawGlyph223(this)
        PathSegments.drawIcon662(this)

        PathSegments.drawIconPath24(this)
        close()

        // This third contour begins at an absolute point, so it does not depend on where the
        // previous close() left the pen.
        moveTo(14.83f, 10.67f)
        PathSegments.drawMinorDrop(this)
        // The two lines here, (5.78, 5.77) and (-2.29, 2.3), are nearly reversed further on by
        // (-2.3, 2.3) and (-5.77, -5.79). That brings the contour back close to where
        // drawMinorDrop left it.
        relativeLineTo(5.78f, 5.77f)
        relativeLineTo(-2.29f, 2.3f)

        relativeArcTo(0.6f, 0.6f, 0f, false, false, 0.33f, 1.02f)
        relativeLineTo(7.97f, 1.29f)

        relativeArcTo(0.82f, 0.82f, 0f, false, false, 0.93f, -0.94f)
        relativeLineTo(-1.29f, -7.96f)

        relativeArcTo(0.6f, 0.6f, 0f, false, false, -1.02f, -0.33f)
        relativeLineTo(-2.3f, 2.3f)
        relativeLineTo(-5.77f, -5.79f)
        PathSegments.drawIcon79(this)
        relativeLineTo(-0.92f, 0.92f)
        close()

        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(paint125)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)

        canvas.drawPath(path.path, paint125)
    }
}
