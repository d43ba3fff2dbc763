/*
 * Builds a two-layer drawable. The init block fills the inherited pathBuilder with one closed
 * contour and builds an overlay PathBuilder holding two closed contours, with the overlay's fill
 * rule set inside the same apply block. drawContent calls drawScaled with 72f, draws the main path
 * with the inherited paint, then draws the overlay with its own paint on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class StarIcon5 : PathDrawable() {
    private val overlayPaint: Paint
    private val overlayPath: PathBuilder

    init {
        MethodCollector.i(2790)
        // Mixes absolute and relative commands; absolute ones such as lineTo(18, 57) and lineTo(5,
        // 65.75) pin their points regardless of where the helpers before them leave the current
        // point.
        pathBuilder.moveTo(45f, 7.5f)
        IconPathDrawer.appendArcHalfDiagonal(pathBuilder)
        IconPathDrawer.appendMoveEight(pathBuilder)
        pathBuilder.relativeVerticalTo(55.17f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 3.41f, 1.42f)
        pathBuilder.lineTo(18f, 57f)
        pathBuilder.relativeHorizontalTo(43f)
        IconPathDrawer.drawShape75(pathBuilder)
        pathBuilder.verticalTo(31.93f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.41f, -0.8f)
        pathBuilder.relativeLineTo(-1.8f, -1.32f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.79f, 0.4f)
        pathBuilder.verticalTo(51f)
        IconPathDrawer.drawSquareCorner7(pathBuilder)
        pathBuilder.horizontalTo(17.17f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.7f, 0.3f)
        pathBuilder.lineTo(5f, 65.75f)
        IconPathDrawer.drawIcon202(pathBuilder)
        pathBuilder.relativeHorizontalTo(36.5f)
        IconPathDrawer.drawGlyphTailF(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING

        // Overlay layer, drawn with its own paint after the main path.
        overlayPaint = Paint()
        // The fully qualified name is the same PathBuilder type imported above. Because the
        // receiver is the new builder, each helper call given this extends the overlay.
        overlayPath = com.bytedance.icons.PathBuilder().apply {
            moveTo(49.63f, 26.67f)
            arcTo(3f, 3f, 0f, false, true, 48f, 24f)
            IconPathDrawer.drawShapeRag(this)
            IconPathDrawer.drawSquareArc(this)
            IconPathDrawer.traceSpoke(this)
            IconPathDrawer.drawBottomArc(this)
            relativeArcTo(3f, 3f, 0f, false, true, -4.74f, 2.44f)
            lineTo(59f, 21.98f)
            relativeLineTo(-6.26f, 4.46f)
            relativeArcTo(3f, 3f, 0f, false, true, -3.11f, 0.23f)
            close()
            // Second contour: from (51, 24) the relative line reaches (58.42, 18.71), and the
            // later lineTo(67, 24) pins the right end back on y 24.
            moveTo(51f, 24f)
            relativeLineTo(7.42f, -5.29f)
            IconPathDrawer.drawSmallRound(this)
            lineTo(67f, 24f)
            IconPathDrawer.drawHookDown2(this)
            horizontalTo(52f)
            IconPathDrawer.drawStepLeftTall(this)
            close()
            fillType = Path.FillType.WINDING
        }
        paints.add(overlayPaint)
        MethodCollector.o(2790)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2895)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(overlayPath.path, overlayPaint)
        MethodCollector.o(2895)
    }
}
