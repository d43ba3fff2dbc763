/*
 * Fills a single path with the inherited paint after drawScaled. Helper calls and one relative arc
 * build the outer outline. A second contour then follows, traced by hand from straight runs joined
 * by small rounded corners.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

internal class PlainBadgeIcon : PathDrawable() {
    init {
        pathBuilder.apply {
            IconPathDrawer.drawPath24(this)
            IconPathDrawer.drawDiagonalArc8(this)
            IconPathDrawer.drawLineLong24(this)
            IconPathDrawer.drawGlyphPart22(this)
            IconPathDrawer.drawGlyph055(this)
            // Arc of radius 8 whose end lies 8 units right of the pen and 8 units up.
            relativeArcTo(8.0f, 8.0f, 0.0f, false, false, 8.0f, -8.0f)
            IconPathDrawer.drawGlyph135(this)
            IconPathDrawer.drawGlyph155(this)
            IconPathDrawer.drawOuterContour(this)

            // Starts the second contour. Each corner is a short cubic reaching about one unit, for
            // example 0.99 across and 0.98 up here.
            relativeMoveTo(10.03f, 10.34f)
            relativeCubicTo(0.0f, -0.54f, 0.45f, -0.98f, 0.99f, -0.98f)
            // With both corner curves counted, this narrow end is 0.99 + 1.96 + 1.0 = 3.95 units
            // wide.
            relativeHorizontalTo(1.96f)
            relativeCubicTo(0.54f, 0.0f, 1.0f, 0.44f, 1.0f, 0.98f)
            // This arm runs 7.69 units; the matching runs further on are 7.68 or 7.69, so the
            // contour is close to symmetric.
            relativeVerticalTo(7.69f)
            IconPathDrawer.chunkBlock(this)
            relativeCubicTo(0.54f, 0.0f, 0.98f, 0.45f, 0.98f, 0.99f)
            IconPathDrawer.drawGlyph84(this)
            relativeCubicTo(0.0f, 0.54f, -0.44f, 1.0f, -0.98f, 1.0f)
            IconPathDrawer.drawLineNeg769(this)
            relativeVerticalTo(7.68f)
            relativeCubicTo(0.0f, 0.54f, -0.45f, 0.98f, -0.99f, 0.98f)
            relativeHorizontalTo(-1.96f)
            relativeCubicTo(-0.54f, 0.0f, -1.0f, -0.44f, -1.0f, -0.98f)
            IconPathDrawer.drawCornerStep(this)
            IconPathDrawer.drawLineNeg768(this)
            relativeArcTo(0.99f, 0.99f, 0.0f, false, true, -0.98f, -0.99f)
            relativeVerticalTo(-1.96f)
            relativeCubicTo(0.0f, -0.54f, 0.44f, -1.0f, 0.98f, -1.0f)
            relativeHorizontalTo(7.69f)
            relativeVerticalTo(-7.68f)
            // close() joins back to the point set by relativeMoveTo.
            close()

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
    }
}
