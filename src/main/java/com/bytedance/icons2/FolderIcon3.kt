/*
 * Builds one filled path from three subpaths whose starting points, (8,28), (20,8) and (40,20),
 * are quarter turns of one another about (24,24). Each subpath mixes inline arcs and curves with
 * PathSegments helpers, and the finished path is drawn with the inherited paint after drawScaled.
 * drawShape034, drawShape12 and drawSegment65 are also called by the shopping bag icon, so
 * changing them reshapes both icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class FolderIcon3 : PathDrawable() {
    init {
        this.pathBuilder.apply {
            moveTo(8.0f, 28.0f)

                // Draw square_curve
                PathSegments.drawSquareCurve(this)

            // A radius of 49.13 over a chord of about 3.53 bows only about 0.03 units away from a
            // straight line. The later arcs with offsets (−3.53, 0.07), (−0.07, −3.53) and (3.53,
            // −0.07) are this same shallow edge turned by quarter turns.
            relativeArcTo(49.13f, 49.13f, 0f, false, false, 0.07f, 3.53f)
            PathSegments.drawGlyphRidge(this)
                // Its offsets are those of the near-vertical corner curve near the end of the
                // path, with x and y swapped.
                relativeCubicTo(0.7f, 0.07f, 1.67f, 0.07f, 3.45f, 0.07f)

                PathSegments.appendBendUp(this)

                // Draw icon_part_25
                PathSegments.drawIconPart25(this)

                PathSegments.drawIconPath793(this)
            PathSegments.drawBarTall29Hook(this)
            close()

            moveTo(20.0f, 8.0f)

                // Draw icon_part_25
                PathSegments.drawIconPart25(this)
            relativeArcTo(49.13f, 49.13f, 0f, false, false, -3.53f, 0.07f)

                PathSegments.drawIconShape14(this)

            // All three points lie on x = 9, so this traces a straight vertical edge ending at (9,
            // 12.6).
            cubicTo(9.0f, 9.85f, 9.0f, 10.82f, 9.0f, 12.6f)

                // Draw shape_034
                PathSegments.drawShape034(this)

                PathSegments.drawShortHook(this)

                // Draw icon_332
                PathSegments.drawIcon332(this)

                // Draw sprayNozzle
                PathSegments.sprayNozzle(this)

                PathSegments.appendBendUp(this)
            close()

            moveTo(40.0f, 20.0f)
                // Draw shape_246
                PathSegments.drawShape246(this)

            relativeArcTo(49.16f, 49.16f, 0f, false, false, -0.07f, -3.53f)

                PathSegments.drawDotPair2(this)

                // With every point on y = 9, this is a straight horizontal run to (35.4, 9).
                cubicTo(38.15f, 9.0f, 37.18f, 9.0f, 35.4f, 9.0f)

                // Draw shape_12
                PathSegments.drawShape12(this)

                PathSegments.drawSmallHook3(this)

                // Draw icon_shape_60
                PathSegments.drawIconShape60(this)

                PathSegments.drawIconPath293(this)
            cubicTo(45.0f, 7.56f, 45.0f, 9.24f, 45.0f, 12.6f)

                // Draw shape_034
                PathSegments.drawShape034(this)

                // Draw sink_tip
                PathSegments.drawSinkTip(this)

                // Draw wide_line
                PathSegments.drawWideLine(this)

                PathSegments.appendArcSixPoint(this)
            relativeArcTo(49.16f, 49.16f, 0f, false, false, 3.53f, -0.07f)

                PathSegments.drawTinyDipEight(this)

                relativeCubicTo(0.07f, -0.7f, 0.07f, -1.67f, 0.07f, -3.45f)

                PathSegments.drawBarTall29Hook(this)

                // Draw square_curve
                PathSegments.drawSquareCurve(this)

                PathSegments.drawSegment65(this)
            PathSegments.drawShape493(this)
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(this.pathBuilder.path, paint)
    }

}
