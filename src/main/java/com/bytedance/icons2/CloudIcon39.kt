/*
 * Builds a two-contour glyph in the initializer and never rebuilds it. The first contour is a wavy
 * band bounded by mirrored curves. The second is an outer contour with radius-1 corners, a
 * matching wavy edge and a long vertical run down to y = 40.5 and back up. drawContent calls
 * drawScaled with 48 and draws the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudIcon39 : PathDrawable() {
    init {
        pathBuilder.moveTo(13f, 12.4f)
        // This is the left edge of the band, from (13, 12.4) down to (13, 27.64). The three curves
        // that follow step right to (16.48, 26.68), (26.08, 28.33) and (34.15, 29.64).
        pathBuilder.relativeVerticalTo(15.24f)

        pathBuilder.relativeCubicTo(0.87f, -0.32f, 2.08f, -0.7f, 3.48f, -0.96f)
        pathBuilder.relativeCubicTo(2.8f, -0.52f, 6.5f, -0.56f, 9.6f, 1.65f)
        pathBuilder.relativeCubicTo(2.46f, 1.75f, 5.5f, 1.79f, 8.07f, 1.31f)
        pathBuilder.arcTo(19.27f, 19.27f, 0f, false, false, 38f, 28.5f)
        pathBuilder.verticalTo(13.26f)

        // The top edge reuses the bottom edge's three curve deltas with every sign flipped, so it
        // is the same wave turned half round, ending at (16.85, 11.26) before the arc back to (13,
        // 12.4).
        pathBuilder.relativeCubicTo(-0.87f, 0.32f, -2.08f, 0.7f, -3.48f, 0.96f)
        pathBuilder.relativeCubicTo(-2.8f, 0.52f, -6.5f, 0.56f, -9.6f, -1.65f)
        pathBuilder.relativeCubicTo(-2.46f, -1.75f, -5.5f, -1.79f, -8.07f, -1.31f)
        pathBuilder.arcTo(19.27f, 19.27f, 0f, false, false, 13f, 12.4f)
        pathBuilder.close()

        // The outer contour runs down its right side and leftward along its bottom, the opposite
        // way round from the band. Under WINDING the band's area therefore nets to zero and stays
        // unfilled.
        pathBuilder.relativeMoveTo(25.56f, -1.54f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 1.44f, 0.9f)
        pathBuilder.relativeVerticalTo(17.38f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, -0.55f, 0.9f)
        pathBuilder.relativeLineTo(-0.45f, -0.9f)
        pathBuilder.relativeLineTo(0.45f, 0.9f)
        IconPathDrawer.drawNickMinuteTwo(pathBuilder)

        IconPathDrawer.drawGlyphTail(pathBuilder)
        pathBuilder.relativeArcTo(6f, 6f, 0f, false, true, -0.36f, 0.16f)
        pathBuilder.relativeCubicTo(-0.24f, 0.1f, -0.6f, 0.26f, -1.03f, 0.42f)
        pathBuilder.relativeCubicTo(-0.87f, 0.32f, -2.1f, 0.71f, -3.5f, 0.97f)
        pathBuilder.relativeCubicTo(-2.8f, 0.51f, -6.5f, 0.55f, -9.6f, -1.65f)
        pathBuilder.relativeCubicTo(-2.46f, -1.75f, -5.5f, -1.79f, -8.07f, -1.31f)
        pathBuilder.arcTo(19.3f, 19.3f, 0f, false, false, 13f, 29.79f)
        // The vertical run from y = 29.79 down to 40.5, and later back up to 11.76, forms a long
        // left edge that reaches below the wavy shape.
        pathBuilder.verticalTo(40.5f)
        IconPathDrawer.drawTickMark5(pathBuilder)
        pathBuilder.verticalTo(11.76f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0.55f, -0.9f)
        pathBuilder.relativeLineTo(0.45f, 0.9f)
        pathBuilder.relativeLineTo(-0.45f, -0.9f)
        IconPathDrawer.drawReturnHook(pathBuilder)
        pathBuilder.relativeLineTo(0.02f, -0.01f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, false, true, 0.36f, -0.17f)
        pathBuilder.relativeLineTo(1.03f, -0.42f)
        pathBuilder.relativeCubicTo(0.87f, -0.32f, 2.1f, -0.7f, 3.5f, -0.97f)
        pathBuilder.relativeCubicTo(2.8f, -0.51f, 6.5f, -0.55f, 9.6f, 1.65f)
        pathBuilder.relativeCubicTo(2.46f, 1.75f, 5.5f, 1.79f, 8.07f, 1.31f)
        pathBuilder.relativeArcTo(19.28f, 19.28f, 0f, false, false, 4.4f, -1.38f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
