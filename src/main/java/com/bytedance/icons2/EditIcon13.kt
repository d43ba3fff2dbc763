/*
 * Draws a 48-unit icon from two filled paths: the inherited pathBuilder with the inherited paint,
 * then pathBuilder73 with its own paint291 on top. The first init spells out the main path's
 * coordinates directly, while pathBuilder73 mixes its own segments with shared IconPathDrawer
 * helpers. The MethodCollector calls are split across two init blocks, so building paint291 and
 * pathBuilder73, which Kotlin runs between them, falls inside the same bracket.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class EditIcon13 : PathDrawable() {
    init {
        MethodCollector.i(3714)
        // Each closed run here is a slanted four-sided bar. This one steps +5.13,-0.72, goes to
        // (34,11.7), then steps -5.14,+0.72 and -6.82,-8.13 back, so opposite sides match as a
        // parallelogram.
        pathBuilder.relativeMoveTo(22.04f, 4.28f); pathBuilder.relativeLineTo(5.13f, -0.72f); pathBuilder.lineTo(34f, 11.7f)
        pathBuilder.relativeLineTo(-5.14f, 0.72f); pathBuilder.relativeLineTo(-6.82f, -8.13f); pathBuilder.close()
        // The relative steps sum back to the start. (42.64,10.48) goes to (38.67,11.04),
        // (31.84,2.91) and (36.93,2.19), rounds a radius-5 corner to (42.58,6.45), then reaches
        // (43.06,9.91) and takes a 0.5 arc back to (42.64,10.48). So close() adds no extra edge.
        pathBuilder.moveTo(42.64f, 10.48f); pathBuilder.relativeLineTo(-3.97f, 0.56f); pathBuilder.relativeLineTo(-6.83f, -8.13f)
        pathBuilder.relativeLineTo(5.09f, -0.72f); pathBuilder.relativeArcTo(5f, 5f, 0f, false, true, 5.65f, 4.26f)
        pathBuilder.relativeLineTo(0.48f, 3.46f); pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.42f, 0.57f); pathBuilder.close()
        pathBuilder.moveTo(17.37f, 4.94f); pathBuilder.relativeLineTo(-5.23f, 0.74f); pathBuilder.relativeLineTo(6.82f, 8.12f)
        pathBuilder.relativeLineTo(5.23f, -0.73f); pathBuilder.relativeLineTo(-6.82f, -8.13f); pathBuilder.close()
        pathBuilder.moveTo(3.46f, 11.94f); pathBuilder.relativeArcTo(5f, 5f, 0f, false, true, 4.01f, -5.6f)
        pathBuilder.relativeLineTo(6.82f, 8.12f); pathBuilder.relativeLineTo(-9.78f, 1.38f); pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.56f, -0.43f)
        pathBuilder.relativeLineTo(-0.49f, -3.47f); pathBuilder.close(); pathBuilder.moveTo(22.41f, 25.68f)
        // This small shape, and the one starting at (25.46,35.85), both end exactly on their start
        // points. Changing one offset means rebalancing the others, or close() will draw a stray
        // edge.
        pathBuilder.relativeCubicTo(0.22f, -0.16f, 0.48f, -0.28f, 0.8f, -0.35f); pathBuilder.relativeVerticalTo(3.07f)
        pathBuilder.relativeArcTo(2.9f, 2.9f, 0f, false, true, -0.96f, -0.54f); pathBuilder.relativeArcTo(1.41f, 1.41f, 0f, false, true, -0.4f, -1.05f)
        pathBuilder.relativeCubicTo(0f, -0.48f, 0.18f, -0.86f, 0.56f, -1.13f); pathBuilder.close()
        pathBuilder.moveTo(25.46f, 35.85f); pathBuilder.relativeVerticalTo(-3.38f); pathBuilder.relativeCubicTo(0.45f, 0.18f, 0.79f, 0.37f, 1.02f, 0.57f)
        pathBuilder.relativeCubicTo(0.35f, 0.29f, 0.52f, 0.66f, 0.52f, 1.13f); pathBuilder.relativeCubicTo(0f, 0.56f, -0.25f, 1.01f, -0.75f, 1.34f)
        pathBuilder.relativeCubicTo(-0.23f, 0.15f, -0.5f, 0.26f, -0.79f, 0.34f); pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    /**
     * Declared before pathBuilder73 because that builder's also block adds it to paints. In the
     * other order the add would run before this property is assigned.
     */
    private val paint291 = Paint()
    private val pathBuilder73 = PathBuilder().apply {
        moveTo(4f, 18f); IconPathDrawer.drawSegment70(this); IconPathDrawer.traceCusp(this)
        IconPathDrawer.drawShape72(this); IconPathDrawer.drawLineLong20(this); IconPathDrawer.drawIconPath082(this)
        // relativeMoveTo is offset from wherever the preceding helpers left the current point, so
        // changing those helpers moves this whole subpath.
        IconPathDrawer.drawIconPart08(this); relativeMoveTo(19.2f, 3.1f); relativeVerticalTo(1.69f)
        relativeArcTo(6.9f, 6.9f, 0f, false, false, -2.04f, 0.5f); relativeCubicTo(-0.86f, 0.36f, -1.52f, 0.89f, -1.99f, 1.57f)
        relativeArcTo(4.14f, 4.14f, 0f, false, false, -0.69f, 2.36f); relativeCubicTo(0f, 0.97f, 0.3f, 1.83f, 0.92f, 2.6f)
        relativeCubicTo(0.6f, 0.75f, 1.47f, 1.29f, 2.58f, 1.6f); relativeLineTo(1.22f, 0.36f); relativeVerticalTo(4.1f)
        relativeArcTo(2.65f, 2.65f, 0f, false, true, -2.1f, -1.83f); relativeArcTo(0.44f, 0.44f, 0f, false, false, -0.49f, -0.3f)
        relativeLineTo(-2.43f, 0.5f); relativeArcTo(0.38f, 0.38f, 0f, false, false, -0.3f, 0.46f); relativeCubicTo(0.3f, 1.26f, 0.94f, 2.23f, 1.9f, 2.92f)
        relativeCubicTo(0.9f, 0.63f, 2.04f, 1f, 3.42f, 1.1f); relativeVerticalTo(1.77f); relativeCubicTo(0f, 0.22f, 0.18f, 0.4f, 0.4f, 0.4f)
        IconPathDrawer.drawShapeK(this); IconPathDrawer.drawGlyphPart43(this); relativeVerticalTo(-1.82f)
        relativeArcTo(6.12f, 6.12f, 0f, false, false, 3.1f, -1.21f); relativeArcTo(4.35f, 4.35f, 0f, false, false, 1.64f, -3.6f)
        relativeCubicTo(0f, -1.08f, -0.3f, -2f, -0.91f, -2.72f); relativeArcTo(5.27f, 5.27f, 0f, false, false, -2.63f, -1.66f)
        relativeLineTo(-1.2f, -0.37f); IconPathDrawer.drawGlyph90(this); relativeArcTo(2.5f, 2.5f, 0f, false, true, 1.24f, 1.23f)
        relativeCubicTo(0.1f, 0.19f, 0.3f, 0.3f, 0.5f, 0.25f); relativeLineTo(2.33f, -0.6f); relativeCubicTo(0.21f, -0.05f, 0.34f, -0.25f, 0.28f, -0.46f)
        relativeCubicTo(-0.29f, -0.94f, -0.9f, -1.69f, -1.83f, -2.24f); relativeArcTo(6.6f, 6.6f, 0f, false, false, -2.52f, -0.87f)
        IconPathDrawer.drawShape645(this); IconPathDrawer.drawIconPart02(this); horizontalTo(23.6f)
        IconPathDrawer.drawShape455(this); close()
        setFillType(Path.FillType.WINDING)
    }.also { paints.add(paint291) }

    init {
        MethodCollector.o(3714)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3830)
        // drawScaled runs before both drawPath calls. The main path is drawn first, so
        // pathBuilder73 paints over it where they overlap.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(pathBuilder73.path, paint291)
        MethodCollector.o(3830)
    }
}
