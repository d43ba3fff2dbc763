/*
 * Builds a filled outline shape once, at construction, and draws it inside a clip region. The init
 * block fills two PathBuilders. clipPath comes from a shared IconPathDrawer routine. strokePath
 * mixes inline commands with IconPathDrawer calls that append segments to the same builder, so the
 * order of the calls fixes the outline. drawContent calls drawScaled with 72, clips the canvas to
 * clipPath and fills strokePath with strokePaint. Both paths are written only in init, so they are
 * complete before any draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BagIcon2 : PathDrawable() {
    private val strokePath = PathBuilder()
    private val strokePaint = Paint()
    private val paint58 = Paint()
    private val clipPath = PathBuilder()

    init {
        // The clip shape comes from the same helper that CircleBagIcon uses for its clip, so both
        // icons are cut to the same region.
        IconPathDrawer.drawIconPath28(clipPath)
        clipPath.fillType = Path.FillType.WINDING

        // The first contour is the inner edge. Its corners use radii of 0.5 and 1.0, while the
        // matching corners of the second contour use 3.5, so the two contours trace the same
        // figure about 3 units apart.
        strokePath.moveTo(18.19f, 3.5f)
        IconPathDrawer.drawHorizontalStub(strokePath)
        strokePath.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.38f, 0.18f)
        strokePath.lineTo(47.0f, 29.15f)
        strokePath.relativeArcTo(1.0f, 1.0f, 0f, false, false, 0.77f, 0.35f)
        IconPathDrawer.drawShape610(strokePath)
        // This is a half circle bulging to the right: the chord runs 13 straight down, exactly
        // twice the 6.5 radius. The second contour answers it with a 9.5 radius over a 19 chord
        // going up, which leaves a gap of 3 on each side.
        strokePath.relativeArcTo(6.5f, 6.5f, 0f, false, true, 0f, 13f)
        strokePath.horizontalTo(47.77f)
        strokePath.relativeArcTo(1.0f, 1.0f, 0f, false, false, -0.77f, 0.35f)
        strokePath.lineTo(25.45f, 68.32f)
        strokePath.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.38f, 0.18f)
        IconPathDrawer.drawStrokeRight18C(strokePath)
        strokePath.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.45f, -0.72f)
        strokePath.relativeLineTo(11.52f, -23.84f)
        strokePath.relativeArcTo(1.0f, 1.0f, 0f, false, false, -0.9f, -1.44f)
        strokePath.horizontalTo(11.74f)
        strokePath.relativeArcTo(1.0f, 1.0f, 0f, false, false, -0.81f, 0.42f)
        strokePath.relativeLineTo(-4.55f, 6.37f)
        strokePath.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.4f, 0.21f)
        IconPathDrawer.drawGlyph024(strokePath)
        IconPathDrawer.drawKnotDot(strokePath)
        IconPathDrawer.drawRowTwentyThree(strokePath)
        IconPathDrawer.drawSegment70(strokePath)
        IconPathDrawer.appendNeckLeft(strokePath)
        strokePath.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.4f, 0.2f)
        strokePath.relativeLineTo(4.56f, 6.38f)
        strokePath.relativeArcTo(1.0f, 1.0f, 0f, false, false, 0.81f, 0.42f)
        strokePath.relativeHorizontalTo(16.62f)
        IconPathDrawer.drawIconShape052(strokePath)
        strokePath.lineTo(17.74f, 4.22f)
        // This arc ends back at the starting point 18.19, 3.5, so the close that follows adds no
        // extra edge.
        strokePath.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.45f, -0.72f)
        strokePath.close()
        // Measured from the last point 18.19, 3.5, this starts the outer contour at 15.04, 5.52.
        strokePath.relativeMoveTo(-3.15f, 2.02f)
        strokePath.lineTo(25.17f, 26.5f)
        strokePath.relativeHorizontalTo(-12.4f)
        strokePath.relativeLineTo(-3.95f, -5.53f)
        strokePath.relativeArcTo(3.5f, 3.5f, 0f, false, false, -2.85f, -1.47f)
        IconPathDrawer.drawGlyph024(strokePath)
        strokePath.arcTo(3.5f, 3.5f, 0f, false, false, 0.5f, 23.0f)
        IconPathDrawer.traceIconPath35(strokePath)
        strokePath.arcTo(3.5f, 3.5f, 0f, false, false, 4f, 52.5f)
        IconPathDrawer.appendNeckLeft(strokePath)
        strokePath.relativeArcTo(3.5f, 3.5f, 0f, false, false, 2.85f, -1.47f)
        strokePath.relativeLineTo(3.95f, -5.53f)
        IconPathDrawer.drawIconPath57(strokePath)
        strokePath.lineTo(15.04f, 66.48f)
        strokePath.relativeArcTo(3.5f, 3.5f, 0f, false, false, 3.15f, 5.02f)
        IconPathDrawer.drawHorizontalStub(strokePath)
        strokePath.relativeCubicTo(1.03f, 0f, 2.0f, -0.45f, 2.67f, -1.24f)
        strokePath.lineTo(48.7f, 45.5f)
        IconPathDrawer.drawShape610(strokePath)
        strokePath.relativeArcTo(9.5f, 9.5f, 0f, false, false, 0f, -19f)
        strokePath.horizontalTo(48.7f)
        strokePath.lineTo(27.74f, 1.74f)
        strokePath.arcTo(3.5f, 3.5f, 0f, false, false, 25.07f, 0.5f)
        IconPathDrawer.drawStrokeRight18C(strokePath)
        strokePath.relativeArcTo(3.5f, 3.5f, 0f, false, false, -3.15f, 5.02f)
        strokePath.close()

        // Under WINDING the inner contour becomes a hole only because it runs opposite to the
        // outer one: down through the 6.5 half circle versus up through the 9.5 one. If either
        // contour were reversed, the band would fill solid.
        strokePath.fillType = Path.FillType.WINDING

        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 72f)

        // The clip is set before the fill so the fill is cut to clipPath. Swapping these two lines
        // would draw the outline unclipped.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(strokePath.path, strokePaint)
    }

}
