/*
 * Builds three paths once, at construction, and gives each its own paint. The first is the
 * inherited pathBuilder, made from shared helpers and small dots; the second is a single outline
 * contour; the third is a two-lobed shape with two holes. drawContent calls drawScaled with 48
 * first and then draws the three paths in that order, so later paths cover earlier ones where they
 * overlap. The two extra paints go into the inherited paints list, and drawContent draws with
 * those same instances.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CartIcon6 : PathDrawable() {

    /**
     * These vals have no initializers, so init must assign each one exactly once before
     * drawContent can read it.
     */
    private val outlinePaint: Paint
    private val outlinePath: PathBuilder
    private val fillPaint: Paint
    private val fillPath: PathBuilder

    init {
        MethodCollector.i(2664)
        pathBuilder.apply {
            IconPathDrawer.drawGlyphPart25(this)

            IconPathDrawer.drawFrameOutline(this)

            moveTo(41f, 16.96f)
            // Draw icon path 033
            IconPathDrawer.drawIconPath033(this)
            arcTo(2.3f, 2.3f, 0f, great = false, sweep = false, 41f, 16.96f)
            close()

            IconPathDrawer.drawTallArcPanel(this)

            moveTo(40.26f, 10.99f)

            IconPathDrawer.drawSegment56(this)

            IconPathDrawer.drawIconPath124(this)

            moveTo(7.74f, 10.99f)
            // Both arcs have radius 2.3 over a chord of about 4.6 (3.25 on each axis), which
            // equals the diameter. Together the great arc and the small arc trace a full dot
            // centred near (9.37, 9.37).
            relativeArcTo(2.3f, 2.3f, 0f, great = true, sweep = true, 3.25f, -3.25f)
            relativeArcTo(2.3f, 2.3f, 0f, great = false, sweep = true, -3.25f, 3.25f)
            close()
            IconPathDrawer.drawIconPart27(this)

            IconPathDrawer.drawBookMark(this)

            IconPathDrawer.appendCup(this)

            setFillType(Path.FillType.WINDING)
        }

        outlinePaint = Paint()
        outlinePath = PathBuilder()
        outlinePath.apply {
            // This is one contour from (10.5, 24) back to itself. Three arcs and a curve run to
            // (34.52, 32.46), and then a radius-13.5 great arc returns to the start.
            moveTo(10.5f, 24f)
            relativeArcTo(13.5f, 13.5f, 0f, great = false, sweep = false, 10.77f, 13.22f)
            relativeArcTo(8.06f, 8.06f, 0f, great = false, sweep = true, 2.08f, -3.74f)

            relativeArcTo(9.5f, 9.5f, 0f, great = true, sweep = true, 7.04f, -2.45f)
            relativeCubicTo(1.53f, 0.13f, 2.9f, 0.64f, 4.13f, 1.43f)
            arcTo(13.5f, 13.5f, 0f, great = true, sweep = false, 10.5f, 24f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(outlinePaint)

        fillPaint = Paint()
        fillPath = PathBuilder()
        fillPath.apply {
            // The outer contour is two lobes that meet at x = 35.5. From (29.5, 45) it goes round
            // the left lobe to (35.5, 37.46), crosses to the right lobe, and comes back through
            // (35.5, 41.54).
            moveTo(29.5f, 45f)
            relativeCubicTo(-3.27f, 0f, -5.5f, -2.2f, -5.5f, -5.5f)
            relativeSmoothCubicTo(2.23f, -5.5f, 5.5f, -5.5f, great = true)
            relativeCubicTo(1.65f, 0f, 3.1f, 0.66f, 4.52f, 2.03f)
            relativeLineTo(1.48f, 1.43f)

            lineTo(37f, 36.03f)
            cubicTo(38.4f, 34.66f, 39.86f, 34f, 41.5f, 34f)
            relativeCubicTo(3.28f, 0f, 5.5f, 2.2f, 5.5f, 5.5f)
            smoothCubicTo(44.78f, 45f, 41.5f, 45f, great = true)
            relativeCubicTo(-1.64f, 0f, -3.1f, -0.67f, -4.51f, -2.04f)
            relativeLineTo(-1.49f, -1.42f)
            relativeLineTo(-1.48f, 1.42f)
            cubicTo(32.6f, 44.33f, 31.15f, 45f, 29.51f, 45f)
            close()

            // After close, the current point is the contour start (29.5, 45), so this moves to
            // (29.5, 36.94). This loop runs top, left, bottom, which is opposite to the outer
            // lobe's direction, so WINDING leaves it as a hole.
            relativeMoveTo(0f, -8.06f)
            relativeCubicTo(-1.52f, 0f, -2.52f, 1f, -2.52f, 2.56f)
            relativeSmoothCubicTo(1f, 2.56f, 2.53f, 2.56f, great = true)
            relativeCubicTo(0.8f, 0f, 1.57f, -0.39f, 2.42f, -1.19f)
            relativeLineTo(1.45f, -1.37f)
            relativeLineTo(-1.45f, -1.37f)
            relativeCubicTo(-0.85f, -0.8f, -1.62f, -1.2f, -2.42f, -1.2f)
            close()

            // This is also relative to the closed loop's start, giving (39.08, 38.13). The
            // right-hand inner loop is likewise wound against its lobe.
            relativeMoveTo(9.58f, 1.19f)
            relativeLineTo(-1.46f, 1.37f)
            relativeLineTo(1.46f, 1.37f)
            relativeCubicTo(0.84f, 0.8f, 1.62f, 1.2f, 2.42f, 1.2f)
            relativeCubicTo(1.53f, 0f, 2.52f, -1.01f, 2.52f, -2.57f)
            relativeCubicTo(0f, -1.56f, -1f, -2.56f, -2.52f, -2.56f)
            relativeCubicTo(-0.8f, 0f, -1.58f, 0.39f, -2.42f, 1.19f)
            close()

            setFillType(Path.FillType.WINDING)
        }
        paints.add(fillPaint)
        MethodCollector.o(2664)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2785)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
        canvas.drawPath(fillPath.path, fillPaint)
        MethodCollector.o(2785)
    }
}
