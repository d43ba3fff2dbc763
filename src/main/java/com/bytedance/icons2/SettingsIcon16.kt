/*
 * Builds a main path and an outline path once, at construction. The main path combines helper
 * segments with a ring of 16 small dots, and the outline ends with a full circle. drawContent
 * calls drawScaled with 48, draws the main path with the inherited paint, and then draws the
 * outline over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsIcon16 : PathDrawable() {

    private val outlinePaint: Paint
    private val outlinePath: PathBuilder

    init {
        MethodCollector.i(2663)
        pathBuilder.apply {
            IconPathDrawer.drawIcon32(this)
            IconPathDrawer.appendLobe(this)
            IconPathDrawer.drawTallArc2(this)
            IconPathDrawer.appendLobe(this)
            // Each of the 16 moveTo blocks below draws two radius-2 arcs whose offsets cancel
            // across a chord of about 4.0, which forms a full dot. For example, starting at
            // (33.06, 4.95) and moving by (-3.76, -1.37) gives a chord of sqrt(14.14 + 1.88) ≈ 4.0
            // and a centre at (31.18, 4.27).
            moveTo(33.06f, 4.95f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = true, -3.76f, -1.37f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = true, 3.76f, 1.37f)
            close()
            // The blocks alternate between opposite sides. This dot's centre (16.82, 43.73) plus
            // the previous one's (31.18, 4.27) sums to (48, 48), so each pair mirrors through (24,
            // 24).
            moveTo(16.14f, 45.61f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = false, 1.36f, -3.76f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = false, -1.36f, 3.76f)
            close()
            // All the centres lie about 21 from (24, 24). Here the centre (37.5, 7.92) gives dx
            // 13.5 and dy -16.08, and sqrt(182.3 + 258.6) ≈ 21.0.
            moveTo(39.03f, 9.2f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = true, -3.06f, -2.57f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = true, 3.06f, 2.57f)
            close()
            moveTo(9.22f, 41.62f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = false, 2.57f, -3.06f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = false, -2.57f, 3.06f)
            close()
            // Dots on the right half use sweep = true and their mirrored partners on the left use
            // sweep = false. Each dot is its own closed contour.
            moveTo(43.19f, 15.23f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = true, -2f, -3.46f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = true, 2f, 3.46f)
            close()
            moveTo(4.08f, 35.5f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = false, 3.47f, -2f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = false, -3.47f, 2f)
            close()
            moveTo(45.03f, 22.32f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = true, -0.7f, -3.94f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = true, 0.7f, 3.94f)
            close()
            moveTo(1.35f, 28f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = false, 3.94f, -0.7f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = false, -3.94f, 0.7f)
            close()
            moveTo(44.34f, 29.62f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = true, 0.69f, -3.94f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = true, -0.7f, 3.94f)
            close()
            moveTo(1.35f, 20f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = false, 3.94f, 0.7f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = false, -3.94f, -0.7f)
            close()
            moveTo(41.19f, 36.23f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = true, 2f, -3.46f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = true, -2f, 3.46f)
            close()
            moveTo(4.08f, 12.5f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = false, 3.47f, 2f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = false, -3.47f, -2f)
            close()
            moveTo(35.97f, 41.37f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = true, 3.06f, -2.57f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = true, -3.06f, 2.57f)
            close()
            moveTo(9.22f, 6.38f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = false, 2.57f, 3.07f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = false, -2.57f, -3.07f)
            close()
            moveTo(29.3f, 44.42f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = true, 3.76f, -1.37f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = true, -3.76f, 1.37f)
            close()
            moveTo(16.14f, 2.39f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = false, 1.36f, 3.76f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = false, -1.36f, -3.76f)
            close()

            IconPathDrawer.drawIconPart602(this)
            IconPathDrawer.drawTwinArcs4(this)
            // This moves 6 units up from wherever drawTwinArcs4 leaves the current point.
            relativeMoveTo(0f, -6.0f)
            IconPathDrawer.drawDoubleArcOpen(this)
            setFillType(Path.FillType.WINDING)
        }

        outlinePaint = Paint()
        outlinePath = PathBuilder()
        outlinePath.apply {
            IconPathDrawer.drawRingStart(this)
            IconPathDrawer.drawGlyph16ArcPair(this)
            // This moves 3.76 left of wherever drawGlyph16ArcPair stops. Two radius-12.24 arcs
            // then go 24.48 left and back, making a full circle of diameter 24.48.
            relativeMoveTo(-3.76f, 0f)
            relativeArcTo(12.24f, 12.24f, 0f, great = true, sweep = true, -24.48f, 0f)
            relativeArcTo(12.24f, 12.24f, 0f, great = false, sweep = true, 24.48f, 0f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        // The paint is registered in the inherited paints list, and drawContent draws with this
        // same instance.
        paints.add(outlinePaint)
        MethodCollector.o(2663)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2674)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
        MethodCollector.o(2674)
    }
}
