/*
 * Draws one filled path with the inherited builder and paint, built as a series of closed regions,
 * most of them begun with an absolute moveTo. Inline arcs and curves are combined with
 * PathSegments helpers. Several regions end or begin inside a helper, so their outlines depend on
 * that helper's output. drawContent calls drawScaled with 48 before a single drawPath call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShieldIcon4: PathDrawable() {
    init {
        with(pathBuilder) {
            moveTo(31.38f, 16.18f)
            // Ends at (24.01, 4). The relative curve then reaches (16.63, 16.18), and the step of
            // 14.75 returns x to 31.38, the start.
            cubicTo(30.18f, 9.02f, 27.32f, 4f, 24.01f, 4f)
            relativeCubicTo(-3.32f, 0f, -6.17f, 5.02f, -7.38f, 12.18f)
            relativeHorizontalTo(14.75f)
            close()
            moveTo(16f, 23.87f)
            relativeCubicTo(0f, 1.78f, 0.1f, 3.49f, 0.28f, 5.13f)
            relativeHorizontalTo(15.44f)
            // From (31.72, 29) the arc rises 10.25 to y = 18.75, and the absolute horizontal line
            // returns to x = 16.28. The final arc adds (-0.28, 5.12) and lands on the start point
            // (16, 23.87).
            relativeArcTo(48.34f, 48.34f, 0f, false, false, 0f, -10.25f)
            horizontalTo(16.28f)
            relativeArcTo(48.26f, 48.26f, 0f, false, false, -0.28f, 5.12f)
            close()
            moveTo(42f, 16f)
            arcTo(19.02f, 19.02f, 0f, false, false, 30f, 5f)
            relativeCubicTo(1.85f, 2.63f, 3.13f, 6.58f, 3.8f, 11f)
            PathSegments.drawGlyph42(this)
            close()
            moveTo(6f, 16f)
            arcTo(19.02f, 19.02f, 0f, false, true, 18f, 5f)
            relativeCubicTo(-1.85f, 2.63f, -3.13f, 6.58f, -3.8f, 11f)
            PathSegments.drawShape164(this)
            // A new absolute move, so whatever drawShape164 leaves does not shift this region's
            // start.
            moveTo(43.3f, 19f)
            PathSegments.drawGlyph34(this)
            relativeArcTo(48.55f, 48.55f, 0f, false, true, 0f, 10f)
            PathSegments.drawSpurMark(this)
            relativeArcTo(18.6f, 18.6f, 0f, false, false, 0f, -10f)
            close()
            moveTo(13.9f, 19f)
            relativeArcTo(51.5f, 51.5f, 0f, false, false, -0.02f, 10.25f)
            horizontalTo(4.7f)
            cubicTo(4.26f, 27.61f, 4f, 25.9f, 4f, 24.13f)
            relativeCubicTo(0f, -1.78f, 0.26f, -3.48f, 0.7f, -5.13f)
            PathSegments.drawShortBar4(this)
            close()
            moveTo(23.9f, 44f)
            relativeCubicTo(-3.2f, 0f, -5.94f, -5.02f, -7.1f, -12.18f)
            PathSegments.drawGlyph31(this)
            cubicTo(29.84f, 38.98f, 27.1f, 44f, 23.9f, 44f)
            close()
            moveTo(30f, 43f)
            // The relative arc from (30, 43) ends at (42, 32).
            relativeArcTo(19.05f, 19.05f, 0f, false, false, 12f, -11f)
            PathSegments.drawLeftMarkTiny(this)
            relativeCubicTo(-0.68f, 4.43f, -1.95f, 8.38f, -3.8f, 11f)
            close()
            // No moveTo precedes this region here, so its starting point comes from this helper
            // call and the preceding close.
            PathSegments.drawTallFrame(this)
            // The absolute end (6, 32) mirrors the (42, 32) end reached earlier, one on each side
            // of x = 24.
            arcTo(19.02f, 19.02f, 0f, false, true, 6f, 32f)
            PathSegments.drawLineEight(this)
            relativeCubicTo(0.67f, 4.42f, 1.95f, 8.37f, 3.8f, 11f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
    }
}
