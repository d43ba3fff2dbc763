/*
 * Builds a two-path vector icon once in init and draws both paths on every drawContent call. The
 * inherited pathBuilder is traced from rounded corner arcs joined by IconPathDrawer helper
 * segments. A second PathBuilder, fillPath, holds a separate contour set with its own Paint. Both
 * fields are vals assigned only in init, so both paths are complete before the first draw.
 * pathBuilder is painted with the inherited paint, then fillPath with strokePaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GridIcon4 : PathDrawable() {
    /**
     * Paint used only for fillPath. It is created with Android's defaults (fill style) and added
     * to the inherited paints list at the end of init.
     */
    private val strokePaint: Paint
    /**
     * Kept apart from pathBuilder so it can be drawn with strokePaint instead of the inherited
     * paint.
     */
    private val fillPath: PathBuilder
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2072)
        // Called with 48, the square the absolute coordinates in init are written for; here they
        // run from 4 to 44.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn second, so where the paths overlap, fillPath covers pathBuilder.
        canvas.drawPath(fillPath.path, strokePaint)
        MethodCollector.o(2072)
    }

    init {
        MethodCollector.i(2056)
        // Each 3.83-radius arc joins points 3.83 apart on both axes, giving a quarter-circle
        // corner: (15.83, 4) to (12, 7.83) rounds where y = 4 meets x = 12. Every arc in this
        // builder passes false for both flags, so the corners turn the same way.
        pathBuilder.moveTo(15.83f, 4f)
        pathBuilder.arcTo(3.83f, 3.83f, 0f, false, false, 12f, 7.83f)
        IconPathDrawer.drawGlyph135(pathBuilder)
        IconPathDrawer.drawPath79(pathBuilder)
        pathBuilder.arcTo(3.83f, 3.83f, 0f, false, false, 4f, 15.83f)
        IconPathDrawer.drawLeftEdge(pathBuilder)
        pathBuilder.arcTo(3.83f, 3.83f, 0f, false, false, 7.83f, 44f)
        IconPathDrawer.drawLongStroke(pathBuilder)
        pathBuilder.arcTo(3.83f, 3.83f, 0f, false, false, 36f, 40.17f)
        IconPathDrawer.drawIconPart60(pathBuilder)
        pathBuilder.arcTo(3.83f, 3.83f, 0f, false, false, 44f, 32f)
        IconPathDrawer.drawSlantLine(pathBuilder)
        pathBuilder.arcTo(3.83f, 3.83f, 0f, false, false, 40.17f, 4f)
        IconPathDrawer.drawTrapBlock(pathBuilder)
        pathBuilder.close()
        IconPathDrawer.drawWideSlant(pathBuilder)
        IconPathDrawer.drawGlyph16(pathBuilder)
        IconPathDrawer.traceIconPath66(pathBuilder)
        pathBuilder.arcTo(3.83f, 3.83f, 0f, false, false, 32.17f, 12f)
        pathBuilder.close()
        // An absolute moveTo starts a new contour at (8, 40), whatever point the previous commands
        // ended on.
        pathBuilder.moveTo(8f, 40f)
        IconPathDrawer.drawShape5(pathBuilder)
        IconPathDrawer.drawGlyph8Close(pathBuilder)
        // Nonzero fill: an inner contour leaves a hole only where it winds opposite to the contour
        // around it.
        pathBuilder.fillType = Path.FillType.WINDING

        strokePaint = Paint()
        fillPath = PathBuilder()
        // From here on, almost every step is relative, so each one continues from where the
        // previous command or helper call left the current point. Dropping or reordering a call
        // shifts every point after it.
        fillPath.moveTo(19.57f, 37f)
        IconPathDrawer.appendElbow(fillPath)
        fillPath.relativeCubicTo(0.42f, 0f, 0.76f, -0.32f, 0.76f, -0.71f)
        fillPath.relativeVerticalTo(-1.11f)
        val builder = fillPath
        builder.relativeCubicTo(1.5f, -0.2f, 2.64f, -0.74f, 3.41f, -1.52f)
        builder.arcTo(4.09f, 4.09f, 0f, false, false, 26f, 30.74f)
        builder.relativeCubicTo(0f, -1.42f, -0.63f, -2.39f, -1.56f, -3.05f)
        builder.relativeArcTo(9.05f, 9.05f, 0f, false, false, -3f, -1.23f)
        fillPath.relativeVerticalTo(-2.51f)
        val builder1 = fillPath
        builder1.relativeCubicTo(0.65f, 0.2f, 1.28f, 0.5f, 1.81f, 0.95f)
        builder1.relativeCubicTo(0.33f, 0.26f, 0.85f, 0.25f, 1.13f, -0.1f)
        fillPath.relativeLineTo(1.03f, -1.27f)
        val builder2 = fillPath
        builder2.relativeCubicTo(0.23f, -0.29f, 0.2f, -0.7f, -0.1f, -0.95f)
        builder2.relativeArcTo(7.76f, 7.76f, 0f, false, false, -3.88f, -1.69f)
        fillPath.relativeVerticalTo(-1.18f)
        fillPath.relativeCubicTo(0f, -0.4f, -0.34f, -0.71f, -0.76f, -0.71f)
        IconPathDrawer.drawStepMinus(fillPath)
        fillPath.relativeCubicTo(-0.41f, 0f, -0.76f, 0.32f, -0.76f, 0.71f)
        fillPath.relativeVerticalTo(1.15f)
        val builder3 = fillPath
        builder3.relativeCubicTo(-2.65f, 0.36f, -4.44f, 2.04f, -4.44f, 4.22f)
        builder3.relativeCubicTo(0f, 1.38f, 0.6f, 2.32f, 1.51f, 2.96f)
        builder3.relativeCubicTo(0.84f, 0.6f, 1.92f, 0.93f, 2.93f, 1.19f)
        fillPath.relativeVerticalTo(2.95f)
        val builder4 = fillPath
        builder4.relativeArcTo(5.68f, 5.68f, 0f, false, true, -2.47f, -1.31f)
        builder4.relativeArcTo(0.8f, 0.8f, 0f, false, false, -1.16f, 0.09f)
        fillPath.relativeLineTo(-1.04f, 1.33f)
        val builder5 = fillPath
        builder5.relativeCubicTo(-0.2f, 0.28f, -0.19f, 0.67f, 0.09f, 0.92f)
        builder5.relativeCubicTo(1.1f, 1.0f, 2.63f, 1.75f, 4.58f, 1.97f)
        IconPathDrawer.drawGlyphPart09(fillPath)
        fillPath.relativeCubicTo(0f, 0.4f, 0.35f, 0.72f, 0.76f, 0.72f)
        fillPath.close()
        // Starts an inner contour offset from the builder's current point; the move by (-4.7,
        // -6.06) below does the same.
        fillPath.relativeMoveTo(2.97f, -6.04f)
        fillPath.relativeCubicTo(0f, 0.44f, -0.27f, 0.97f, -1.1f, 1.23f)
        fillPath.relativeVerticalTo(-2.27f)
        val builder6 = fillPath
        builder6.relativeCubicTo(0.34f, 0.13f, 0.6f, 0.27f, 0.79f, 0.42f)
        builder6.relativeCubicTo(0.2f, 0.18f, 0.3f, 0.37f, 0.3f, 0.62f)
        fillPath.close()
        fillPath.relativeMoveTo(-4.7f, -6.06f)
        fillPath.relativeCubicTo(0f, -0.46f, 0.3f, -0.87f, 0.97f, -1.07f)
        fillPath.relativeVerticalTo(1.94f)
        val builder7 = fillPath
        builder7.relativeArcTo(2.59f, 2.59f, 0f, false, true, -0.71f, -0.37f)
        builder7.relativeCubicTo(-0.19f, -0.15f, -0.26f, -0.3f, -0.26f, -0.5f)
        fillPath.close()
        fillPath.fillType = Path.FillType.WINDING
        paints.add(strokePaint)
        MethodCollector.o(2056)
    }
}
