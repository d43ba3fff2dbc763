/*
 * Draws a two-layer icon: pathBuilder filled with paint, then a private path filled with
 * secondaryPaint. The main contour is four closed subpaths built in the last init block, two of
 * them mirrored in x. Property initializers and init blocks run in source order, so path exists
 * and secondaryPaint is in paints before o(2026) ends the trace.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RefreshIcon3 : PathDrawable() {

    init {
        MethodCollector.i(2026)
    }

    private val secondaryPaint = Paint()

    private val path: PathBuilder = PathBuilder().apply {
        IconPathDrawer.drawGlyph89(this)
        // Two radius-20 arcs across 40 units: the chord equals the diameter, so each is exactly a
        // half circle and together they return to their start, a full circle of radius 20.
        relativeArcTo(20F, 20F, 0F, true, true, -40F, 0F)
        relativeArcTo(20F, 20F, 0F, false, true, 40F, 0F)
        close()
        IconPathDrawer.drawIconPath135(this)
        IconPathDrawer.drawGlyph16ArcPair(this)
        fillType = Path.FillType.WINDING
    }

    init {
        pathBuilder.moveTo(24F, 38F)
        // Radius-12 arc from (24, 38) to (35.96, 27); the absolute arcTo below returns to (24, 38)
        // on the same radius, so close adds no extra edge.
        pathBuilder.relativeArcTo(12F, 12F, 0F, false, false, 11.96F, -11F)
        pathBuilder.relativeCubicTo(0.04F, -0.55f, -0.4f, -1f, -0.96f, -1f)
        IconPathDrawer.drawGlyph13(pathBuilder)
        pathBuilder.relativeCubicTo(-0.55f, 0f, -1f, 0.45f, -0.96f, 1f)
        pathBuilder.arcTo(12F, 12F, 0F, false, false, 24F, 38F)
        pathBuilder.close()
        IconPathDrawer.upwardTick(pathBuilder)
        pathBuilder.relativeArcTo(8F, 8F, 0F, false, true, -6.93F, -4f)
        // 13.86 is twice the 6.93 leftward step of the arc before it, so this edge ends as far
        // right of that arc's start as the arc went left.
        pathBuilder.relativeHorizontalTo(13.86F)
        pathBuilder.arcTo(8F, 8F, 0F, false, true, 24F, 34F)
        pathBuilder.close()
        // From (18.38, 20.06) the first curve reaches (19.67, 21); the subpath starting at (33.67,
        // 21) reuses these offsets with x negated.
        pathBuilder.moveTo(18.38F, 20.06F)
        pathBuilder.relativeCubicTo(0.3f, 0.45f, 0.73f, 0.94f, 1.29f, 0.94f)
        IconPathDrawer.drawPath61(pathBuilder)
        pathBuilder.relativeCubicTo(0.55f, 0f, 1.01f, -0.45f, 0.9f, -1f)
        // Radius 5 over a 9.8 chord is just short of a half circle (diameter 10).
        pathBuilder.relativeArcTo(5f, 5f, 0F, false, false, -9.8f, 0f)
        pathBuilder.relativeCubicTo(-0.11f, 0.55f, 0.35f, 1f, 0.9f, 1f)
        pathBuilder.relativeHorizontalTo(1.33f)
        pathBuilder.relativeCubicTo(0.56f, 0f, 0.98f, -0.49f, 1.3f, -0.94f)
        pathBuilder.relativeArcTo(1.66F, 1.66F, 0F, false, true, 2.75F, 0f)
        pathBuilder.close()
        pathBuilder.moveTo(33.67F, 21F)
        pathBuilder.relativeCubicTo(-0.56f, 0f, -0.98f, -0.49f, -1.3f, -0.94f)
        pathBuilder.relativeArcTo(1.66F, 1.66F, 0F, false, false, -2.75F, 0f)
        pathBuilder.relativeCubicTo(-0.3f, 0.45f, -0.73f, 0.94f, -1.29f, 0.94f)
        IconPathDrawer.drawPath70(pathBuilder)
        pathBuilder.relativeCubicTo(-0.55f, 0f, -1.01f, -0.45f, -0.9f, -1f)
        pathBuilder.relativeArcTo(5f, 5f, 0F, false, true, 9.8f, 0f)
        pathBuilder.relativeCubicTo(0.11f, 0.55f, -0.35f, 1f, -0.9f, 1f)
        pathBuilder.relativeHorizontalTo(-1.33f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        paints.add(secondaryPaint)
        MethodCollector.o(2026)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2129)
        drawScaled(canvas, 48f)
        // Main shapes are filled first, then path with secondaryPaint on top.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, secondaryPaint)
        MethodCollector.o(2129)
    }
}
