/*
 * Builds a two-layer icon. The inherited pathBuilder holds a shape from drawShape223, a curved
 * band and a dot, and a second PathBuilder holds a hexagonal outline. Both are built once in init.
 * drawContent draws the main path with the inherited paint and then the hexagon with paint208, so
 * the hexagon is painted over anything it overlaps.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CloudIcon41 : PathDrawable() {
    // Second layer, drawn over the main path with its own paint
    private val paint208: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(4552)
        pathBuilder.apply {
            moveTo(19.95f, 6.8f)
            IconPathDrawer.drawShape223(this)
            moveTo(8.07f, 36.18f)
            // A thin curved band: it rises right along a 12.45-radius arc, steps 0.6 across, and
            // returns down-left. Arcs of radius 0.4 round its ends, and the final 1.17 step and
            // arc bring it back near the start before close().
            relativeCubicTo(1.2f, -4.85f, 4.16f, -7.8f, 7.54f, -9.12f)
            relativeArcTo(12.45f, 12.45f, 0.0f, false, true, 10.37f, 0.64f)
            relativeCubicTo(0.2f, 0.10f, 0.44f, 0.05f, 0.55f, -0.14f)
            relativeLineTo(0.6f, -1.04f)
            relativeArcTo(0.4f, 0.4f, 0.0f, false, false, -0.14f, -0.54f)
            relativeCubicTo(-3.64f, -2.0f, -8.15f, -2.33f, -12.1f, -0.78f)
            relativeCubicTo(-4.03f, 1.57f, -7.42f, 5.05f, -8.77f, 10.54f)
            relativeArcTo(0.4f, 0.4f, 0.0f, false, false, 0.3f, 0.48f)
            relativeLineTo(1.17f, 0.26f)
            relativeArcTo(0.4f, 0.4f, 0.0f, false, false, 0.48f, -0.30f)
            close()
            moveTo(35.0f, 36.0f)
            IconPathDrawer.drawIcon01(this)
            IconPathDrawer.smallUpTick(this)
            // Two 1.2-radius half-arcs over a 2.4 drop close a small round dot.
            relativeArcTo(1.2f, 1.2f, 0.0f, true, true, 0.0f, -2.4f)
            relativeArcTo(1.2f, 1.2f, 0.0f, false, true, 0.0f, 2.4f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        paint208 = Paint()
        path = PathBuilder().apply {
            // The outer hexagon has six sides: (-6.20, 3.54), a vertical 7.07, (6.20, 3.54),
            // (6.20, -3.54), a vertical -7.07 and (-6.20, -3.54). Each corner is rounded by a
            // 0.80-radius arc.
            moveTo(35.40f, 25.03f)
            relativeArcTo(0.80f, 0.80f, 0.0f, false, false, -0.80f, 0.0f)
            relativeLineTo(-6.20f, 3.54f)
            relativeArcTo(0.80f, 0.80f, 0.0f, false, false, -0.40f, 0.70f)
            relativeVerticalTo(7.07f)
            relativeCubicTo(0.0f, 0.28f, 0.15f, 0.55f, 0.40f, 0.69f)
            relativeLineTo(6.20f, 3.54f)
            relativeArcTo(0.80f, 0.80f, 0.0f, false, false, 0.80f, 0.0f)
            relativeLineTo(6.20f, -3.54f)
            relativeArcTo(0.80f, 0.80f, 0.0f, false, false, 0.40f, -0.70f)
            relativeVerticalTo(-7.07f)
            relativeArcTo(0.80f, 0.80f, 0.0f, false, false, -0.4f, -0.69f)
            relativeLineTo(-6.20f, -3.54f)
            close()
            // The inner hexagon uses 4.6-wide slanted sides and 0.4 corner arcs. It starts toward
            // the right where the outer one started toward the left, so the two turn oppositely
            // and WINDING leaves the inside unfilled.
            relativeMoveTo(-0.6f, 1.9f)
            relativeArcTo(0.4f, 0.4f, 0.0f, false, true, 0.4f, 0.0f)
            relativeLineTo(4.6f, 2.75f)
            relativeCubicTo(0.13f, 0.08f, 0.2f, 0.20f, 0.2f, 0.35f)
            IconPathDrawer.drawIconPart632(this)
            relativeArcTo(0.4f, 0.4f, 0.0f, false, true, -0.2f, 0.35f)
            relativeLineTo(-4.6f, 2.76f)
            relativeArcTo(0.4f, 0.4f, 0.0f, false, true, -0.4f, 0.0f)
            relativeLineTo(-4.6f, -2.76f)
            relativeArcTo(0.4f, 0.4f, 0.0f, false, true, -0.2f, -0.35f)
            IconPathDrawer.drawGlyph036(this)
            relativeArcTo(0.4f, 0.4f, 0.0f, false, true, 0.2f, -0.35f)
            relativeLineTo(4.6f, -2.76f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        // Added to the inherited paints list; drawContent passes this Paint explicitly for the
        // hexagon layer.
        paints.add(paint208)
        MethodCollector.o(4552)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4601)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint208)
        MethodCollector.o(4601)
    }
}
