/*
 * Builds two paths in the constructor, both with WINDING fill. The builder from getPathBuilder()
 * gets a four-tipped closed outline and a second shape, and the private secondaryBuilder gets two
 * subpaths ended by close(). strokePaint is added to getPaints() at the end. After drawScaled with
 * size 48, drawContent draws the first path with getPaint() and then the second with strokePaint,
 * which therefore lies on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LayeredBadgeIcon : PathDrawable() {
    /**
     * A default Paint(), filling in black with no style or color set by this class.
     */
    private val strokePaint = Paint()
    private val secondaryBuilder = PathBuilder()

    init {
        MethodCollector.i(2971)
        getPathBuilder().moveTo(33.62f, 10.87f)
        getPathBuilder().arcTo(2.0f, 2.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 34.75f, 12f)
        // From the arc's end at 34.75, 12, the relative steps reach tips at y 14.44, x 40.9, y
        // 4.72 and x 31.18, around a center near 36.04, 9.58. They end on 33.62, 10.87, the moveTo
        // point, so close() adds nothing.
        getPathBuilder().relativeLineTo(0.96f, 2.44f)
        getPathBuilder().relativeCubicTo(0.12f, 0.3f, 0.55f, 0.3f, 0.67f, 0.0f)
        getPathBuilder().relativeLineTo(0.96f, -2.44f)
        getPathBuilder().relativeArcTo(2.0f, 2.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.13f, -1.13f)
        getPathBuilder().relativeLineTo(2.43f, -0.96f)
        getPathBuilder().relativeCubicTo(0.3f, -0.12f, 0.3f, -0.55f, 0.0f, -0.67f)
        getPathBuilder().relativeLineTo(-2.43f, -0.96f)
        getPathBuilder().relativeArcTo(2.0f, 2.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.13f, -1.13f)
        getPathBuilder().relativeLineTo(-0.96f, -2.43f)
        getPathBuilder().relativeArcTo(0.36f, 0.36f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.67f, 0f)
        getPathBuilder().relativeLineTo(-0.96f, 2.43f)
        getPathBuilder().relativeArcTo(2.0f, 2.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.13f, 1.13f)
        getPathBuilder().relativeLineTo(-2.44f, 0.96f)
        getPathBuilder().relativeCubicTo(-0.3f, 0.12f, -0.3f, 0.55f, 0f, 0.67f)
        getPathBuilder().relativeLineTo(2.44f, 0.96f)
        getPathBuilder().close()
        getPathBuilder().moveTo(34.56f, 29.9f)
        // This curve and its smooth mirror move by -10.56, 13.02 and -10.56, -13.01. From 34.56,
        // 29.9 they pass 24, 42.92 and end at 13.44, 29.91, symmetric about x 24.
        getPathBuilder().relativeCubicTo(0f, 6.31f, -4.73f, 13.02f, -10.56f, 13.02f)
        getPathBuilder().relativeSmoothCubicTo(-10.56f, -6.7f, -10.56f, -13.01f, true)
        IconPathDrawer.drawIconPart20(getPathBuilder())
        getPathBuilder().relativeCubicTo(0f, -0.25f, 0.2f, -0.46f, 0.45f, -0.46f)
        IconPathDrawer.drawRulerIcon(getPathBuilder())
        getPathBuilder().relativeCubicTo(0.25f, 0f, 0.45f, 0.2f, 0.45f, 0.46f)
        IconPathDrawer.drawIconPath224(getPathBuilder())
        getPathBuilder().setFillType(Path.FillType.WINDING)
        secondaryBuilder.moveTo(5f, 23.92f)
        // Offsets of 19, -19 on a radius of 19 give a chord of about 26.87, which is 19 times the
        // square root of 2. So this is a quarter circle from 5, 23.92 to 24, 4.92.
        secondaryBuilder.relativeArcTo(19f, 19f, 0f, isMoreThanHalf = false, isPositiveArc = true, 19f, -19f)
        IconPathDrawer.drawGlyphBase(secondaryBuilder)
        IconPathDrawer.drawSmallArc7(secondaryBuilder)
        IconPathDrawer.drawQuarterCurve(secondaryBuilder)
        IconPathDrawer.drawGlyph24Arc(secondaryBuilder)
        // Ends at x 9.22, which is 24 minus the 14.78 radius, on the same y 23.92 that the first
        // subpath started from.
        secondaryBuilder.arcTo(14.78f, 14.78f, 0f, isMoreThanHalf = false, isPositiveArc = false, 9.22f, 23.92f)
        secondaryBuilder.relativeVerticalTo(15.9f)
        IconPathDrawer.drawShape586(secondaryBuilder)
        secondaryBuilder.relativeVerticalTo(-15.9f)
        secondaryBuilder.close()
        secondaryBuilder.moveTo(43f, 24.92f)
        secondaryBuilder.relativeCubicTo(0f, -1.01f, 0f, -4.74f, -1.99f, -7.84f)
        secondaryBuilder.relativeCubicTo(-0.3f, -0.46f, -0.93f, -0.53f, -1.36f, -0.18f)
        secondaryBuilder.relativeLineTo(-1.74f, 1.38f)
        secondaryBuilder.relativeCubicTo(-0.43f, 0.35f, -0.5f, 0.98f, -0.23f, 1.46f)
        secondaryBuilder.relativeCubicTo(1.06f, 1.91f, 1.1f, 4.27f, 1.1f, 5.24f)
        IconPathDrawer.drawIconPath482(secondaryBuilder)
        IconPathDrawer.drawDiagonalCorner2(secondaryBuilder)
        IconPathDrawer.traceNeck(secondaryBuilder)
        secondaryBuilder.relativeVerticalTo(-14.9f)
        secondaryBuilder.close()
        secondaryBuilder.setFillType(Path.FillType.WINDING)
        getPaints().add(strokePaint)
        MethodCollector.o(2971)
    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3081)
        drawScaled(canvas, sourceSize = 48f)
        canvas.drawPath(getPathBuilder().getPath(), getPaint())
        canvas.drawPath(secondaryBuilder.getPath(), strokePaint)
        MethodCollector.o(3081)
    }
}
