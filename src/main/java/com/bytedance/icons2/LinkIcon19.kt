/*
 * Builds one filled WINDING path of three contours in init from inline segments and IconPathDrawer
 * helpers, and drawContent fills it with the inherited paint on a 48-unit scale.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LinkIcon19: PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(44.02f, 40.85f)
            IconPathDrawer.traceDial(pathBuilder)
            IconPathDrawer.drawIconPart82(pathBuilder)
            IconPathDrawer.drawPath85(pathBuilder)
            // This step and the later relativeLineTo steps with equal run and rise, such as
            // (−4.36,−4.36), (2.87,2.87) and (36.58,36.59), lie on 45° lines parallel to one
            // another.
            relativeLineTo(-6.7f, -6.71f)
            relativeArcTo(16.95f, 16.95f, 0.0f, false, false, 1.84f, -6.86f)
            IconPathDrawer.drawShape495(pathBuilder)
            IconPathDrawer.drawBottomHook(pathBuilder)
            IconPathDrawer.shiftUpTiny(pathBuilder)
            IconPathDrawer.drawPathPart29(pathBuilder)
            relativeLineTo(-4.36f, -4.36f)
            relativeCubicTo(0.03f, -0.3f, 0.05f, -0.61f, 0.05f, -0.92f)
            IconPathDrawer.drawRowEleven(pathBuilder)
            relativeArcTo(8.8f, 8.8f, 0.0f, false, false, -16.75f, -3.78f)
            relativeLineTo(-5.79f, -5.79f)
            IconPathDrawer.drawHalfArc(pathBuilder)
            lineTo(7.44f, 2.85f)
            IconPathDrawer.drawSmallDrop(pathBuilder)
            relativeLineTo(36.58f, 36.59f)
            close()
            // Taken from the closed contour's start at (44.02,40.85), this move lands at
            // (32.12,34.44).
            relativeMoveTo(-11.9f, -6.41f)
            relativeLineTo(2.87f, 2.87f)
            arcTo(16.94f, 16.94f, 0.0f, false, true, 26f, 40.53f)
            IconPathDrawer.drawTurnedArrowA(pathBuilder)
            IconPathDrawer.drawShortDrop(pathBuilder)
            IconPathDrawer.drawBottomArcHook(pathBuilder)
            IconPathDrawer.drawNotchSide(pathBuilder)
            IconPathDrawer.drawSmallArc7(pathBuilder)
            IconPathDrawer.shiftUpTiny(pathBuilder)
            IconPathDrawer.drawBulgeShape(pathBuilder)
            relativeCubicTo(2.37f, -0.12f, 4.57f, -0.88f, 6.43f, -2.1f)
            close()
            relativeMoveTo(-3.79f, -3.78f)
            // The previous move puts the pen at (28.33,30.66), so this edge is (−13.13,−13.14),
            // another 45° line.
            lineTo(15.2f, 17.52f)
            IconPathDrawer.drawRowTwentyThree(pathBuilder)
            relativeArcTo(8.8f, 8.8f, 0.0f, false, false, 13.13f, 7.66f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(this.pathBuilder.path, this.paint)
    }
}
