/*
 * Draws a 48-unit icon as two fills inside the drawPath10 clip: an accent fill from
 * drawSquareLoop4, then a white even-odd glyph on top. The white glyph is stitched from a long run
 * of IconPathDrawer helpers and inline segments. Each relative command starts wherever the
 * previous one, helper or not, left the current point. Changing one helper therefore shifts every
 * later relative segment until an absolute command, such as the arcTo ending at (26, 30.74), pins
 * the position again. All three paths are built once during construction and reused on every draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class LeafIcon8 : PathDrawable() {

    /**
     * Runs before the path properties below are initialized. The matching MethodCollector.o closes
     * the last init block after all of them.
     */
    init {
        MethodCollector.i(4155)
    }

    private val basePaint = Paint()
    private val basePath = PathBuilder().apply {
        IconPathDrawer.drawPath10(this)
        fillType = Path.FillType.WINDING
    }

    private val accentPaint = Paint()
    private val accentPath = PathBuilder().apply {
        IconPathDrawer.drawSquareLoop4(this)
        fillType = Path.FillType.WINDING
    }

    private val whitePaint = Paint()
    private val whitePath = PathBuilder().apply {
        // The outer contour begins at an absolute point, the only fixed anchor in the inline
        // commands until the absolute arcTo further down.
        moveTo(19f, 7f)
        IconPathDrawer.drawShape774(this)
        IconPathDrawer.appendDoubleArc(this)
        IconPathDrawer.drawLineLong18(this)
        IconPathDrawer.drawCorner(this)
        IconPathDrawer.traceFin(this)
        IconPathDrawer.drawIconPart092(this)
        IconPathDrawer.traceTine(this)
        IconPathDrawer.drawShape732(this)
        IconPathDrawer.drawLowerBar(this)
        // Starts a new subpath offset by (14, 22) from wherever the preceding helpers ended, with
        // no connecting edge drawn.
        relativeMoveTo(14f, 22f)
        IconPathDrawer.drawCrossSign(this)
        IconPathDrawer.drawGlyphPart56(this)
        relativeMoveTo(-12.33f, 8f)
        IconPathDrawer.drawStepMinus(this)
        relativeCubicTo(-0.41f, 0f, -0.76f, -0.32f, -0.76f, -0.71f)
        IconPathDrawer.traceIconPath41(this)
        relativeArcTo(8.07f, 8.07f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.58f, -1.98f)
        relativeArcTo(0.67f, 0.67f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.09f, -0.92f)
        relativeLineTo(1.04f, -1.33f)
        relativeArcTo(0.8f, 0.8f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.16f, -0.1f)
        relativeArcTo(5.68f, 5.68f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.47f, 1.32f)
        // relativeVerticalTo moves only in y, keeping the x where the previous arc ended.
        relativeVerticalTo(-2.95f)
        relativeArcTo(8.71f, 8.71f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.93f, -1.19f)
        relativeArcTo(3.44f, 3.44f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.5f, -2.96f)
        relativeCubicTo(0f, -2.18f, 1.78f, -3.86f, 4.43f, -4.22f)
        IconPathDrawer.drawShortLeftStroke(this)
        relativeCubicTo(0f, -0.4f, 0.35f, -0.71f, 0.76f, -0.71f)
        IconPathDrawer.appendElbow(this)
        relativeCubicTo(0.42f, 0f, 0.76f, 0.32f, 0.76f, 0.71f)
        relativeVerticalTo(1.18f)
        relativeCubicTo(1.52f, 0.23f, 2.84f, 0.8f, 3.89f, 1.69f)
        relativeCubicTo(0.3f, 0.25f, 0.32f, 0.66f, 0.1f, 0.95f)
        relativeLineTo(-1.04f, 1.27f)
        relativeArcTo(0.81f, 0.81f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.13f, 0.1f)
        relativeArcTo(5.15f, 5.15f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.82f, -0.95f)
        IconPathDrawer.drawSegment76(this)
        relativeCubicTo(1.03f, 0.27f, 2.14f, 0.62f, 3f, 1.24f)
        // This arc ends at (26, 30.74) no matter where the earlier relative steps landed. Drift
        // from editing the segments before it therefore shows up as a distorted arc, not a shifted
        // tail.
        arcTo(3.55f, 3.55f, 0f, isMoreThanHalf = false, isPositiveArc = true, 26f, 30.74f)
        relativeCubicTo(0f, 1.07f, -0.37f, 2.1f, -1.16f, 2.92f)
        relativeArcTo(5.65f, 5.65f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.4f, 1.52f)
        IconPathDrawer.drawGlyphPart09(this)
        relativeCubicTo(0f, 0.4f, -0.35f, 0.72f, -0.77f, 0.72f)
        // Ends the main contour. The two subpaths that follow are placed relative to the point
        // after this close.
        close()
        relativeMoveTo(0.76f, -4.81f)
        relativeCubicTo(0.84f, -0.26f, 1.11f, -0.79f, 1.11f, -1.23f)
        relativeCubicTo(0f, -0.25f, -0.1f, -0.44f, -0.31f, -0.62f)
        relativeCubicTo(-0.19f, -0.15f, -0.45f, -0.3f, -0.8f, -0.42f)
        IconPathDrawer.appendForeleg(this)
        close()
        // Worked check: the three cubics move x by −0.97 + 0.26 + 0.71 = 0 and y by 1.07 + 0.5 +
        // 0.37 = 1.94. relativeVerticalTo(−1.94) therefore lands exactly on this subpath's start,
        // and close() adds no extra edge.
        relativeMoveTo(-2.62f, -8.36f)
        relativeCubicTo(-0.67f, 0.2f, -0.97f, 0.6f, -0.97f, 1.07f)
        relativeCubicTo(0f, 0.2f, 0.07f, 0.35f, 0.26f, 0.5f)
        relativeCubicTo(0.16f, 0.13f, 0.4f, 0.25f, 0.71f, 0.37f)
        relativeVerticalTo(-1.94f)
        close()
        // With EVEN_ODD, wherever the two small subpaths overlap the main contour they render as
        // holes, and the accent shows through them.
        fillType = Path.FillType.EVEN_ODD
    }

    init {
        accentPaint.style = Paint.Style.FILL
        accentPaint.color = 0xFFF9B71B.toInt()
        paints += accentPaint

        whitePaint.style = Paint.Style.FILL
        whitePaint.color = 0xFFFFFFFF.toInt()
        paints += whitePaint
        MethodCollector.o(4155)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4198)
        // drawScaled takes the 48-unit side the paths are authored in. The clip then applies to
        // both fills, and white is drawn after the accent so it stays on top.
        drawScaled(canvas, 48f)
        canvas.clipPath(basePath.path)
        canvas.drawPath(accentPath.path, accentPaint)
        canvas.drawPath(whitePath.path, whitePaint)
        MethodCollector.o(4198)
    }
}
