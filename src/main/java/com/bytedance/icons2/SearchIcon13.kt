/*
 * Draws two separately built paths: the inherited pathBuilder filled with paint, then a private
 * path filled with overlayPaint on top of it. Kotlin runs initializers in declaration order: the
 * first init block builds the base outline, then overlayPaint and path are created, then the last
 * init registers overlayPaint in paints. MethodCollector.i(4043) opens in the first init and its
 * matching o(4043) runs in the last, so the pair spans every initializer. Moving the final init
 * above the two properties would read overlayPaint before it is assigned.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SearchIcon13 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4080)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // The overlay is drawn second, so it paints over any pixels it shares with the base
        // outline.
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(4080)
    }

    /**
     * This block runs first, before overlayPaint and path have been initialized.
     */
    init {
        MethodCollector.i(4043)
        IconPathDrawer.drawPath24(pathBuilder)
        IconPathDrawer.drawIconPath26(pathBuilder)
        IconPathDrawer.drawPeakCurve(pathBuilder)
        IconPathDrawer.drawGlyphPart09(pathBuilder)
        IconPathDrawer.drawIconPath533(pathBuilder)
        IconPathDrawer.drawGlyph12(pathBuilder)
        // Each of these arcs has radius 3.7 and a chord of 3.7 in both axes, which is 3.7 times √2
        // ≈ 5.23, or 2 times 3.7 times sin 45°. So each arc turns a quarter circle.
        pathBuilder.arcTo(3.7f, 3.7f, 0f, false, false, 8.3f, 12f)
        IconPathDrawer.drawLineLong24(pathBuilder)
        pathBuilder.relativeArcTo(3.7f, 3.7f, 0f, false, false, 3.7f, 3.7f)
        IconPathDrawer.drawGlyph055(pathBuilder)
        pathBuilder.relativeArcTo(3.7f, 3.7f, 0f, false, false, 3.7f, -3.7f)
        IconPathDrawer.drawShape624(pathBuilder)
        IconPathDrawer.drawGlyphPart34(pathBuilder)
        IconPathDrawer.appendElbow(pathBuilder)
        IconPathDrawer.drawPeakCurve(pathBuilder)
        IconPathDrawer.drawGlyph555(pathBuilder)
        IconPathDrawer.drawBarWide(pathBuilder)
        IconPathDrawer.drawGlyph12(pathBuilder)
        IconPathDrawer.drawGlyph243(pathBuilder)
        IconPathDrawer.drawGlyph135(pathBuilder)
        IconPathDrawer.drawDiagonalTie(pathBuilder)
        // The base outline is closed and given its fill rule before the overlay properties are
        // created.
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    /**
     * The overlay has its own Paint, so the overlay can be configured separately from the
     * inherited paint.
     */
    private val overlayPaint = Paint()

    /**
     * This second outline is built by apply, which runs as part of the property initializer after
     * the first init block.
     */
    private val path = PathBuilder().apply {
        moveTo(27.54f, 5.77f)
        IconPathDrawer.drawIcon582(this)
        IconPathDrawer.drawRoundCorner3(this)
        relativeCubicTo(0.22f, -0.1f, 0.5f, -0.1f, 1.06f, -0.1f)
        IconPathDrawer.drawPathPart20(this)
        relativeCubicTo(1.18f, 0f, 2.15f, 0.95f, 2.15f, 2.14f)
        // This straight side is 12.54 units long, between the short curves on either side of it.
        relativeVerticalTo(12.54f)
        relativeCubicTo(0f, 0.56f, 0f, 0.84f, -0.11f, 1.06f)
        relativeArcTo(1f, 1f, 0f, false, true, -0.44f, 0.44f)
        relativeCubicTo(-0.21f, 0.1f, -0.5f, 0.1f, -1.05f, 0.1f)
        IconPathDrawer.drawStepMinus(this)
        IconPathDrawer.drawMinorCurve2(this)
        relativeArcTo(1f, 1f, 0f, false, true, -0.43f, -0.44f)
        relativeCubicTo(-0.11f, -0.22f, -0.11f, -0.5f, -0.11f, -1.06f)
        IconPathDrawer.drawInnerCurve(this)
        lineTo(26.65f, 24.4f)
        // This curve goes (-0.82, 0.67) and the one after the arc goes (-0.82, -0.67), so together
        // they are symmetric about the 0.62-wide arc between them.
        relativeCubicTo(-0.4f, 0.4f, -0.6f, 0.6f, -0.82f, 0.67f)
        relativeArcTo(1f, 1f, 0f, false, true, -0.62f, 0f)
        relativeCubicTo(-0.23f, -0.08f, -0.43f, -0.28f, -0.82f, -0.67f)
        relativeLineTo(-0.78f, -0.78f)
        IconPathDrawer.drawIconPath234(this)
        lineTo(36.5f, 8.47f)
        IconPathDrawer.drawLineNeg735(this)
        IconPathDrawer.drawMinorCurve2(this)
        IconPathDrawer.drawLowerHook2(this)
        relativeCubicTo(-0.1f, -0.22f, -0.1f, -0.5f, -0.1f, -1.06f)
        IconPathDrawer.traceIconPath41(this)
        close()
        // The overlay has its own fill rule, independent of the base outline.
        setFillType(Path.FillType.WINDING)
    }

    /**
     * This block must follow overlayPaint; by this point both overlay properties hold their
     * values.
     */
    init {
        paints.add(overlayPaint)
        MethodCollector.o(4043)
    }

}
