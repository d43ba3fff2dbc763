/*
 * Builds one filled path. Shared IconPathSegments pieces come first, then a rounded five-tip star
 * with a smaller star inside it. The star is placed by a relative move, so its position depends on
 * where the shared pieces leave the pen. The path is filled after the 48-unit drawScaled call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Single-path vector icon on a 48-unit grid, filled with the inherited paint.
 *
 * Besides the shared segments, the path holds a rounded star outline with an
 * inner star cut out of it.
 */
class IconGear(): PathDrawable() {

    init {
        pathBuilder.apply {
            IconPathSegments.drawLensIcon(this)
            relativeVerticalTo(26.5f)
            IconPathSegments.drawIconPart182(this)
            IconPathSegments.drawGlyph39(this)
            IconPathSegments.drawGlyph2Arcs(this)

            relativeMoveTo(-0.5f, 27f)
            IconPathSegments.drawSideSegment(this)
            IconPathSegments.traceWeir(this)
            IconPathSegments.drawLineLong23(this)
            IconPathSegments.drawTopSegment(this)
            IconPathSegments.drawGlyph37(this)
            IconPathSegments.drawGlyph396(this)

            // This offset is measured from the point left by drawGlyph396, so any change to that
            // segment moves the whole star.
            relativeMoveTo(12.23f, -22.01f)

            // The outer star is traced one tip at a time: each radius-2 arc rounds a tip, and the
            // two lines after it run in to an inner corner and out to the next tip. Its steps sum
            // to zero in x and y, so close() adds no extra edge. It spans x from -8.93 to +5.47
            // around its start.
            relativeArcTo(2f, 2f, 0f, false, false, -3.46f, 0f)
            relativeLineTo(-1.50f, 2.57f)
            relativeLineTo(-2.90f, 0.63f)

            relativeArcTo(2f, 2f, 0f, false, false, -1.07f, 3.29f)
            relativeLineTo(1.98f, 2.22f)
            relativeLineTo(-0.30f, 2.96f)

            relativeArcTo(2f, 2f, 0f, false, false, 2.8f, 2.03f)
            relativeLineTo(2.72f, -1.20f)
            relativeLineTo(2.72f, 1.20f)
            relativeArcTo(2f, 2f, 0f, false, false, 2.8f, -2.03f)
            relativeLineTo(-0.30f, -2.96f)
            relativeLineTo(1.98f, -2.22f)
            relativeArcTo(2f, 2f, 0f, false, false, -1.06f, -3.30f)
            relativeLineTo(-2.91f, -0.62f)
            relativeLineTo(-1.50f, -2.57f)
            close()

            // inner star
            relativeMoveTo(-2.59f, 4.46f)
            relativeLineTo(0.86f, -1.47f)
            relativeLineTo(0.86f, 1.47f)
            relativeArcTo(2f, 2f, 0f, false, false, 1.3f, 0.95f)
            relativeLineTo(1.66f, 0.36f)
            relativeLineTo(-1.13f, 1.27f)
            relativeArcTo(2f, 2f, 0f, false, false, -0.50f, 1.53f)
            relativeLineTo(0.17f, 1.7f)
            relativeLineTo(-1.55f, -0.70f)
            relativeArcTo(2f, 2f, 0f, false, false, -1.62f, 0f)
            relativeLineTo(-1.55f, 0.7f)
            relativeLineTo(0.17f, -1.7f)
            relativeArcTo(2f, 2f, 0f, false, false, -0.50f, -1.53f)
            relativeLineTo(-1.13f, -1.27f)
            relativeLineTo(1.66f, -0.36f)
            relativeArcTo(2f, 2f, 0f, false, false, 1.3f, -0.95f)
            close()

            // The outer star runs counterclockwise on screen (left along the top, down, then right
            // along the bottom) and the inner star runs clockwise. Under WINDING their counts
            // cancel inside the inner star, which leaves it unfilled.
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }


}
