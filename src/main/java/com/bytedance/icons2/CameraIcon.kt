/*
 * Builds a two-layer drawable. The init block fills the inherited pathBuilder with two nested
 * closed contours, then builds a separate PathBuilder with its own Paint for an overlay frame.
 * drawContent paints the main path first and the overlay second. Segments come from explicit move,
 * line and arc calls mixed with IconPathDrawer helpers that receive the builder being extended, so
 * the call order inside each block is the outline's order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CameraIcon : PathDrawable() {
    /**
     * Kept in this field and also added to the inherited paints list, so both places refer to one
     * object and a change made through either reference shows in the overlay draw.
     */
    private val overlayPaint: Paint
    private val overlayPath: PathBuilder

    init {
        MethodCollector.i(2784)
        // Outer contour. Adding each relative endpoint to the current point, the first arc ends at
        // (30.77, 14.66) and the following line ends at (24.45, 18.06).
        pathBuilder.moveTo(35.61f, 16.29f)
        pathBuilder.relativeArcTo(3.5f, 3.5f, 0f, false, false, -4.84f, -1.63f)
        pathBuilder.relativeLineTo(-6.32f, 3.4f)
        pathBuilder.relativeArcTo(3.32f, 3.32f, 0f, false, false, -1.78f, 3.1f)
        pathBuilder.relativeCubicTo(0.17f, 3f, 1.13f, 11f, 6.6f, 19.84f)
        pathBuilder.relativeArcTo(46.86f, 46.86f, 0f, false, false, 15.22f, 15.3f)
        pathBuilder.relativeCubicTo(1.05f, 0.63f, 2.3f, 0.6f, 3.3f, 0.06f)
        pathBuilder.relativeLineTo(6.18f, -3.33f)
        pathBuilder.relativeArcTo(3.5f, 3.5f, 0f, false, false, 1.07f, -5.27f)
        pathBuilder.relativeLineTo(-5.3f, -6.58f)
        pathBuilder.relativeArcTo(3.5f, 3.5f, 0f, false, false, -3.6f, -1.2f)
        pathBuilder.relativeLineTo(-3.37f, 0.87f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.55f, -0.22f)
        pathBuilder.lineTo(36f, 30.57f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.09f, -0.63f)
        pathBuilder.relativeLineTo(2.18f, -2f)
        pathBuilder.relativeArcTo(3.5f, 3.5f, 0f, false, false, 0.82f, -4.04f)
        pathBuilder.relativeLineTo(-3.48f, -7.61f)
        pathBuilder.close()

        // Inner contour, traced the other way round: legs of the outer contour come back with
        // flipped signs, such as (6.32, -3.4) against (-6.32, 3.4) and (3.48, 7.61) against
        // (-3.48, -7.61).
        pathBuilder.moveTo(32.2f, 17.3f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.7f, 0.24f)
        pathBuilder.relativeLineTo(3.48f, 7.61f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.12f, 0.58f)
        pathBuilder.relativeLineTo(-2.19f, 2f)
        pathBuilder.relativeArcTo(3.5f, 3.5f, 0f, false, false, -0.61f, 4.42f)
        pathBuilder.relativeLineTo(6.22f, 10.06f)
        pathBuilder.relativeArcTo(3.5f, 3.5f, 0f, false, false, 3.85f, 1.55f)
        pathBuilder.relativeLineTo(3.38f, -0.88f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.51f, 0.18f)
        pathBuilder.relativeLineTo(5.3f, 6.58f)
        pathBuilder.relativeCubicTo(0.19f, 0.24f, 0.12f, 0.6f, -0.16f, 0.75f)
        pathBuilder.relativeLineTo(-6.18f, 3.32f)
        pathBuilder.relativeCubicTo(-0.15f, 0.09f, -0.27f, 0.06f, -0.35f, 0.02f)
        pathBuilder.relativeArcTo(43.88f, 43.88f, 0f, false, true, -14.2f, -14.31f)
        pathBuilder.relativeCubicTo(-5.13f, -8.3f, -6f, -15.75f, -6.15f, -18.42f)
        pathBuilder.relativeCubicTo(0f, -0.08f, 0.03f, -0.2f, 0.2f, -0.3f)
        pathBuilder.relativeLineTo(6.32f, -3.4f)
        pathBuilder.close()

        // Under non-zero winding the two opposite directions cancel inside the inner contour, so
        // its inside is a hole and only the band between the contours fills; reversing either
        // contour would fill it solid.
        pathBuilder.fillType = Path.FillType.WINDING

        // Overlay layer, drawn with its own paint after the main path.
        overlayPaint = Paint()
        overlayPath = PathBuilder()
        overlayPath.moveTo(7.5f, 44.5f)
        IconPathDrawer.drawFrameEdge(overlayPath)
        IconPathDrawer.drawLineNeg6(overlayPath)
        overlayPath.arcTo(0.5f, 0.5f, 0f, false, true, 1f, 28f)
        IconPathDrawer.drawIconPath523(overlayPath)
        IconPathDrawer.drawFrameCorner(overlayPath)
        overlayPath.arcTo(5.5f, 5.5f, 0f, false, true, 13f, 2.5f)
        IconPathDrawer.traceValve(overlayPath)
        overlayPath.arcTo(5.5f, 5.5f, 0f, false, true, 66.5f, 8f)
        // Starts at y 8, where the preceding arc ends, and reaches y 64, the same y the arc to
        // (7.5, 64) ends on.
        overlayPath.relativeVerticalTo(56f)
        IconPathDrawer.drawPathPart12(overlayPath)
        IconPathDrawer.drawGlyph13(overlayPath)
        overlayPath.arcTo(5.5f, 5.5f, 0f, false, true, 7.5f, 64f)
        overlayPath.verticalTo(47.5f)
        IconPathDrawer.drawLineNeg6(overlayPath)
        overlayPath.arcTo(0.5f, 0.5f, 0f, false, true, 1f, 47f)
        IconPathDrawer.drawIconPath523(overlayPath)
        overlayPath.close()

        // Close returns to the contour start (7.5, 44.5), so this move lands at (10.5, 8), the
        // same point this second contour's last arc ends at before it closes.
        overlayPath.relativeMoveTo(3f, -36.5f)
        IconPathDrawer.drawGlyphSmallP(overlayPath)
        IconPathDrawer.drawSmallHookLoop(overlayPath)
        IconPathDrawer.drawLineLong16(overlayPath)
        IconPathDrawer.drawSmallHookLoop(overlayPath)
        overlayPath.verticalTo(64f)
        IconPathDrawer.drawSquareCorner(overlayPath)
        IconPathDrawer.traceValve(overlayPath)
        IconPathDrawer.drawGlyph387(overlayPath)
        IconPathDrawer.drawFrameCorner(overlayPath)
        overlayPath.arcTo(2.5f, 2.5f, 0f, false, false, 61f, 5.5f)
        IconPathDrawer.drawGlyph13(overlayPath)
        overlayPath.arcTo(2.5f, 2.5f, 0f, false, false, 10.5f, 8f)
        overlayPath.close()

        overlayPath.fillType = Path.FillType.WINDING
        paints.add(overlayPaint)
        MethodCollector.o(2784)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2788)
        // Runs before both drawPath calls, so whatever it applies to the canvas is in place for
        // both layers.
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        // Canvas draws in call order, so the overlay is painted over the main path wherever the
        // two overlap.
        canvas.drawPath(overlayPath.path, overlayPaint)
        MethodCollector.o(2788)
    }
}
