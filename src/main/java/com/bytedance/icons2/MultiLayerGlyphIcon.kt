/*
 * Draws a 48-unit icon as a purple base from SharedPaths with four white layers on top: a bubble
 * outline with a tail, a compound glyph inside it and two thin curved slivers. Every layer pairs a
 * Paint field with a PathBuilder whose apply block builds the geometry, styles the paint and adds
 * it to the inherited paints list, so each Paint is declared right before the builder that writes
 * it. drawContent clips to basePath and draws layers 1 to 5 in order, each painting over the last.
 * The MethodCollector calls numbered 3385 bracket construction, and those numbered 3496 bracket
 * drawing.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class MultiLayerGlyphIcon : PathDrawable() {

    init {
        MethodCollector.i(3385)
    }

    private val basePaint = Paint()
    private val basePath = PathBuilder().apply {
        SharedPaths.Segments.drawClipOutline(this)
        setFillType(Path.FillType.WINDING)
    }

    private val layer1Paint = Paint()
    private val layer1Path = PathBuilder().apply {
        SharedPaths.Segments.drawRingWithBar(this)
        // EVEN_ODD leaves any area covered by an even number of the shared subpaths unfilled, so
        // overlaps in the ring-and-bar shape show as gaps.
        setFillType(Path.FillType.EVEN_ODD)
        layer1Paint.style = Paint.Style.FILL
        layer1Paint.color = 0xFF6E58EF.toInt()
        paints.add(layer1Paint)
    }

    private val layer2Paint = Paint()
    private val layer2Path = PathBuilder().apply {
        // Outer contour: starts at (34.53, 27.46), runs down and left along the bottom to the
        // tail, up the left side, right along the top and down the right side back to the start.
        moveTo(34.53f, 27.46f)
        relativeCubicTo(-0.67f, 5.85f, -4.64f, 6.22f, -5.37f, 6.47f)
        relativeCubicTo(-0.3f, 0.1f, -3.20f, 0.88f, -6.84f, 0.62f)
        relativeLineTo(-3.94f, 4.60f)
        SharedPaths.Segments.drawTailPoint(this)
        SharedPaths.Segments.drawNickTiny(this)
        relativeCubicTo(-5.3f, -1.59f, -5.12f, -7.53f, -5.06f, -10.65f)
        relativeCubicTo(0.06f, -3.12f, 0.60f, -5.67f, 2.22f, -7.40f)
        relativeCubicTo(2.90f, -2.82f, 8.88f, -2.4f, 8.88f, -2.4f)
        relativeCubicTo(5.05f, 0.02f, 7.47f, 1.66f, 8.03f, 2.21f)
        relativeCubicTo(1.86f, 1.72f, 2.80f, 5.83f, 2.11f, 11.85f)
        close()
        // close() returns the pen to (34.53, 27.46), so this moves to (33.79, 14.16) to start the
        // inner contour.
        relativeMoveTo(-0.74f, -13.30f)
        // The inner contour runs the opposite way: left along the top, down the left side, right
        // along the bottom and up the right side. Under WINDING the two directions cancel inside
        // it, so only the band between the contours is filled.
        relativeCubicTo(-0.66f, -0.67f, -3.34f, -2.76f, -9.30f, -2.79f)
        relativeCubicTo(0f, 0f, -7.04f, -0.46f, -10.47f, 2.93f)
        relativeCubicTo(-1.91f, 2.06f, -2.58f, 5.07f, -2.66f, 8.80f)
        relativeCubicTo(-0.07f, 3.74f, -0.16f, 10.74f, 6.10f, 12.64f)
        SharedPaths.Segments.drawTailReturn(this)
        relativeSmoothCubicTo(-0.04f, 1.16f, 0.68f, 1.40f, false)
        relativeCubicTo(0.86f, 0.30f, 1.37f, -0.60f, 2.20f, -1.56f)
        // A radius of 71.70 over a step of only (1.55, -1.89) makes this arc nearly straight.
        relativeArcTo(71.70f, 71.70f, 0f, false, false, 1.55f, -1.89f)
        relativeCubicTo(4.28f, 0.39f, 7.58f, -0.5f, 7.95f, -0.63f)
        relativeCubicTo(0.87f, -0.3f, 5.76f, -0.98f, 6.55f, -7.97f)
        relativeCubicTo(0.82f, -7.22f, -0.4f, -11.78f, -2.6f, -13.84f)
        close()
        setFillType(Path.FillType.WINDING)
        layer2Paint.style = Paint.Style.FILL
        layer2Paint.color = 0xFFffffff.toInt()
        paints.add(layer2Paint)
    }

    private val layer3Paint = Paint()
    private val layer3Path = PathBuilder().apply {
        // The first subpath is the main glyph body, mostly relative curves from (29.98, 28.34),
        // with shared segments for the repeated small bends; drawSmallBend is inserted twice.
        moveTo(29.98f, 28.34f)
        relativeSmoothCubicTo(-0.80f, -0.72f, -1.20f, -1.03f, false)
        relativeCubicTo(-0.37f, -0.30f, -0.95f, -0.69f, -1.28f, -0.89f)
        relativeCubicTo(-0.60f, -0.35f, -1.20f, -0.13f, -1.44f, 0.22f)
        relativeLineTo(-0.52f, 0.70f)
        relativeCubicTo(-0.26f, 0.35f, -0.67f, 0.30f, -0.78f, 0.27f)
        relativeCubicTo(-0.76f, -0.20f, -1.57f, -0.70f, -2.40f, -1.55f)
        relativeArcTo(5.30f, 5.30f, 0f, false, true, -1.53f, -2.68f)
        relativeLineTo(-0.02f, -0.06f)
        relativeArcTo(1.10f, 1.10f, 0f, false, true, 0.16f, -0.81f)
        SharedPaths.Segments.drawTinyDipOne(this)
        relativeCubicTo(0.35f, -0.34f, 1.0f, -0.76f, 1.08f, -1.15f)
        relativeCubicTo(0.26f, -0.69f, -0.85f, -2.12f, -1.0f, -2.37f)
        relativeCubicTo(0f, 0f, -0.80f, -1.12f, -1.10f, -1.34f)
        relativeCubicTo(-0.30f, -0.27f, -0.78f, -0.42f, -1.26f, -0.1f)
        SharedPaths.Segments.drawGlyphY(this)
        relativeCubicTo(-1.39f, 0.99f, -1.89f, 1.55f, -1.75f, 2.4f)
        relativeLineTo(0.07f, 0.34f)
        relativeCubicTo(0.70f, 2.32f, 2.06f, 4.8f, 4.08f, 7.01f)
        relativeCubicTo(2.0f, 2.19f, 4.15f, 3.50f, 6.28f, 4.4f)
        relativeCubicTo(0.56f, 0.20f, 1.13f, 0.03f, 1.72f, -0.5f)
        SharedPaths.Segments.drawSmallBend(this)
        relativeCubicTo(0.46f, -0.45f, 0.82f, -0.92f, 1.08f, -1.43f)
        SharedPaths.Segments.drawSmallBend(this)
        relativeCubicTo(0.27f, -0.54f, 0.18f, -1.05f, -0.2f, -1.40f)
        close()
        // The second subpath is a thin curved sliver starting at (26.66, 23.24); its arc of radius
        // 2.16 bends it down and left by (-0.46, -1.38).
        moveTo(26.66f, 23.24f)
        relativeCubicTo(-0.08f, 0f, -0.15f, -0.07f, -0.16f, -0.16f)
        relativeArcTo(2.16f, 2.16f, 0f, false, false, -0.46f, -1.38f)
        relativeCubicTo(-0.27f, -0.30f, -0.69f, -0.47f, -1.22f, -0.5f)
        relativeCubicTo(-0.10f, -0.01f, -0.16f, -0.10f, -0.15f, -0.19f)
        relativeCubicTo(0f, -0.10f, 0.07f, -0.16f, 0.16f, -0.16f)
        SharedPaths.Segments.drawRoundCorner2(this)
        relativeCubicTo(0.33f, 0.37f, 0.52f, 0.91f, 0.55f, 1.60f)
        relativeCubicTo(0f, 0.10f, -0.06f, 0.17f, -0.15f, 0.18f)
        SharedPaths.Segments.drawNickMinute(this)
        setFillType(Path.FillType.WINDING)
        layer3Paint.style = Paint.Style.FILL
        layer3Paint.color = 0xFFffffff.toInt()
        paints.add(layer3Paint)
    }

    private val layer4Paint = Paint()
    private val layer4Path = PathBuilder().apply {
        // Same sliver pattern as in layer3 but larger. It starts at (28.24, 23.8), follows arcs of
        // radius 4.21 and 3.50 outward, comes back along a parallel curve, and its ends are about
        // 0.16 to 0.17 units wide.
        moveTo(28.24f, 23.8f)
        relativeCubicTo(-0.10f, 0f, -0.16f, -0.07f, -0.16f, -0.17f)
        relativeArcTo(4.21f, 4.21f, 0f, false, false, -0.96f, -2.9f)
        relativeArcTo(3.50f, 3.50f, 0f, false, false, -1.18f, -0.92f)
        relativeCubicTo(-0.46f, -0.21f, -1.0f, -0.34f, -1.6f, -0.4f)
        relativeCubicTo(-0.08f, 0f, -0.15f, -0.08f, -0.14f, -0.18f)
        relativeCubicTo(0f, -0.09f, 0.08f, -0.16f, 0.17f, -0.15f)
        relativeCubicTo(1.27f, 0.1f, 2.28f, 0.57f, 2.99f, 1.41f)
        relativeCubicTo(0.71f, 0.84f, 1.06f, 1.90f, 1.04f, 3.15f)
        relativeCubicTo(0f, 0.10f, -0.08f, 0.17f, -0.16f, 0.17f)
        close()
        setFillType(Path.FillType.WINDING)
        layer4Paint.style = Paint.Style.FILL
        layer4Paint.color = 0xFFffffff.toInt()
        paints.add(layer4Paint)
    }

    private val layer5Paint = Paint()
    private val layer5Path = PathBuilder().apply {
        // The widest sliver: arcs of radius 8.50 and 5.81 lead outward from (29.85, 24.49), and an
        // arc of radius 6.12 comes back; its ends are again about 0.16 wide.
        moveTo(29.85f, 24.49f)
        relativeCubicTo(-0.09f, 0f, -0.16f, -0.08f, -0.16f, -0.17f)
        relativeArcTo(8.50f, 8.50f, 0f, false, false, -0.44f, -2.75f)
        relativeArcTo(5.81f, 5.81f, 0f, false, false, -3.14f, -3.41f)
        relativeCubicTo(-0.69f, -0.30f, -1.46f, -0.45f, -2.30f, -0.46f)
        relativeCubicTo(-0.08f, 0f, -0.15f, -0.08f, -0.15f, -0.17f)
        relativeCubicTo(0f, -0.10f, 0.07f, -0.17f, 0.16f, -0.17f)
        relativeCubicTo(1.74f, 0.01f, 3.22f, 0.64f, 4.40f, 1.88f)
        relativeArcTo(6.12f, 6.12f, 0f, false, true, 1.33f, 2.20f)
        relativeCubicTo(0.30f, 0.85f, 0.45f, 1.81f, 0.46f, 2.88f)
        relativeCubicTo(0f, 0.10f, -0.07f, 0.17f, -0.16f, 0.17f)
        close()
        setFillType(Path.FillType.WINDING)
        layer5Paint.style = Paint.Style.FILL
        layer5Paint.color = 0xFFffffff.toInt()
        paints.add(layer5Paint)
    }

    init {
        MethodCollector.o(3385)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3496)
        val scaledSize = 48f
        drawScaled(canvas, scaledSize)

        // Clipping before the first drawPath confines all five layers to basePath.
        canvas.clipPath(basePath.path)

        // The purple base goes first so the white layers cover it.
        canvas.drawPath(layer1Path.path, layer1Paint)
        canvas.drawPath(layer2Path.path, layer2Paint)
        canvas.drawPath(layer3Path.path, layer3Paint)
        canvas.drawPath(layer4Path.path, layer4Paint)
        canvas.drawPath(layer5Path.path, layer5Paint)
        MethodCollector.o(3496)
    }
}
