/*
 * Builds one closed contour in a 48-unit space from inline segments and shared IconPathDrawer
 * helpers. It is drawn with the inherited paint after 48 is passed to drawScaled. Relative
 * segments are measured from the point the preceding call left, so reordering any call moves
 * everything after it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShapeIconTwo2 : PathDrawable() {
    /**
     * Raw icon size: 48
     */
    init {
        pathBuilder.run {
            // With no earlier points, this move is measured from the origin and lands at (44.12,
            // 18.12). The following line reaches (30.82, 31.42).
            relativeMoveTo(44.12f, 18.12f)
            relativeLineTo(-13.3f, 13.3f)
            IconPathDrawer.drawHalfRound(this)
            IconPathDrawer.appendDiagonalBackA(this)
            // The chord of this radius-1 arc is about 1.45 long, under the 2-unit diameter. Under
            // the SVG arc rule the radius does not need enlarging to fit, so the arc stays a tight
            // turn. The radius-1 arc later in the contour has the same chord.
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.04f, -1.45f)
            IconPathDrawer.drawDiagonalCut(this)
            IconPathDrawer.appendVerticalTwentyFive(this)
            relativeCubicTo(-3.41f, 0.0f, -5.79f, 0.0f, -7.64f, 0.15f)
            relativeArcTo(9.57f, 9.57f, 0.0f, false, false, -3.65f, 0.83f)
            relativeArcTo(9.0f, 9.0f, 0.0f, false, false, -3.93f, 3.93f)
            relativeCubicTo(-0.4f, 0.8f, -0.68f, 1.84f, -0.83f, 3.65f)
            cubicTo(9.0f, 29.41f, 9.0f, 31.8f, 9.0f, 35.2f)
            IconPathDrawer.drawArcFromOffset43(this)
            IconPathDrawer.drawShortHook(this)
            IconPathDrawer.drawSegment69(this)
            relativeCubicTo(0.0f, -3.25f, 0.0f, -5.87f, 0.17f, -8.0f)
            relativeCubicTo(0.18f, -2.18f, 0.56f, -4.1f, 1.46f, -5.88f)
            relativeArcTo(15.0f, 15.0f, 0.0f, false, true, 6.56f, -6.56f)
            relativeCubicTo(1.78f, -0.9f, 3.7f, -1.28f, 5.88f, -1.46f)
            relativeCubicTo(2.13f, -0.17f, 4.75f, -0.17f, 8.0f, -0.17f)
            // This horizontal run of 10.69 is followed by a diagonal back of (-9.1, -8.17).
            relativeHorizontalTo(10.69f)
            relativeLineTo(-9.1f, -8.17f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.04f, -1.45f)
            IconPathDrawer.drawDiagonalCross3(this)
            IconPathDrawer.drawShortArc(this)
            IconPathDrawer.drawGlyph276(this)
            IconPathDrawer.drawClosingCurve(this)
            close()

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
