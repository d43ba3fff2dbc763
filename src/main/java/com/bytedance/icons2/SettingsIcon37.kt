/*
 * Builds one filled path once. It begins with an outer frame, partly drawn by helpers, that
 * includes a radius-13 cutout arc. Two small contours are placed by relative moves. Next comes a
 * gear whose teeth repeat a flank curve, a 1.2-unit diagonal step, a 1.95-unit edge and a step
 * back, each turned a quarter turn. The gear closes on verticalTo(23.5), and a last contour starts
 * at (36, 36). drawContent scales with 48 and paints with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SettingsIcon37 : PathDrawable() {

    init {
        pathBuilder.apply {
			IconPathDrawer.drawUpright(this)
			IconPathDrawer.drawGlyphRing(this)
			IconPathDrawer.drawGlyph175(this)
			IconPathDrawer.drawShapeKnee(this)
            relativeVerticalTo(8.73f)
            relativeCubicTo(0f, 0.41f, -0.48f, 0.65f, -0.83f, 0.42f)
            // The chord runs 18.02 across and down, about 25.48 long, just under the 26 diameter,
            // so the small arc sweeps about 157 degrees.
            relativeArcTo(13f, 13f, 0f, false, false, -18.02f, 18.02f)
            relativeCubicTo(0.23f, 0.35f, 0f, 0.83f, -0.42f, 0.83f)
			IconPathDrawer.drawIcon562(this)
			IconPathDrawer.drawShape444(this)

            relativeMoveTo(6f, 12f)
			IconPathDrawer.drawCornerBend(this)
			IconPathDrawer.drawNotchShape2(this)
			IconPathDrawer.drawSquareFrame4(this)

            relativeMoveTo(1f, 6f)
			IconPathDrawer.drawZigzagLeft(this)
			IconPathDrawer.drawGlyph9Close(this)

            relativeMoveTo(25.13f, -7.5f)
			IconPathDrawer.drawSegment70(this)
			IconPathDrawer.drawIconPath024(this)
			IconPathDrawer.drawShape72(this)
			IconPathDrawer.drawNotchTiny(this)
            // Flank of 2.3 by 0.95; the gear has eight such flanks, seven cubics and one arc,
            // using these numbers swapped or negated.
            relativeCubicTo(0.83f, 0.2f, 1.6f, 0.52f, 2.3f, 0.95f)
            relativeLineTo(1.22f, -1.21f)
			IconPathDrawer.drawFoldLine(this)
            relativeLineTo(1.95f, 1.94f)
			IconPathDrawer.drawSmallTriangle(this)
            relativeLineTo(-1.21f, 1.23f)
            relativeCubicTo(0.43f, 0.7f, 0.75f, 1.47f, 0.95f, 2.3f)
			IconPathDrawer.appendHip(this)
			IconPathDrawer.drawShape72(this)
            relativeVerticalTo(2.75f)
			IconPathDrawer.drawSmileIcon(this)
			IconPathDrawer.drawNegativeShift(this)
            relativeCubicTo(-0.2f, 0.82f, -0.52f, 1.6f, -0.95f, 2.3f)
            relativeLineTo(1.21f, 1.21f)
			IconPathDrawer.drawShape406(this)
			IconPathDrawer.drawIconShape06(this)
            relativeLineTo(-1.23f, -1.21f)
            relativeCubicTo(-0.7f, 0.43f, -1.47f, 0.75f, -2.3f, 0.95f)
			IconPathDrawer.drawNotchTiny(this)
			IconPathDrawer.drawSmileIcon(this)
			IconPathDrawer.drawGlyph464(this)
			IconPathDrawer.drawKnotDot(this)
			IconPathDrawer.traceIconPath72(this)
            relativeCubicTo(-0.83f, -0.2f, -1.6f, -0.52f, -2.3f, -0.95f)
            relativeLineTo(-1.22f, 1.21f)
			IconPathDrawer.drawIconShape06(this)
            relativeLineTo(-1.95f, -1.94f)
			IconPathDrawer.drawSmallCorner(this)
            relativeLineTo(1.21f, -1.23f)
            // Here the flank is written as a radius-7.95 arc with delta (-0.95, -2.3) instead of a
            // cubic.
            relativeArcTo(7.95f, 7.95f, 0f, false, true, -0.95f, -2.3f)
            horizontalTo(26.5f)
			IconPathDrawer.drawKnotDot(this)
			IconPathDrawer.drawNotchFive(this)

			IconPathDrawer.drawSegment70(this)
			IconPathDrawer.appendHip(this)
            relativeCubicTo(0.2f, -0.83f, 0.52f, -1.6f, 0.95f, -2.3f)
            relativeLineTo(-1.21f, -1.22f)
			IconPathDrawer.drawSmallCorner(this)
            relativeLineTo(1.94f, -1.95f)
			IconPathDrawer.drawFoldLine(this)
            relativeLineTo(1.23f, 1.21f)
            relativeCubicTo(0.7f, -0.43f, 1.47f, -0.75f, 2.3f, -0.95f)
            verticalTo(23.5f)
            close()

            moveTo(36f, 36f)
			IconPathDrawer.drawDoubleArcOpen(this)
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
