/*
 * Builds a three-path vector icon: a shared clip path and background square, plus a white glyph
 * made of a rounded outline and several short rounded bars, all in one EVEN_ODD path. Literal
 * segments and IconPathDrawer helper calls are interleaved on the same PathBuilder. Each helper
 * continues from the current point left by the segment before it, and the next relative offset
 * starts where the helper stops. drawContent scales with 48, clips, then fills the background and
 * the glyph in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SyncArrowIcon : PathDrawable() {
    private val clipPaint = Paint()
    private val clipPath = PathBuilder()

    private val shapePaint = Paint()
    private val shapePath = PathBuilder()

    private val glyphPaint = Paint()
    private val glyphPath = PathBuilder()

    init {
        MethodCollector.i(4265)
        clipPath.apply {
            IconPathDrawer.drawPath10(this)

            setFillType(Path.FillType.WINDING)
        }
        shapePath.apply {
            IconPathDrawer.drawSquareLoop4(this)

            setFillType(Path.FillType.WINDING)
        }
        shapePaint.apply {
            style = Paint.Style.FILL
            color = -411877
            // Registers the background paint in the inherited paints collection ahead of
            // glyphPaint.
            paints.add(this)
        }
        glyphPath.apply {
            // In the outer contour, each corner combines near-flat cubics with arcs of radius 6.0
            // to 6.2, and the right side is a straight 13.92-unit run. The cubics shave the
            // corners gradually, so each side blends into its arc without a visible kink.
            moveTo(13.7f, 8.5f)
            IconPathDrawer.drawLongArc(this)
            relativeCubicTo(1.13f, 0.0f, 2.08f, 0.0f, 2.86f, 0.06f)
            relativeCubicTo(0.82f, 0.07f, 1.6f, 0.22f, 2.33f, 0.6f)
            relativeArcTo(6.0f, 6.0f, 0.0f, false, true, 2.61f, 2.63f)
            relativeCubicTo(0.37f, 0.75f, 0.52f, 1.53f, 0.59f, 2.35f)
            relativeCubicTo(0.06f, 0.8f, 0.06f, 1.76f, 0.06f, 2.9f)
            relativeVerticalTo(13.92f)
            relativeCubicTo(0.0f, 1.14f, 0.0f, 2.1f, -0.06f, 2.9f)
            relativeArcTo(6.2f, 6.2f, 0.0f, false, true, -0.59f, 2.35f)
            relativeArcTo(6.0f, 6.0f, 0.0f, false, true, -2.6f, 2.63f)
            relativeCubicTo(-0.74f, 0.38f, -1.52f, 0.53f, -2.34f, 0.6f)
            relativeCubicTo(-0.78f, 0.06f, -1.73f, 0.06f, -2.86f, 0.06f)
            IconPathDrawer.drawStemMid(this)
            relativeCubicTo(-1.13f, 0.0f, -2.08f, 0.0f, -2.86f, -0.06f)
            relativeArcTo(6.04f, 6.04f, 0.0f, false, true, -2.33f, -0.6f)
            relativeArcTo(6.0f, 6.0f, 0.0f, false, true, -2.61f, -2.63f)
            relativeArcTo(6.2f, 6.2f, 0.0f, false, true, -0.59f, -2.35f)
            relativeCubicTo(-0.06f, -0.8f, -0.06f, -1.76f, -0.06f, -2.9f)
            IconPathDrawer.drawPart56(this)
            relativeCubicTo(0.0f, -1.14f, 0.0f, -2.1f, 0.06f, -2.9f)
            relativeCubicTo(0.07f, -0.82f, 0.22f, -1.6f, 0.59f, -2.35f)
            relativeArcTo(6.0f, 6.0f, 0.0f, false, true, 2.6f, -2.63f)
            relativeArcTo(6.04f, 6.04f, 0.0f, false, true, 2.34f, -0.6f)
            relativeCubicTo(0.78f, -0.06f, 1.73f, -0.06f, 2.86f, -0.06f)
            close()
            // This starts the bars. Each bar's ends are cubics whose offsets are 0.85 or 0.86 in
            // both axes, quarter-rounds that give the bars round caps.
            relativeMoveTo(-0.78f, 18.77f)
            IconPathDrawer.traceIconPath08(this)
            IconPathDrawer.drawIconPath614(this)
            relativeCubicTo(0.0f, -0.48f, 0.38f, -0.87f, 0.85f, -0.87f)
            IconPathDrawer.drawIconPart692(this)
            relativeCubicTo(0.48f, 0.0f, 0.86f, 0.39f, 0.86f, 0.87f)
            IconPathDrawer.drawTinyTick2(this)
            relativeCubicTo(0.0f, 0.48f, -0.38f, 0.86f, -0.86f, 0.86f)
            IconPathDrawer.drawIconPart222(this)
            close()
            // The move goes 22.16 right and 2.93 down to the next bar. Its right end is rounded
            // with 0.85 curves, and horizontalTo(23.15) is absolute, so the long edge always ends
            // at x 23.15.
            relativeMoveTo(22.16f, 2.93f)
            relativeCubicTo(0.47f, 0.0f, 0.85f, 0.38f, 0.85f, 0.86f)
            IconPathDrawer.drawNarrowTick(this)
            relativeCubicTo(0.0f, 0.47f, -0.38f, 0.86f, -0.85f, 0.86f)
            horizontalTo(23.15f)
            IconPathDrawer.drawRoundedCorner3(this)
            IconPathDrawer.drawGlyph046(this)
            close()
            // The −2.93 reverses the vertical part of the previous move. This bar is traced right
            // end first, with the end caps as 0.85-by-0.86 and 0.86-radius curves, and it finishes
            // with a 4.26 run to the right before close.
            relativeMoveTo(0.0f, -2.93f)
            relativeCubicTo(0.47f, 0.0f, 0.85f, -0.38f, 0.85f, -0.86f)
            IconPathDrawer.drawIconPath614(this)
            relativeArcTo(0.86f, 0.86f, 0.0f, false, false, -0.85f, -0.87f)
            IconPathDrawer.traceWedge(this)
            relativeArcTo(0.86f, 0.86f, 0.0f, false, false, -0.85f, 0.87f)
            IconPathDrawer.drawTinyTick2(this)
            relativeCubicTo(0.0f, 0.48f, 0.38f, 0.86f, 0.85f, 0.86f)
            relativeHorizontalTo(4.26f)
            close()
            // The absolute move to (18.03, 30.2) starts the last bar, and the first curve ends at
            // (18.89, 31.06). After that comes a 5.11 run left and a matching 5.11 run right, so
            // the two literal horizontal runs cancel and only the helpers' own offsets shift the
            // end point.
            moveTo(18.03f, 30.2f)
            relativeCubicTo(0.47f, 0.0f, 0.86f, 0.38f, 0.86f, 0.86f)
            IconPathDrawer.drawNarrowTick(this)
            relativeCubicTo(0.0f, 0.47f, -0.39f, 0.86f, -0.86f, 0.86f)
            relativeHorizontalTo(-5.11f)
            IconPathDrawer.drawRoundedCorner3(this)
            relativeHorizontalTo(5.11f)
            close()
            // EVEN_ODD leaves unfilled any area enclosed by an even number of these contours, such
            // as bars lying inside the outer outline.
            setFillType(Path.FillType.EVEN_ODD)

        }
        glyphPaint.apply {
            style = Paint.Style.FILL
            // -1 is opaque white.
            color = -1
            paints.add(this)
        }
        MethodCollector.o(4265)
    }

    override fun drawContent(c: Canvas) {
        MethodCollector.i(4315)
        // This runs first so that whatever it does to the canvas also applies to the clip and both
        // fills.
        drawScaled(c, 48f)

        c.clipPath(clipPath.path)

        // The background is filled before the glyph, so the glyph is painted over it.
        c.drawPath(shapePath.path, shapePaint)
        c.drawPath(glyphPath.path, glyphPaint)
        MethodCollector.o(4315)
    }
}
