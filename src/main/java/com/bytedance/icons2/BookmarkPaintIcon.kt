/*
 * Builds two shapes at construction and paints them one over the other. The inherited pathBuilder
 * gets a dot and a curved outline written out directly and is filled with the inherited paint. A
 * second PathBuilder, filled mostly by IconPathDrawer helpers, is painted with its own Paint,
 * which init also adds to the inherited paints collection.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BookmarkPaintIcon : PathDrawable() {

    /**
     * A default Paint whose settings are never changed here; in this class it is used only for the
     * second layer.
     */
    private val strokePaint = Paint()
    /**
     * Kept apart from pathBuilder so its shape can be painted with strokePaint instead of paint.
     */
    private val path = PathBuilder()

    init {

        // Small dot
        pathBuilder.moveTo(24.01f, 29.5f)
        // Four curves of ±1.5 lead back to the start: (24.01, 29.5) → (22.51, 28) → (24.01, 26.5)
        // → (25.51, 28) → back. Together they approximate a circle of radius 1.5 around (24.01,
        // 28).
        pathBuilder.relativeCubicTo(-0.85f, 0f, -1.5f, -0.65f, -1.5f, -1.5f)
        pathBuilder.relativeSmoothCubicTo(0.65f, -1.5f, 1.5f, -1.5f, isSmooth = true)
        pathBuilder.relativeSmoothCubicTo(1.5f, 0.65f, 1.5f, 1.5f, isSmooth = true)
        pathBuilder.relativeSmoothCubicTo(-0.65f, 1.5f, -1.5f, 1.5f, isSmooth = true)
        pathBuilder.close()

        pathBuilder.moveTo(23.47f, 15.59f)
        // The outgoing arcs sweep with isPositiveArc = true and radii up to 6.56. The return arcs
        // switch to false with radii up to 8.55, so the outline comes back along a different curve
        // before close.
        pathBuilder.relativeArcTo(3.65f, 3.65f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.23f, 0.18f)
        pathBuilder.relativeCubicTo(0.6f, 0.27f, 1.1f, 0.75f, 1.47f, 1.47f)
        pathBuilder.relativeArcTo(3.3f, 3.3f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.55f, 3.55f)
        pathBuilder.relativeArcTo(6.56f, 6.56f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.04f, 1.63f)
        pathBuilder.relativeArcTo(0.56f, 0.56f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.45f, 0.58f)
        pathBuilder.relativeLineTo(0.1f, 1f)
        pathBuilder.relativeCubicTo(0.03f, 0.27f, 0.27f, 0.47f, 0.54f, 0.42f)
        pathBuilder.relativeArcTo(8.55f, 8.55f, 0f, isMoreThanHalf = false, isPositiveArc = false, 4.25f, -2.2f)
        pathBuilder.relativeArcTo(5.08f, 5.08f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.93f, -5.89f)
        pathBuilder.relativeArcTo(5.05f, 5.05f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.43f, -2.38f)
        pathBuilder.relativeArcTo(5.64f, 5.64f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.44f, -0.32f)
        pathBuilder.relativeArcTo(5.33f, 5.33f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.1f, 2f)
        pathBuilder.relativeCubicTo(-0.57f, 0.71f, -0.98f, 1.5f, -1.25f, 2.18f)
        pathBuilder.relativeCubicTo(-0.1f, 0.26f, 0.03f, 0.54f, 0.3f, 0.63f)
        pathBuilder.relativeLineTo(0.94f, 0.32f)
        pathBuilder.relativeCubicTo(0.27f, 0.09f, 0.55f, -0.05f, 0.66f, -0.3f)
        pathBuilder.relativeCubicTo(0.2f, -0.51f, 0.52f, -1.08f, 0.92f, -1.58f)
        pathBuilder.relativeArcTo(3.34f, 3.34f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.92f, -1.29f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)

        // Second layer, drawn with its own paint
        path.moveTo(6f, 12f)
        // Starts at the absolute point (6, 12), so this layer's position does not depend on
        // anything drawn into pathBuilder.
        IconPathDrawer.drawTopArc2(path)
        IconPathDrawer.appendEdgeSegment(path)
        IconPathDrawer.drawGlyph14(path)
        // A 45-degree diagonal about 8.9 long (6.3 × √2). The closing relativeLineTo(4.88, -4.88)
        // is also at 45 degrees.
        path.relativeLineTo(-6.3f, 6.3f)
        path.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.7f, -0.71f)
        IconPathDrawer.drawIconShape35(path)
        path.relativeMoveTo(6.88f, 21.3f)
        path.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.7f, -0.3f)
        IconPathDrawer.drawSegment51(path)
        IconPathDrawer.drawPath04(path)
        IconPathDrawer.drawGlyph10(path)
        IconPathDrawer.drawWedgeTip(path)
        IconPathDrawer.drawGlyph203(path)
        path.relativeLineTo(4.88f, -4.88f)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // Call order sets the layering: path with strokePaint is painted second, over pathBuilder
        // where they overlap.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, strokePaint)
    }
}
