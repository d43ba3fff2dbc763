/*
 * Draws a 48-unit icon as a blue shape from SharedPaths with a white curved shape painted over it,
 * both confined to a clip outline. Each layer is a PathBuilder built once at construction next to
 * its own Paint, which the builder's apply block styles and adds to the inherited paints list.
 * drawContent clips, then draws the layers in declaration order, so later layers cover earlier
 * ones. The MethodCollector calls numbered 3261 enclose the construction steps between them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CurveBadgeIcon : PathDrawable() {

    init {
        MethodCollector.i(3261)
    }

    private val basePaint = Paint()
    /**
     * Used only as the clip region in drawContent, so no paint is styled for it.
     */
    private val basePath = PathBuilder().apply {
        SharedPaths.Segments.drawClipOutline(this)
        setFillType(Path.FillType.WINDING)
    }

    private val layer1Paint = Paint()
    private val layer1Path = PathBuilder().apply {
        SharedPaths.Segments.drawRingWithBar(this)
        setFillType(Path.FillType.WINDING)
        layer1Paint.style = Paint.Style.FILL
        layer1Paint.color = 0xFF0077FF.toInt()
        paints.add(layer1Paint)
    }

    /**
     * Declared ahead of its path builder because the apply block below assigns to it during
     * construction.
     */
    private val layer2Paint = Paint()
    private val layer2Path = PathBuilder().apply {
        // Starts at (25.65, 34.99) and sweeps up to (8, 15) before the shared edge segments; the
        // absolute arcs on the right end at (32.00, 24.96) and then at (40.04, 35.0).
        moveTo(25.65f, 34.99f)
        cubicTo(14.82f, 34.99f, 8.25f, 27.48f, 8f, 15f)
        SharedPaths.Segments.drawLeftEdge(this)
        relativeCubicTo(0.17f, 9.17f, 4.34f, 13.06f, 7.54f, 13.85f)
        SharedPaths.Segments.drawRowFifteen(this)
        relativeHorizontalTo(5.25f)
        SharedPaths.Segments.drawMiddleStep(this)
        relativeCubicTo(3.09f, -0.33f, 6.31f, -3.93f, 7.40f, -7.90f)
        relativeHorizontalTo(5.17f)
        arcTo(15.22f, 15.22f, 0f, false, true, 32.00f, 24.96f)
        arcTo(15.79f, 15.79f, 0f, false, true, 40.04f, 35.0f)
        SharedPaths.Segments.drawRightEdge(this)
        relativeCubicTo(-1.20f, -3.80f, -4.15f, -6.74f, -8.09f, -7.14f)
        relativeVerticalTo(7.14f)
        relativeHorizontalTo(-0.62f)
        close()
        setFillType(Path.FillType.WINDING)
        layer2Paint.style = Paint.Style.FILL
        layer2Paint.color = 0xFFffffff.toInt()
        paints.add(layer2Paint)
    }

    init {
        MethodCollector.o(3261)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3369)
        val scaledSize = 48f
        drawScaled(canvas, scaledSize)

        // The clip is set before any drawPath, so both layers are cut to the outline.
        canvas.clipPath(basePath.path)

        canvas.drawPath(layer1Path.path, layer1Paint)
        canvas.drawPath(layer2Path.path, layer2Paint)
        MethodCollector.o(3369)
    }
}
