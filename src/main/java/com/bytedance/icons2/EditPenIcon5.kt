/*
 * Builds a two-layer icon: the inherited pathBuilder and a private PathBuilder are each filled
 * once in the constructor and each paired with its own Paint. drawContent draws them in that
 * order, so the second layer covers the first wherever they overlap. secondaryPaint is added to
 * the inherited paints list. Nothing here sets its colour or style, so its look comes from its
 * defaults plus whatever is done through paints elsewhere.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class EditPenIcon5: PathDrawable() {
    /**
     * As a val without an initializer, this must be assigned in init, and before paints.add reads
     * it.
     */
    private val secondaryPaint: Paint
    private val secondaryPath: PathBuilder
    init {
        MethodCollector.i(2494)
        pathBuilder.moveTo(38f, 20.74f)
        pathBuilder.relativeCubicTo(-1.09f, -0.3f, -2.23f, -0.48f, -3.4f, -0.53f)
        IconPathDrawer.dotMark(pathBuilder)
        pathBuilder.lineTo(15f, 11.99f)
        IconPathDrawer.drawFinalGlyph(pathBuilder)
        pathBuilder.relativeVerticalTo(16.53f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        secondaryPaint = Paint()
        // Inside apply, the helper calls receive this builder, not pathBuilder. Their segments
        // therefore join this layer and continue from this builder's pen.
        secondaryPath = PathBuilder().apply {
            moveTo(36.07f, 28.31f)
            relativeCubicTo(0.42f, 0.13f, 0.9f, 0.03f, 1.18f, -0.31f)
            relativeLineTo(1.54f, -1.85f)
            relativeCubicTo(0.32f, -0.38f, 0.21f, -0.96f, -0.24f, -1.17f)
            arcTo(11f, 11f, 0f, false, false, 23.05f, 36f)
            horizontalTo(20.5f)
            // The radius-0.5 arcs round small corners. The large arcs of both contours reuse radii
            // 11 and 7.
            relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.38f, 0.82f)
            IconPathDrawer.drawDiagonalLarge(this)
            relativeCubicTo(0.2f, 0.24f, 0.57f, 0.24f, 0.77f, 0f)
            lineTo(30f, 36.82f)
            relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.39f, -0.82f)
            relativeHorizontalTo(-2.55f)
            relativeArcTo(7f, 7f, 0f, false, true, 9f, -7.69f)
            close()
            moveTo(29.45f, 45.02f)
            relativeCubicTo(-0.45f, -0.2f, -0.56f, -0.79f, -0.24f, -1.17f)
            lineTo(30.75f, 42f)
            relativeArcTo(1.1f, 1.1f, 0f, false, true, 1.18f, -0.31f)
            relativeArcTo(7f, 7f, 0f, false, false, 9f, -7.62f)
            IconPathDrawer.drawPenNibCurve(this)
            relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.39f, -0.82f)
            relativeLineTo(4.56f, -5.47f)
            relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.77f, 0f)
            IconPathDrawer.drawDiagonalLarge(this)
            relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.38f, 0.82f)
            IconPathDrawer.drawPenBaseCurve(this)
            relativeArcTo(11f, 11f, 0f, false, true, -15.51f, 10.95f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        // Registering the paint here is what exposes it to code that works on the paints list.
        paints.add(secondaryPaint)
        MethodCollector.o(2494)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2611)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // The second layer is drawn after the primary path, so it sits on top.
        canvas.drawPath(secondaryPath.path, secondaryPaint)
        MethodCollector.o(2611)
    }
}
