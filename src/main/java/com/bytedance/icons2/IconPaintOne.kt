/*
 * Builds two filled paths once in init. The inherited path holds only a small central mark in the
 * base paint. paint267's path holds an outer contour, four small corner pieces and a four-cornered
 * inner contour with radius-9.51 corners. Most contours after the first begin with a relative move
 * from the start of the contour just closed, so their positions chain together. paint267 is also
 * placed in the inherited paints collection.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Two-layer vector icon on a 48-unit grid.
 *
 * The inherited path is filled with the base paint, and a second path is
 * drawn over it with its own paint.
 */
class IconPaintOne(): PathDrawable() {
    /**
     * Paint for the second path.
     */
    private val paint267 = Paint()
    /**
     * Second path, drawn after the inherited one.
     */
    private val path: PathBuilder = PathBuilder()

    init {
        pathBuilder.apply {
            // Starts at an absolute point, so this mark does not depend on other contours. Its
            // large radius-2.45 arc ends at (20, 31.39).
            moveTo(22.67f, 20.48f)
            IconPathSegments.drawIconPath395(this)
            arcTo(2.45f, 2.45f, 0f, true, false, 20f, 31.39f)
            IconPathSegments.heightMark(this)
            fillType = Path.FillType.WINDING
        }
        // paint267 receives no settings in this class and keeps Paint's defaults. The block
        // configures only path.
        paint267.apply {
            path.apply {
                IconPathSegments.drawStartAt9x14(this)
                IconPathSegments.drawGlyph546(this)
                IconPathSegments.drawGlyph19(this)
                IconPathSegments.drawTailBack(this)
                // The outer contour's left edge is at x 0.05, reached by this radius-5 corner
                // ending at (0.6, 17.74). Further on, the right edge lies at x 48 and the top at y
                // 6.
                arcTo(5f, 5f, 0f, false, false, 0.6f, 17.74f)
                cubicTo(0.05f, 18.8f, 0.05f, 20.2f, 0.05f, 23f)
                IconPathSegments.drawLineLong11(this)
                IconPathSegments.drawShape216(this)
                relativeCubicTo(1.07f, 0.55f, 2.47f, 0.55f, 5.27f, 0.55f)
                IconPathSegments.drawBarSpan(this)
                relativeArcTo(5f, 5f, 0f, false, false, 2.19f, -2.18f)
                relativeCubicTo(0.54f, -1.07f, 0.54f, -2.47f, 0.54f, -5.27f)
                IconPathSegments.drawGlyphPart49(this)
                IconPathSegments.drawGlyph40(this)
                IconPathSegments.drawShape715(this)
                cubicTo(48f, 29.2f, 48f, 27.8f, 48f, 25f)
                IconPathSegments.drawRowFourteen(this)
                IconPathSegments.drawPetalPair(this)
                cubicTo(44.2f, 6f, 42.8f, 6f, 40f, 6f)
                IconPathSegments.drawPath48(this)
                IconPathSegments.drawRoundTab(this)
                // The last curve rises along x 9 to y 14, and close() then joins it to the
                // contour's start.
                cubicTo(9f, 9.8f, 9f, 11.2f, 9f, 14f)
                close()
                // Measured from the start of the contour just closed: 31 right and 4 up. The edge
                // traced here uses the same flattened-corner cubics (1.47, 2.33, then 0.32, 0.47)
                // as the corner pieces.
                relativeMoveTo(31f, -4f)
                relativeCubicTo(1.47f, 0f, 2.33f, 0f, 2.96f, 0.05f)
                relativeCubicTo(0.32f, 0.03f, 0.47f, 0.06f, 0.53f, 0.08f)
                IconPathSegments.drawTwinLoop(this)
                IconPathSegments.drawLineLong11(this)
                relativeCubicTo(0f, 1.47f, 0f, 2.33f, -0.05f, 2.96f)
                relativeCubicTo(-0.03f, 0.32f, -0.06f, 0.47f, -0.08f, 0.53f)
                IconPathSegments.drawLeftWave(this)
                IconPathSegments.drawGlyph19(this)
                IconPathSegments.drawCornerRun(this)
                relativeCubicTo(0f, -2.8f, 0f, -4.2f, -0.54f, -5.27f)
                relativeArcTo(5f, 5f, 0f, false, false, -2.19f, -2.19f)
                cubicTo(35.25f, 15f, 33.85f, 15f, 31.05f, 15f)
                IconPathSegments.drawGlyph13(this)
                IconPathSegments.drawGlyphPart49(this)
                IconPathSegments.drawHookCurve2(this)
                relativeCubicTo(0.06f, -0.02f, 0.21f, -0.05f, 0.53f, -0.08f)
                relativeCubicTo(0.63f, -0.05f, 1.5f, -0.05f, 2.96f, -0.05f)
                IconPathSegments.traceWeir(this)
                close()
                // This top-left piece is a radius-6.52 arc from (8.24, 19) to (4.05, 23.19), 4
                // units inside the left edge at x 0.05. Its chord of about 5.93 is well under the
                // 13.04 diameter.
                moveTo(8.24f, 19f)
                relativeArcTo(6.52f, 6.52f, 0f, false, true, -4.19f, 4.19f)
                IconPathSegments.drawRowTwentyThree(this)
                relativeCubicTo(0f, -1.47f, 0f, -2.33f, 0.06f, -2.96f)
                relativeCubicTo(0.02f, -0.32f, 0.05f, -0.47f, 0.07f, -0.53f)
                IconPathSegments.drawIcon57(this)
                cubicTo(5.73f, 19f, 6.6f, 19f, 8.05f, 19f)
                // The extra 0.19 takes the pen from 8.05 back to 8.24, the contour's start, before
                // close().
                relativeHorizontalTo(0.19f)
                close()
                // close() left the pen at (8.24, 19), so the inner contour starts at (11.34, 19).
                // The final arcTo below ends at that same point.
                relativeMoveTo(3.1f, 0f)
                // 11.34 + 16.42 = 27.76. Each radius-9.51 arc then turns a corner over about 7.3
                // units in x and 7.29 in y.
                relativeHorizontalTo(16.42f)
                relativeArcTo(9.51f, 9.51f, 0f, false, false, 7.3f, 7.29f)
                IconPathSegments.drawPart43(this)
                relativeArcTo(9.51f, 9.51f, 0f, false, false, -7.3f, 7.29f)
                IconPathSegments.drawIcon47(this)
                relativeArcTo(9.51f, 9.51f, 0f, false, false, -7.29f, -7.29f)
                verticalTo(26.3f)
                // verticalTo(26.3) stops 7.3 below y 19, matching the other corner spans.
                arcTo(9.51f, 9.51f, 0f, false, false, 11.34f, 19f)
                close()
                // The bottom-left piece mirrors the top-left one across y 28.5: its y range of
                // 33.81 to 38 reflects 19 to 23.19.
                moveTo(4.05f, 33.81f)
                arcTo(6.52f, 6.52f, 0f, false, true, 8.24f, 38f)
                IconPathSegments.drawFleck(this)
                relativeCubicTo(-1.47f, 0f, -2.32f, 0f, -2.96f, -0.05f)
                relativeArcTo(3.47f, 3.47f, 0f, false, true, -0.53f, -0.08f)
                relativeArcTo(1f, 1f, 0f, false, true, -0.38f, -0.38f)
                relativeArcTo(3.47f, 3.47f, 0f, false, true, -0.07f, -0.53f)
                relativeCubicTo(-0.06f, -0.63f, -0.06f, -1.5f, -0.06f, -2.96f)
                IconPathSegments.drawTinyNotch2(this)
                close()
                // The bottom-right piece mirrors the bottom-left one across x 19.55: 30.86 and
                // 35.06 reflect 8.24 and 4.05.
                moveTo(30.86f, 38f)
                relativeArcTo(6.52f, 6.52f, 0f, false, true, 4.2f, -4.19f)
                IconPathSegments.drawGlyph534(this)
                relativeCubicTo(0f, 1.47f, -0.01f, 2.33f, -0.06f, 2.96f)
                relativeCubicTo(-0.03f, 0.32f, -0.06f, 0.47f, -0.08f, 0.53f)
                IconPathSegments.drawLeftWave(this)
                IconPathSegments.drawFleck(this)
                close()
                // Moving from (30.86, 38), where the last contour began, lands at (35.06, 23.19),
                // opposite the top-left piece's (4.05, 23.19). The arc then ends at (30.86, 19).
                relativeMoveTo(4.2f, -14.81f)
                relativeArcTo(6.52f, 6.52f, 0f, false, true, -4.2f, -4.19f)
                IconPathSegments.drawLineTiny(this)
                relativeCubicTo(1.46f, 0f, 2.32f, 0f, 2.95f, 0.05f)
                relativeCubicTo(0.32f, 0.03f, 0.47f, 0.06f, 0.53f, 0.08f)
                IconPathSegments.drawTwinLoop(this)
                IconPathSegments.drawIconShape02(this)
                close()
                fillType = Path.FillType.WINDING
            }
        }
        // Adds paint267 to the inherited paints collection only after both paths exist.
        paints.add(paint267)

    }
    /**
     * Applies the 48-unit scale, fills the inherited path with the base paint,
     * then draws the second path with its own paint.
     *
     * @param canvas The canvas to render onto.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint267)
    }
}
