/*
 * Builds a two-layer icon when the object is constructed. The inherited pathBuilder gets several
 * contours: one made of near-45-degree line steps and others made of quarter turns of radius about
 * 6 and 3. A second PathBuilder gets an outer contour and an inner one. Both layers pass their
 * builders to some of the same PathSegments helpers, such as drawLowerCurve4, drawCurveDetail and
 * drawDiagonalArc2, so each of these helpers feeds both layers. drawContent runs
 * drawScaled(canvas, 72f), then fills the first layer with the inherited paint and the second with
 * overlayPaint on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class UserIcon4 : PathDrawable() {
    private val overlayPaint: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(2767)
        pathBuilder.moveTo(25.97f, 37.33F)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.66f, -0.03F)
        // Line steps with nearly equal x and y sizes, (-4.96, -5.03), (3.19, 3.23) and (7.0,
        // -7.1), give diagonals close to 45 degrees.
        pathBuilder.relativeLineTo(-4.96F, -5.03f)
        PathSegments.drawIconPath603(pathBuilder)
        pathBuilder.relativeLineTo(1.42F, -1.44F)
        PathSegments.curveWave(pathBuilder)
        pathBuilder.relativeLineTo(3.19F, 3.23F)
        pathBuilder.relativeLineTo(7.0F, -7.1F)
        PathSegments.drawShape452(pathBuilder)
        pathBuilder.relativeLineTo(1.42F, 1.44F)
        PathSegments.drawSmallTriangle(pathBuilder)
        // An absolute lineTo, so the contour comes back to a fixed point near its start (25.97,
        // 37.33) whatever the helpers above moved.
        pathBuilder.lineTo(26.00F, 37.30f)
        pathBuilder.relativeArcTo(0.49f, 0.49F, 0f, false, true, -0.04F, 0.04F)
        pathBuilder.close()
        pathBuilder.moveTo(52.00F, 32.46f)
        PathSegments.drawTinyCurve4(pathBuilder)
        PathSegments.drawGlyph37(pathBuilder)
        PathSegments.drawShape172(pathBuilder)
        PathSegments.drawGlyphLoop(pathBuilder)
        PathSegments.drawIconPath32(pathBuilder)
        PathSegments.drawArcStep(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(51.00F, 50.71f)
        PathSegments.drawShape2(pathBuilder)
        PathSegments.drawGlyphLoop(pathBuilder)
        PathSegments.drawDiagonalNub(pathBuilder)
        PathSegments.drawGlyph37(pathBuilder)
        PathSegments.drawIconPath092(pathBuilder)
        PathSegments.drawArcStep(pathBuilder)
        PathSegments.drawCheckMark2(pathBuilder)
        pathBuilder.moveTo(32.00F, 48.68f)
        // The 6.04-radius arc moves (-6, 6.09), and after drawLowerCurve4 another moves (6,
        // -6.09). The cubic that follows adds (6, 6.10), so each step is a quarter turn of about
        // 6.
        pathBuilder.relativeArcTo(6.04F, 6.04F, 0f, false, true, -6.0F, 6.09f)
        PathSegments.drawLowerCurve4(pathBuilder)
        pathBuilder.relativeArcTo(6.04f, 6.04F, 0f, false, true, 6.0F, -6.09F)
        pathBuilder.relativeCubicTo(3.31f, 0.0f, 6.0F, 2.73F, 6.0F, 6.10F)
        pathBuilder.close()
        PathSegments.drawIconShape572(pathBuilder)
        PathSegments.drawDiagonalArc2(pathBuilder)
        PathSegments.drawCurveDetail(pathBuilder)
        // A 3.02-radius quarter arc (3, 3.04) and then a cubic (3, -3.04) form a half circle 6
        // wide. The second layer repeats this pair with 3.05.
        pathBuilder.relativeArcTo(3.02F, 3.02F, 0f, false, false, 3.0F, 3.04f)
        pathBuilder.relativeCubicTo(1.66F, 0.0f, 3.0F, -1.36F, 3.0F, -3.04F)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING

        // Second layer, drawn with its own paint
        overlayPaint = Paint()
        path = PathBuilder()
        path.moveTo(26.50f, 1.00F)
        PathSegments.drawRoundTab2(path)
        PathSegments.traceProng(path)
        PathSegments.drawPeakTip(path)
        PathSegments.drawRoundTab2(path)
        PathSegments.drawGlyph55(path)
        // This cubic moves (6, 6.08) with control points (3.31, 0) and (6, 2.72), the same shape
        // as the first layer's radius-6 cubic.
        path.relativeCubicTo(3.31f, 0.0f, 6.0F, 2.72F, 6.0F, 6.08f)
        PathSegments.drawIconPath494(path)
        // An absolute arc end, so this corner stays at (55, 71) regardless of where the helpers
        // left the current point.
        path.arcTo(6.04F, 6.04F, 0f, false, true, 55.00F, 71.00F)
        PathSegments.drawPath48(path)
        PathSegments.drawLowerCurve4(path)
        PathSegments.drawDeepVertical(path)
        path.relativeArcTo(6.04f, 6.04f, 0f, false, true, 6.0F, -6.08F)
        PathSegments.drawBarSevenFive(path)
        PathSegments.drawPeakTip(path)
        path.close()
        // The inner contour of the second layer. Its relative move depends on the current point
        // left after close().
        path.relativeMoveTo(-2.00F, 15.96F)
        PathSegments.drawGlyph322(path)
        PathSegments.drawPath48(path)
        PathSegments.drawCurveDetail(path)
        PathSegments.drawIconPath494(path)
        path.relativeArcTo(3.02F, 3.02F, 0f, false, false, 3.0F, 3.05f)
        PathSegments.traceUrn(path)
        path.relativeCubicTo(1.66f, .0f, 3.0F, -1.37F, 3.0F, -3.05F)
        PathSegments.drawDeepVertical(path)
        PathSegments.drawDiagonalArc2(path)
        PathSegments.drawShape66(path)
        PathSegments.drawIconPath312(path)
        PathSegments.drawGlyph322(path)
        PathSegments.drawRiseSeventeen(path)
        PathSegments.drawIconPath312(path)
        path.close()

        // Nonzero winding, as in the first layer: the inner contour shows as a gap only where its
        // direction cancels the outer one.
        path.fillType = Path.FillType.WINDING

        paints.add(overlayPaint)
        MethodCollector.o(2767)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2807)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(2807)
    }
}
