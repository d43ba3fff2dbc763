/*
 * Builds a two-path vector icon and draws both on each drawContent call: pathBuilder with the
 * inherited paint, then fillPath with strokePaint on top. pathBuilder is traced in one stretch
 * from (27.71, 32.66), mostly relative cubics and small arcs joined by IconPathDrawer helpers,
 * ending in a single close. fillPath traces an outer contour through 3.83-radius corner arcs, then
 * an inner one from (16, 12) with more helper segments. Both fields are vals assigned in init, so
 * the paths are complete before any draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShareIcon9 : PathDrawable() {
    /**
     * Paint for fillPath with Android's defaults; it is added to the inherited paints list at the
     * end of init.
     */
    private val strokePaint: Paint
    /**
     * Drawn after pathBuilder, so it covers pathBuilder where they overlap.
     */
    private val fillPath: PathBuilder
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2182)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(fillPath.path, strokePaint)
        MethodCollector.o(2182)
    }

    init {
        MethodCollector.i(2078)
        pathBuilder.moveTo(27.71f, 32.66f)
        // Traced: the 7.27 arc ends at (21.36, 36), and the cubic by (-8.02, -5.15) reaches
        // (13.34, 30.85). The small arc gives (12.85, 30.5), and the horizontal step gives (12.5,
        // 30.5).
        pathBuilder.arcTo(7.27f, 7.27f, 0f, false, true, 21.36f, 36f)
        pathBuilder.relativeCubicTo(-3.78f, 0f, -6.87f, -1.99f, -8.02f, -5.15f)
        pathBuilder.relativeArcTo(0.52f, 0.52f, 0f, false, false, -0.49f, -0.35f)
        pathBuilder.relativeHorizontalTo(-0.35f)
        IconPathDrawer.drawGlyphSmallC(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -0.27f, 0.22f, -0.5f, 0.5f, -0.5f)
        pathBuilder.relativeCubicTo(0.2f, 0f, 0.37f, -0.18f, 0.36f, -0.38f)
        IconPathDrawer.drawDipTiny(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -0.2f, -0.15f, -0.38f, -0.36f, -0.38f)
        IconPathDrawer.drawGlyphSmallC(pathBuilder)
        IconPathDrawer.drawSegment70(pathBuilder)
        pathBuilder.relativeHorizontalTo(0.38f)
        pathBuilder.relativeCubicTo(0.21f, 0f, 0.4f, -0.14f, 0.48f, -0.35f)
        // The cubic rises by 5.08 and the 7.23 arc moves by (6.36, 3.32), close to the size of the
        // 7.27 arc and cubic that open the contour.
        pathBuilder.relativeCubicTo(1.18f, -3.11f, 4.24f, -5.08f, 8f, -5.08f)
        pathBuilder.relativeArcTo(7.23f, 7.23f, 0f, false, true, 6.36f, 3.32f)
        pathBuilder.relativeCubicTo(0.16f, 0.24f, 0.06f, 0.57f, -0.2f, 0.7f)
        pathBuilder.relativeLineTo(-2f, 0.95f)
        pathBuilder.relativeCubicTo(-0.24f, 0.11f, -0.53f, 0.01f, -0.68f, -0.2f)
        pathBuilder.relativeArcTo(4.32f, 4.32f, 0f, false, false, -3.48f, -1.85f)
        pathBuilder.relativeCubicTo(-1.64f, 0f, -3.03f, 0.68f, -3.93f, 1.8f)
        pathBuilder.relativeCubicTo(-0.23f, 0.3f, 0f, 0.7f, 0.38f, 0.7f)
        IconPathDrawer.drawIconPart332(pathBuilder)
        IconPathDrawer.drawIconPath36(pathBuilder)
        IconPathDrawer.drawIconShape75(pathBuilder)
        IconPathDrawer.drawSmileIcon(pathBuilder)
        IconPathDrawer.drawIcon76(pathBuilder)
        pathBuilder.relativeCubicTo(-0.24f, 0f, -0.45f, 0.17f, -0.46f, 0.41f)
        IconPathDrawer.drawIconShape67(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.25f, 0.21f, 0.44f, 0.47f, 0.44f)
        IconPathDrawer.drawBaseStroke(pathBuilder)
        IconPathDrawer.drawIconPath36(pathBuilder)
        IconPathDrawer.drawGlyph485(pathBuilder)
        IconPathDrawer.drawSmileIcon(pathBuilder)
        pathBuilder.relativeHorizontalTo(-4.53f)
        pathBuilder.relativeCubicTo(-0.37f, 0f, -0.6f, 0.4f, -0.38f, 0.7f)
        pathBuilder.relativeArcTo(4.86f, 4.86f, 0f, false, false, 3.98f, 1.88f)
        pathBuilder.relativeCubicTo(1.45f, 0f, 2.74f, -0.8f, 3.48f, -1.85f)
        pathBuilder.relativeArcTo(0.55f, 0.55f, 0f, false, true, 0.68f, -0.2f)
        pathBuilder.relativeLineTo(1.99f, 0.93f)
        pathBuilder.relativeCubicTo(0.26f, 0.13f, 0.36f, 0.46f, 0.2f, 0.7f)
        pathBuilder.close()
        // Nonzero fill for the single pathBuilder contour set.
        pathBuilder.fillType = Path.FillType.WINDING

        strokePaint = Paint()
        fillPath = PathBuilder()
        fillPath.moveTo(12f, 7.83f)
        // Each 3.83-radius arc here passes true as the sweep flag and joins points 3.83 apart on
        // both axes. For example, (12, 7.83) to (15.83, 4) rounds where x = 12 meets y = 4.
        fillPath.arcTo(3.83f, 3.83f, 0f, false, true, 15.83f, 4f)
        IconPathDrawer.drawLongStroke(fillPath)
        fillPath.arcTo(3.83f, 3.83f, 0f, false, true, 44f, 7.83f)
        IconPathDrawer.drawGlyph495(fillPath)
        IconPathDrawer.drawSquareArc3(fillPath)
        IconPathDrawer.drawGlyph36(fillPath)
        IconPathDrawer.drawIconPath495(fillPath)
        fillPath.arcTo(3.83f, 3.83f, 0f, false, true, 32.17f, 44f)
        IconPathDrawer.drawPath79(fillPath)
        fillPath.arcTo(3.83f, 3.83f, 0f, false, true, 4f, 40.17f)
        IconPathDrawer.dropMark(fillPath)
        fillPath.arcTo(3.83f, 3.83f, 0f, false, true, 7.83f, 12f)
        IconPathDrawer.drawGlyph12(fillPath)
        IconPathDrawer.drawSlantLine(fillPath)
        fillPath.close()
        // An absolute moveTo after close starts the inner contour independently of where the outer
        // contour ended.
        fillPath.moveTo(16f, 12f)
        IconPathDrawer.drawLine16_17(fillPath)
        fillPath.arcTo(3.83f, 3.83f, 0f, false, true, 36f, 15.83f)
        IconPathDrawer.drawLineLong16(fillPath)
        IconPathDrawer.traceTine(fillPath)
        IconPathDrawer.drawShapeRai(fillPath)
        IconPathDrawer.drawGlyph16(fillPath)
        IconPathDrawer.drawLineShortFour(fillPath)
        // This offset is counted from the point drawLineShortFour leaves, so changing that helper
        // moves everything after it.
        fillPath.relativeMoveTo(-8f, 4f)
        IconPathDrawer.drawLineLong24(fillPath)
        IconPathDrawer.drawGlyph055(fillPath)
        IconPathDrawer.drawRowSixteen(fillPath)
        IconPathDrawer.drawGlyph8Close(fillPath)
        // Nonzero fill: the inner contour cuts a hole only where it winds opposite to the outer
        // one.
        fillPath.fillType = Path.FillType.WINDING
        paints.add(strokePaint)
        MethodCollector.o(2078)
    }
}
